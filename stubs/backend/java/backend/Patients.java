package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The backend stand-in's patients (就诊人), the people each user consults for, as the rest of the
 * stand-in and the tests hand them out: they are kept in Account, which serves their paths (the
 * Flutter pages that add them are not in this repository).
 */
public class Patients {

    private final HospitalBackend backend;
    private int serial;

    Patients(HospitalBackend backend) {
        this.backend = backend;
    }

    /** Adds the user himself (male, adult, the account's phone, a valid ID number) and returns it. */
    public synchronized JSONObject add(Users.User user, String name) {
        String first17 = String.format("11010119900515%02d1", serial++ % 100);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * Account.ID_WEIGHTS[i];
        }
        JSONObject fields = new JSONObject(true);
        fields.put("name", name);
        fields.put("relation", 1);
        fields.put("gender", 1);
        fields.put("birth_date", "1990-05-15");
        fields.put("id_card_number", first17 + Account.ID_CHECK.charAt(sum % 11));
        return add(user, fields);
    }

    /**
     * Adds a patient of the user as given: name, relation (1 self … 5 other), gender (1 male, 2
     * female), birth_date "yyyy-MM-dd", id_card_number and any other field; the phone defaults to
     * the account's.
     */
    public JSONObject add(Users.User user, JSONObject fields) {
        JSONObject patient = (JSONObject) fields.clone();
        patient.putIfAbsent("phone_num", user.phone);
        patient.putIfAbsent("birth_date", "1990-05-15");
        return backend.account.putPatient(user, patient);
    }

    public List<JSONObject> list(Users.User user) {
        return backend.account.patients(user);
    }

    /** The user's patient with this id, or null. */
    public JSONObject find(Users.User user, long id) {
        JSONObject patient = byId(id);
        return patient != null && patient.getIntValue("user_id") == user.id ? patient : null;
    }

    public JSONObject byId(long id) {
        return backend.account.patientById(id);
    }
}
