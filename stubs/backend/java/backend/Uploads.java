package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's file store (api/v1/common/file-upload/): a multipart upload with the parts
 * "attr" ("bucket/objectKey") and "file" is kept in memory under its object key and answered with
 * its URL, which this backend serves.
 */
public class Uploads {

    private final HospitalBackend backend;
    private final Map<String, byte[]> files = new HashMap<>();

    Uploads(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "api/v1/common/file-upload/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            Map<String, byte[]> parts = multipart(request.bytes);
            byte[] file = parts.get("file");
            String attr = parts.containsKey("attr") ? new String(parts.get("attr"), StandardCharsets.UTF_8) : "";
            int slash = attr.indexOf('/');
            if (file == null || file.length == 0 || slash < 0 || slash == attr.length() - 1) {
                return HospitalBackend.fail(400001, "上传文件不能为空");
            }
            String key = attr.substring(slash + 1);
            synchronized (files) {
                files.put(key, file);
            }
            JSONObject data = new JSONObject(true);
            data.put("file", backend.baseUrl() + key);
            data.put("attr", attr);
            data.put("user_id", user.id);
            return HospitalBackend.ok(data);
        });
        backend.route("GET", "media/content/{name}", request -> file("media/content/" + request.pathArgs.get(0)));
    }

    /** The stored bytes of an object key, or null. */
    public byte[] file(String key) {
        synchronized (files) {
            return files.get(key);
        }
    }

    /** The parts of a multipart/form-data body by name (boundary read from the first line). */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (lineEnd < 0) {
            return parts;
        }
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int start = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf(boundary, start);
            if (headersEnd < 0 || end < 0 || headersEnd > end) {
                return parts;
            }
            String headers = text.substring(start, headersEnd);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = end + boundary.length() + 2;
        }
    }
}
