// Stand-in for the NetEase IM SDK (not served by any registry): attachment that refers to a file.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        if (!send && path != null) {
            json.put("path", path);
        }
        json.put("md5", md5);
        json.put("url", url);
        json.put("size", size);
        return json.toJSONString();
    }
}
