/*
 * Turns a file attachment's path, md5, url and size into JSON and back. toJson wraps these fields
 * through CustomAttachParser.packData with type code 2, and the JSON constructor restores them
 * through load.
 */
package com.netease.nim.poly_patient.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {
    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";


    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject jsonObject) {
        load(jsonObject);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The local path is written only when send is false, so JSON built for sending carries
            // md5, url and size but never the path.
            if (!send && !TextUtils.isEmpty(path)) {
                jsonObject.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                jsonObject.put(KEY_MD5, md5);
            }
            jsonObject.put(KEY_URL, url);
            jsonObject.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(2, jsonObject);
    }

    private void load(JSONObject jsonObject) {
        path = jsonObject.getString(KEY_PATH);
        md5 = jsonObject.getString(KEY_MD5);
        url = jsonObject.getString(KEY_URL);
        // A missing size key gives 0, while missing path, md5 or url keys leave those fields null.
        size = jsonObject.containsKey(KEY_SIZE)?jsonObject.getLong(KEY_SIZE):0L;
    }
}
