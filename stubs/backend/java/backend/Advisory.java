/*
 * Keeps questions and follow-ups in two lists guarded by the instance lock; the constructor copies
 * the seed's advisory questions and numbers them from 1, ask continues that numbering, and
 * follow-ups get flow ids counting up from 1001. The question list needs no token, but a token
 * that matches no user, or is_mine=true without a user, is answered as logged out; rows are
 * filtered by asking day and sorted newest first. A question row shows only its latest answer,
 * whose doctor_id must exist in backend.doctors or the request throws. Recommended doctors are
 * those from backend.doctors.ofDepartment(0) whose clinical_department_show equals the follow-up's
 * department.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's consult platform (public questions and their answers, each user's own
 * questions), the AI triage page address, and the follow-ups doctors send after a visit with the
 * doctors they recommend. The public questions come from seed.json under "advisory", answered by
 * the doctors of the Doctors store (which also serves the question price); a user's questions and
 * follow-ups are added by ask and followUp.
 */
public class Advisory {

    private static final String[] FOLLOW_UP_STATUS = {"", "待进行", "已完成"};

    private final HospitalBackend backend;
    /** Every question, public ones from the seed and those users asked; "user" holds the asker's id. */
    private final List<JSONObject> questions = new ArrayList<>();
    private final List<JSONObject> followUps = new ArrayList<>();
    private int nextQuestionId = 1;
    private int nextFlowId = 1001;

    Advisory(HospitalBackend backend) {
        this.backend = backend;
        for (Object item : backend.seed.getJSONObject("advisory").getJSONArray("questions")) {
            JSONObject question = (JSONObject) ((JSONObject) item).clone();
            question.put("id", nextQuestionId++);
            questions.add(question);
        }
    }

