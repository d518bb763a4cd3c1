package backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NimServerStandIn;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The backend stand-in's user accounts: registration, password and SMS/picture code checks, tokens,
 * phone and WeChat login, phone binding, password reset, auto-login and the user configuration that
 * carries the IM account. It also stands in for the SMS gateway (codes go to the log) and for
 * WeChat's authorisation server (weChatCode).
 */
public class Users {

    /** The field encryption shared with the app (AESUtil): AES/CBC/PKCS5Padding, Base64. */
    private static final String AES_KEY = "zx-ih-patient-16";
    private static final String AES_IV = "zx-ih-patient-iv";
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    public static class User {
        public final int id;
        public String phone;
        /** Stored as the app sends it: lowercase hex SHA-256 of the password. */
        public String password;
        public final String token;
        public final String imAccount;
        public final String imToken;
        public String openid;

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.imAccount = "patient" + id;
            this.imToken = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private final HospitalBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> weChatCodes = new HashMap<>();
    private int nextId = 1;
    private String lastCaptcha;

    Users(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        route("GET", "api/v1/user-center/auto_login/", request -> {
            User user = byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            JSONObject data = new JSONObject(true);
            data.put("id", user.id);
            data.put("phone", user.phone);
            data.put("is_bind_phone", user.phone != null);
            data.put("token", user.token);
            return HospitalBackend.ok(data);
        });
        route("GET", "api/v1/user-center/configinformation/", request -> {
            User user = byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            JSONObject data = new JSONObject(true);
            data.put("uniform_id", user.imAccount);
            data.put("wangyi_token", user.imToken);
            data.put("wangyi_im_sadkappid", backend.seed.getString("im_app_key"));
            return HospitalBackend.ok(data);
        });
        route("POST", "api/v1/user-center/captcha/", request -> {
            String uuid = request.json().getString("uuid");
            if (uuid == null) {
                return HospitalBackend.fail(400000, "请求参数错误");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
            }
            synchronized (this) {
                captchas.put(uuid, code.toString());
                lastCaptcha = code.toString();
            }
            JSONObject data = new JSONObject(true);
            data.put("base64_image", Base64.getEncoder().encodeToString(captchaPng(code.toString())));
            return HospitalBackend.ok(data);
        });
        route("POST", "api/v1/user-center/sms_verify/encrypt/", request -> {
            String phone = decrypt(request.json().getString("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return HospitalBackend.fail(400101, "手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (this) {
                smsCodes.put(phone, code);
            }
            HospitalBackend.log("SMS to " + phone + ": 验证码 " + code);
            JSONObject data = new JSONObject(true);
            data.put("phone", phone);
            JSONObject answer = HospitalBackend.ok(data);
            answer.put("desc", "验证码已发送");
            return answer;
        });
        route("POST", "api/v1/user-center/login/password/encrypt/", request -> {
            JSONObject body = request.json();
            String phone = decrypt(body.getString("username"));
            JSONObject refused = checkPicture(body);
            if (refused != null) {
                return refused;
            }
            User user = byPhone(phone);
            if (user == null || !user.password.equals(body.getString("password"))) {
                return HospitalBackend.fail(400201, "用户名或密码错误");
            }
            return HospitalBackend.ok(loginData(user));
        });
        route("POST", "api/v1/user-center/login/phone/encrypt/", request -> {
            JSONObject body = request.json();
            String phone = decrypt(body.getString("phone_number"));
            JSONObject refused = checkPicture(body);
            if (refused == null) {
                refused = checkSms(phone, body.getString("verify_code"));
            }
            if (refused != null) {
                return refused;
            }
            User user = byPhone(phone);
            return user == null ? HospitalBackend.fail(400202, "该手机号未注册") : HospitalBackend.ok(loginData(user));
        });
        route("POST", "api/v1/user-center/password_register/encrypt/", request -> {
            JSONObject body = request.json();
            String phone = decrypt(body.getString("username"));
            JSONObject refused = checkSms(phone, body.getString("verification_code"));
            if (refused != null) {
                return refused;
            }
            synchronized (this) {
                if (byPhone.containsKey(phone)) {
                    return HospitalBackend.fail(400203, "该手机号已注册");
                }
                User user = add(phone, body.getString("password"));
                JSONObject data = new JSONObject(true);
                data.put("token", user.token);
                return HospitalBackend.ok(data);
            }
        });
        route("POST", "api/v1/user-center/applogin/encrypt/", request -> {
            User user;
            synchronized (this) {
                String openid = weChatCodes.remove(String.valueOf(request.json().getString("js_code")));
                if (openid == null) {
                    return HospitalBackend.fail(400204, "微信授权失败");
                }
                user = byOpenid.get(openid);
                if (user == null) {
                    user = add(null, null);
                    user.openid = openid;
                    byOpenid.put(openid, user);
                }
            }
            JSONObject data = loginData(user);
            data.put("openid", user.openid);
            data.put("unionid", user.openid);
            return HospitalBackend.ok(data);
        });
        route("POST", "api/v1/user-center/bind/encrypt/", request -> {
            User user = byToken(request.token);
            if (user == null) {
                return HospitalBackend.loggedOut();
            }
            JSONObject body = request.json();
            String phone = decrypt(body.getString("phone"));
            JSONObject refused = checkPicture(body);
            if (refused == null) {
                refused = checkSms(phone, body.getString("verification_code"));
            }
            if (refused != null) {
                return refused;
            }
            synchronized (this) {
                if (byPhone.containsKey(phone) && byPhone.get(phone) != user) {
                    return HospitalBackend.fail(400205, "该手机号已绑定其他账号");
                }
                user.phone = phone;
                byPhone.put(phone, user);
                return HospitalBackend.ok(loginData(user));
            }
        });
        route("POST", "api/v1/user-center/reset/password/encrypt/", request -> {
            JSONObject body = request.json();
            String phone = decrypt(body.getString("username"));
            JSONObject refused = checkPicture(body);
            if (refused == null) {
                refused = checkSms(phone, body.getString("sms_code"));
            }
            if (refused != null) {
                return refused;
            }
            User user = byPhone(phone);
            if (user == null) {
                return HospitalBackend.fail(400202, "该手机号未注册");
            }
            user.password = body.getString("password");
            return HospitalBackend.ok(null);
        });
    }

    /** Every route here refuses a request that carries a token the server no longer knows. */
    private void route(String method, String path, HospitalBackend.Handler handler) {
        backend.route(method, path, request -> request.token != null && byToken(request.token) == null
                ? HospitalBackend.loggedOut() : handler.handle(request));
    }

    /** Creates an account with a plain password and returns it; a phone number can hold one account only. */
    public synchronized User create(String phone, String password) {
        if (byPhone.containsKey(phone)) {
            throw new IllegalArgumentException("该手机号已注册");
        }
        return add(phone, sha256Hex(password));
    }

    /** Closes the account: its phone and token are no longer known. */
    public synchronized void remove(User user) {
        byPhone.remove(user.phone);
        byToken.remove(user.token);
    }

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized User byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    /** The code on the picture last handed out (what a user reads off the image). */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The SMS code last sent to phone and not yet used (what the user reads off the phone). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** WeChat's authorisation: the one-time code that the WeChat app hands back for this openid. */
    public synchronized String weChatCode(String openid) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "");
        weChatCodes.put(code, openid);
        return code;
    }

    private User add(String phone, String passwordHash) {
        User user = new User(nextId++, phone, passwordHash);
        if (phone != null) {
            byPhone.put(phone, user);
        }
        byToken.put(user.token, user);
        NimServerStandIn.registerAccount(user.imAccount, user.imToken);
        HospitalBackend.log("registered user " + (phone != null ? phone : "(WeChat)"));
        return user;
    }

    private JSONObject loginData(User user) {
        JSONObject data = new JSONObject(true);
        data.put("token", user.token);
        data.put("phone_num", user.phone == null ? null : encrypt(user.phone));
        data.put("is_bind_phone", user.phone != null);
        data.put("uniform_id", user.imAccount);
        data.put("user_sig", "");
        data.put("usersig_video", "");
        return data;
    }

    /** Each picture code can be tried once; it is checked without regard to case. */
    private synchronized JSONObject checkPicture(JSONObject body) {
        String expected = captchas.remove(String.valueOf(body.getString("uuid")));
        String given = body.getString("pic_verify_code");
        if (expected == null || given == null || !expected.equalsIgnoreCase(given.trim())) {
            return HospitalBackend.fail(400102, "图形验证码错误");
        }
        return null;
    }

    /** An SMS code is used up once it has been accepted. */
    private synchronized JSONObject checkSms(String phone, String code) {
        String expected = phone == null ? null : smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            return HospitalBackend.fail(400103, "短信验证码错误");
        }
        smsCodes.remove(phone);
        return null;
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    static String decrypt(String base64) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] captchaPng(String code) {
        BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF7F5));
        g.fillRect(0, 0, 96, 36);
        g.setColor(new Color(0x1EBEA0));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 14, 27);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
