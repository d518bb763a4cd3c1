/*
 * Reads a named file from the app's assets and returns its lines joined into one string without
 * line breaks; on an I/O error it prints the stack trace and returns whatever was read so far,
 * possibly an empty string.
 */
package com.zennerix.internet_hospital_patient.common.widget.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public  String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {

            AssetManager assetManager = context.getAssets();
            //用输入流读取文件
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ( (line = bf.readLine()) != null) {
                    // readLine strips line terminators, so multi-line text comes back as a single
                    // line.
                    stringBuilder.append(line);
                }
            }

        }catch (IOException io){
            io.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
