package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's patients (就诊人): each user's own list, empty for a new account. */
public class Patients {

    private final HospitalBackend backend;
    private final Map<Integer, List<JSONObject>> byUser = new HashMap<>();
    private long nextId = 1;

    Patients(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "api/v1/user-center/patients/", request -> {
            Users.User user = backend.users.byToken(request.token);
            if (user == null) {
                return HospitalBackend.fail(HospitalBackend.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return HospitalBackend.ok(new JSONArray(new ArrayList<Object>(list(user))));
        });
    }

    /** Adds a patient (self, male) to the user's list and returns it. */
    public synchronized JSONObject add(Users.User user, String name) {
        JSONObject patient = new JSONObject(true);
        patient.put("id", nextId++);
        patient.put("name", name);
        patient.put("relation", 1);
        patient.put("relation_show", "本人");
        patient.put("gender", 1);
        patient.put("gender_show", "男");
        patient.put("phone_num", user.phone);
        byUser.computeIfAbsent(user.id, id -> new ArrayList<>()).add(patient);
        return patient;
    }

    public synchronized List<JSONObject> list(Users.User user) {
        return new ArrayList<>(byUser.getOrDefault(user.id, new ArrayList<>()));
    }
}
