/*
 * Parses the query part of a URL into a key-value map, optionally URL-decoding each key and value.
 * truncateUrlPage isolates the text after the first '?', and urlRequest splits it on '&' and then
 * on '='.
 */
package com.zennerix.internet_hospital_patient.common.util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebUrlUtil {

    /**
     * Delegates with decoding off, so percent escapes and '+' stay literal.
     */
    public static Map<String, String> urlRequest(String urlstr) {
        return urlRequest(urlstr, false);
    }

    /**
     * 把url中的?后面的key-value转换成map集合对象
     */
    public static Map<String, String> urlRequest(String urlstr, boolean isDecode) {
        // With isDecode, keys and values are decoded after splitting, so an encoded '&' or '='
        // stays part of the value.
        String url = urlstr;
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = truncateUrlPage(url);
        // A URL with no '?', with nothing after it, or of at most one character gives an empty
        // map, not null.
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the first two '=' pieces are used: "a=1=2" maps a to 1, "=c" maps an empty key
            // to c, and "b" maps b to "". An empty piece from "&&" is skipped, and a repeated key
            // keeps its last value.
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(isDecode ? decodeUrl(arrSplitEqual[0]) : arrSplitEqual[0],
                        isDecode ? decodeUrl(arrSplitEqual[1]) : arrSplitEqual[1]);

            } else {
                if (arrSplitEqual.length > 0 && !arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值置为空
                    mapRequest.put(isDecode ? decodeUrl(arrSplitEqual[0]) : arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }


    private static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url);
        } catch (Exception e) {
            e.printStackTrace();
            // A decoding failure yields an empty string.
            return "";
        }
    }

    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();

        // Only the segment between the first and second '?' is returned, so "p?x=1?y=2" yields
        // "x=1"; a null input throws at trim.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }


}