    void register() {
        backend.route("GET", "api/v1/consult-plat/consultquestions/", request -> {
            Users.User user = backend.users.byToken(request.token);
            boolean mine = "true".equals(request.param("is_mine"));
            if (user == null && (request.token != null || mine)) {
                return HospitalBackend.loggedOut();
            }
            LocalDate start = date(request.param("start"));
            LocalDate end = date(request.param("end"));
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                for (JSONObject question : questions) {
                    boolean asker = user != null && question.getIntValue("user") == user.id;
                    LocalDate day = LocalDateTime.parse(question.getString("qu_time"), HospitalBackend.TIME).toLocalDate();
                    if ((!mine || asker) && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))) {
                        found.add(row(question, asker));
                    }
                }
            }
            // Newest first; of two asked in the same second, the later one.
            found.sort(Comparator.comparing((JSONObject q) -> q.getString("qu_time")).thenComparing(q -> q.getIntValue("id")).reversed());
            return HospitalBackend.page(found, request, 10);
        });
        backend.userRoute("GET", "api/v1/online-inquiry/pre_examination_url/", (request, user) -> {
            JSONObject patient = backend.patients.find(user, Long.parseLong(request.param("patient_id")));
            if (patient == null) {
                return HospitalBackend.fail(400000, "就诊人不存在");
            }
            JSONObject url = new JSONObject();
            url.put("url", backend.baseUrl() + "znfz/#/start?patient_id=" + patient.getLongValue("id")
                    + "&inquiry_type=" + HospitalBackend.parseInt(request.param("inquiry_type"), 1));
            return HospitalBackend.ok(url);
        });
        backend.userRoute("GET", "api/v1/online-inquiry/followup-qu/", (request, user) -> {
            int status = HospitalBackend.parseInt(request.param("status"), 0);
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                // Newest first.
                for (int i = followUps.size() - 1; i >= 0; i--) {
                    JSONObject record = followUps.get(i);
                    if (record.getIntValue("user") == user.id && (status == 0 || record.getIntValue("status") == status)) {
                        JSONObject row = (JSONObject) record.clone();
                        row.remove("user");
                        row.remove("department");
                        found.add(row);
                    }
                }
            }
            return HospitalBackend.page(found, request, 10);
        });
        backend.userRoute("GET", "api/v1/online-inquiry/followup-qu/recommend_doctors/", (request, user) -> {
            JSONObject record = null;
            synchronized (this) {
                for (JSONObject r : followUps) {
                    if (r.getIntValue("user") == user.id && r.getString("flow_id").equals(request.param("flow_id"))) {
                        record = r;
                    }
                }
            }
            if (record == null) {
                return HospitalBackend.fail(400000, "随访不存在");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject doctor : backend.doctors.ofDepartment(0)) {
                if (doctor.getString("clinical_department_show").equals(record.getString("department"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", doctor.getLongValue("id"));
                    row.put("name", doctor.getString("doctor_name"));
                    row.put("portrait", doctor.getString("portrait"));
                    row.put("title_display", doctor.getString("title_show"));
                    row.put("clinical_department", doctor.getString("clinical_department_show"));
                    row.put("be_adapt_at", doctor.getString("be_adapt_at"));
                    found.add(row);
                }
            }
            return HospitalBackend.page(found, request, 10);
        });
    }

    /** The user asks a question about one of their patients at the given time; returns its id. */
    public synchronized int ask(Users.User user, String patientName, String description, LocalDateTime time) {
        JSONObject question = new JSONObject(true);
        question.put("id", nextQuestionId++);
        question.put("user", user.id);
        question.put("description", description);
        question.put("qu_time", time.format(HospitalBackend.TIME));
        JSONObject patient = new JSONObject(true);
        patient.put("name", patientName);
        patient.put("gender", 1);
        patient.put("age", "30");
        question.put("patient", patient);
        question.put("answers", new JSONArray());
        questions.add(question);
        return question.getIntValue("id");
    }

    /**
     * A doctor of the department sends the user a follow-up about a patient after a visit (status
     * 1 to do, 2 done); returns the record with its flow_id and the page it opens.
     */
    public synchronized JSONObject followUp(Users.User user, String patientName, String diagnose, String department, int status) {
        String flowId = String.valueOf(nextFlowId++);
        JSONObject record = new JSONObject(true);
        record.put("user", user.id);
        record.put("department", department);
        record.put("flow_id", flowId);
        JSONObject patient = new JSONObject(true);
        patient.put("patient_name", patientName);
        patient.put("patient_portrait", backend.baseUrl() + "static/patient.png");
        patient.put("patient_gender_display", "男");
        patient.put("patient_age", "30岁");
        record.put("patient_info", patient);
        record.put("diagnose", diagnose);
        record.put("send_time", LocalDateTime.now().withNano(0).format(HospitalBackend.TIME));
        record.put("status", status);
        record.put("status_display", FOLLOW_UP_STATUS[status]);
        record.put("direct_url", backend.baseUrl() + "zhsf/#/index?flow_id=" + flowId);
        followUps.add(record);
        return (JSONObject) record.clone();
    }

    private JSONObject row(JSONObject question, boolean mine) {
        JSONObject row = new JSONObject(true);
        row.put("id", question.getIntValue("id"));
        row.put("description", question.getString("description"));
        row.put("qu_time", question.getString("qu_time"));
        row.put("is_mine", mine);
        JSONObject patient = question.getJSONObject("patient");
        JSONObject questioner = new JSONObject(true);
        questioner.put("patient_name", patient.getString("name"));
        questioner.put("patient_age", patient.getString("age"));
        questioner.put("patient_gender", patient.getIntValue("gender"));
        questioner.put("patient_gender_display", patient.getIntValue("gender") == 1 ? "男" : "女");
        row.put("questioner_info", questioner);
        JSONArray answers = question.getJSONArray("answers");
        row.put("answer_count", answers.size());
        if (!answers.isEmpty()) {
            JSONObject answer = answers.getJSONObject(answers.size() - 1);
            JSONObject doctor = doctor(answer.getLongValue("doctor_id"));
            JSONObject latest = new JSONObject(true);
            latest.put("doctor_id", doctor.getLongValue("id"));
            latest.put("answer", answer.getString("answer"));
            latest.put("doctor_name", doctor.getString("doctor_name"));
            latest.put("doctor_title_display", doctor.getString("title_show"));
            latest.put("doctor_hospital_name", doctor.getString("hospital_name"));
            latest.put("doctor_portrait", doctor.getString("portrait"));
            latest.put("profession", doctor.getIntValue("profession"));
            row.put("latest_answerner_info", latest);
        }
        return row;
    }

    private JSONObject doctor(long id) {
        JSONObject doctor = backend.doctors.doctor(id);
        if (doctor == null) {
            throw new IllegalStateException("no doctor " + id);
        }
        return doctor;
    }

    private static LocalDate date(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text);
    }
}
