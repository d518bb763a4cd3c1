package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The backend stand-in's patients (就诊人) as the rest of the stand-in and the tests hand them out: they
 * are kept in Account, which serves their paths.
 */
public class Patients {

    private final HospitalBackend backend;
    private int serial;

    Patients(HospitalBackend backend) {
        this.backend = backend;
    }

    /** Adds an adult patient (self, male) with a valid ID number to the user's list and returns it. */
    public synchronized JSONObject add(Users.User user, String name) {
        String first17 = String.format("11010119900515%02d1", serial++ % 100);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * Account.ID_WEIGHTS[i];
        }
        JSONObject fields = new JSONObject(true);
        fields.put("name", name);
        fields.put("gender", 1);
        fields.put("birth_date", "1990-05-15");
        fields.put("relation", 1);
        fields.put("phone_num", user.phone);
        fields.put("id_card_number", first17 + Account.ID_CHECK.charAt(sum % 11));
        return backend.account.addPatient(user, fields);
    }

    public List<JSONObject> list(Users.User user) {
        return backend.account.patients(user);
    }
}
