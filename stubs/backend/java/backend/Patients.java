package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's patients (就诊人): the people each user consults for. The app lists them
 * (patient pickers); they are added by a test's call of add(), as the Flutter pages that add them
 * are not in this repository.
 */
public class Patients {

    private static final String[] RELATIONS = {"", "本人", "父母", "配偶", "子女", "其他"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private final HospitalBackend backend;
    private final List<JSONObject> patients = new ArrayList<>();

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

    /** Adds the user himself (male, the account's phone) as a patient and returns it. */
    public synchronized JSONObject add(Users.User user, String name) {
        JSONObject patient = new JSONObject(true);
        patient.put("name", name);
        patient.put("relation", 1);
        patient.put("gender", 1);
        patient.put("phone_num", user.phone);
        return add(user, patient);
    }

    /**
     * Adds a patient of the user: name, relation (1 self … 5 other), gender (1 male, 2 female),
     * birth_date "yyyy-MM-dd" and id_card_number; any other field given (phone_num, guardian_name,
     * medical_history…) is kept as given. Age, the display texts and is_match (the ID number is
     * well formed and holds the birth date) are worked out here.
     */
    public synchronized JSONObject add(Users.User user, JSONObject fields) {
        JSONObject patient = new JSONObject(true);
        patient.putAll(fields);
        patient.put("id", patients.size() + 1);
        patient.put("user_id", user.id);
        int relation = patient.getIntValue("relation");
        patient.put("relation_show", relation > 0 && relation < RELATIONS.length ? RELATIONS[relation] : "");
        patient.put("gender_show", patient.getIntValue("gender") == 1 ? "男" : "女");
        if (patient.getString("birth_date") != null) {
            LocalDate birth = LocalDate.parse(patient.getString("birth_date"));
            int years = Period.between(birth, LocalDate.now()).getYears();
            patient.put("age_num", years);
            patient.put("age", years + "岁");
            patient.put("is_match", idMatches(patient.getString("id_card_number"), birth));
        } else {
            patient.put("age", "");
        }
        patients.add(patient);
        return patient;
    }

    public synchronized List<JSONObject> list(Users.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject patient : patients) {
            if (patient.getIntValue("user_id") == user.id) {
                list.add(patient);
            }
        }
        return list;
    }

    /** The user's patient with this id, or null. */
    public synchronized JSONObject find(Users.User user, long id) {
        JSONObject patient = byId(id);
        return patient != null && patient.getIntValue("user_id") == user.id ? patient : null;
    }

    public synchronized JSONObject byId(long id) {
        return id > 0 && id <= patients.size() ? patients.get((int) id - 1) : null;
    }

    /** An 18-character resident ID: its check character and the birth date it holds. */
    private static boolean idMatches(String id, LocalDate birth) {
        if (id == null || id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17))
                && id.substring(6, 14).equals(birth.toString().replace("-", ""));
    }
}
