package backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NimServerStandIn;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's user accounts: registration, tokens, auto-login and the user configuration
 * that carries the IM account.
 */
public class Users {

    public static class User {
        public final int id;
        public final String phone;
        public String password;
        public final String token;
        public final String imAccount;
        public final String imToken;
        public boolean bindPhone = true;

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
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();

    Users(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "api/v1/user-center/auto_login/", request -> {
            User user = byToken(request.token);
            if (user == null) {
                return HospitalBackend.fail(HospitalBackend.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            JSONObject data = new JSONObject(true);
            data.put("id", user.id);
            data.put("phone", user.phone);
            data.put("is_bind_phone", user.bindPhone);
            data.put("token", user.token);
            return HospitalBackend.ok(data);
        });
        backend.route("GET", "api/v1/user-center/configinformation/", request -> {
            User user = byToken(request.token);
            if (user == null) {
                return HospitalBackend.fail(HospitalBackend.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            JSONObject data = new JSONObject(true);
            data.put("uniform_id", user.imAccount);
            data.put("wangyi_token", user.imToken);
            data.put("wangyi_im_sadkappid", backend.seed.getString("im_app_key"));
            return HospitalBackend.ok(data);
        });
    }

    /** Creates an account and returns it; a phone number can hold one account only. */
    public synchronized User create(String phone, String password) {
        if (byPhone.containsKey(phone)) {
            throw new IllegalArgumentException("该手机号已注册");
        }
        User user = new User(byPhone.size() + 1, phone, password);
        byPhone.put(phone, user);
        byToken.put(user.token, user);
        NimServerStandIn.registerAccount(user.imAccount, user.imToken);
        HospitalBackend.log("registered user " + phone);
        return user;
    }

    /** Closes the account: its phone and token are no longer known. */
    public synchronized void remove(User user) {
        byPhone.remove(user.phone);
        byToken.remove(user.token);
    }

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }
}
