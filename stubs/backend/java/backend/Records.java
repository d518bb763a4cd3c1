package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend stand-in's medical papers: prescriptions and the applications for more drugs made
 * with them, medical records, consult documents and check-ins (报到) with doctors, each kept per
 * user, and their PDF files. The doctors' side (issuing, writing, signing, auditing) is the
 * tests' calls of the public methods here; what they issue comes from the "records" templates in
 * seed.json, whose doctors are the Doctors store's (by id).
 */
public class Records {

    private static final String[] CHECK_IN_STATUS = {"", "待验证", "已接受", "拒绝"};
    /** ca/down_file's situation_type: the kind of paper whose PDF is asked for. */
    private static final String[] SITUATIONS = {"", "medical_record", "prescription", "consult_document"};

    private final HospitalBackend backend;
    private final JSONObject templates;
    private final Map<String, List<JSONObject>> kinds = new HashMap<>();
    private int nextId = 1;

    Records(HospitalBackend backend) {
        this.backend = backend;
        templates = backend.seed.getJSONObject("records");
    }

    private void route(String path, HospitalBackend.UserHandler handler) {
        backend.userRoute("GET", path, handler);
    }

    void register() {
        route("api/v1/electronic-prescription/electronic/", (request, user) -> {
            String patient = request.param("patient_id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : of("prescription", user, r -> patient == null || patient.equals(r.getString("_patient")))) {
                JSONObject row = pick(p, "id", "doctor_name", "create_time", "clinical_department", "clinical_diagnosis",
                        "drug_name", "prescription_buy_status", "order_source");
                row.put("prescription_category", p.getString("prescription_category_show"));
                row.put("category", p.getIntValue("prescription_category"));
                list.add(row);
            }
            return HospitalBackend.page(list, request, 10);
        });
        route("api/v1/electronic-prescription/electronic/{id}/encrypt_info/", (request, user) -> {
            JSONObject prescription = find("prescription", user, request.pathArgs.get(0));
            if (prescription == null) {
                return HospitalBackend.fail(400000, "处方不存在");
            }
            JSONObject detail = shown(prescription);
            int orderId = HospitalBackend.parseInt(request.param("order_id"), 0);
            if (orderId != 0) {
                JSONObject application = find("application", user, String.valueOf(orderId));
                if (application == null || application.getIntValue("prescription_id") != prescription.getIntValue("id")) {
                    return HospitalBackend.fail(400000, "订单不存在");
                }
                detail.put("order_remark", application.getString("order_remark"));
            }
            return HospitalBackend.ok(detail);
        });
        route("api/v1/online-inquiry/electronicmedicalrecord/", (request, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : of("medical_record", user, r -> true)) {
                list.add(pick(r, "id", "clinical_diagnosis", "clinical_time", "medical_record_id", "order_source"));
            }
            return HospitalBackend.page(list, request, 10);
        });
        route("api/v1/online-inquiry/mediconsult-instument/", (request, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : of("consult_document", user, r -> true)) {
                list.add(pick(r, "id", "sign_time", "pat_info"));
            }
            return HospitalBackend.page(list, request, 10);
        });
        route("api/v1/patient_manage/register/", (request, user) -> {
            String status = request.param("status");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : of("check_in", user, r -> status == null || status.equals(r.getString("_status")))) {
                list.add(pick(r, "id", "status", "patient_name", "create_time", "group_id", "doctor_info"));
            }
            return HospitalBackend.page(list, request, 10);
        });
        route("api/v1/patient_manage/register/{id}/", (request, user) -> {
            JSONObject checkIn = find("check_in", user, request.pathArgs.get(0));
            return checkIn == null ? HospitalBackend.fail(400000, "报到记录不存在")
                    : HospitalBackend.ok(pick(checkIn, "status", "create_time", "audit_time", "group_id", "doctor_info", "patient_info"));
        });
        route("api/v1/online-inquiry/ca/down_file/", (request, user) -> {
            int situation = HospitalBackend.parseInt(request.param("situation_type"), 0);
            JSONObject paper = situation > 0 && situation < SITUATIONS.length
                    ? find(SITUATIONS[situation], user, request.param("object_id")) : null;
            if (paper == null) {
                return HospitalBackend.fail(400000, "文件不存在");
            }
            JSONObject data = new JSONObject();
            data.put("file_path", fileUrl(SITUATIONS[situation], paper.getIntValue("id")));
            return HospitalBackend.ok(data);
        });
        backend.route("GET", "files/{kind}-{id}.pdf", request -> {
            String kind = request.pathArgs.get(0);
            JSONObject paper = Arrays.asList(SITUATIONS).contains(kind) ? find(kind, null, request.pathArgs.get(1)) : null;
            return paper == null ? null : pdf(kind.replace('_', ' ') + " No. " + paper.getIntValue("id"),
                    "Issued " + paper.getString("_time"));
        });
    }

    /** Where the PDF of a paper is served (the H5 pages link to it, ca/down_file names it). */
    public String fileUrl(String kind, int id) {
        return backend.baseUrl() + "files/" + kind + "-" + id + ".pdf";
    }

    /** A doctor issues a prescription from the template for one of the user's patients. */
    public JSONObject prescribe(Users.User user, JSONObject patient, String template) {
        JSONObject t = templates.getJSONObject("prescriptions").getJSONObject(template);
        JSONObject doctor = pick(backend.doctors.row(t.getLongValue("doctor_id")),
                "doctor_id", "doctor_name", "title", "hospital_name", "clinical_department", "portrait");
        JSONObject p = add("prescription", user, patient);
        p.put("patient_name", patient.getString("name"));
        p.put("patient_gender", patient.getString("gender_show"));
        p.put("patient_age", patient.getString("age") == null ? "" : patient.getString("age"));
        p.put("doctor_name", doctor.getString("doctor_name"));
        p.put("hospital_name", doctor.getString("hospital_name"));
        p.put("clinical_department", doctor.getString("clinical_department"));
        p.put("doctor_info", doctor);
        p.putAll(t.getJSONObject("content"));
        p.put("create_time", p.getString("_time"));
        p.put("issue_time", p.getString("_time"));
        p.put("last_prescribe_time", p.getString("_time"));
        p.put("prescription_buy_status", 1);
        p.put("can_buy", true);
        JSONArray groups = new JSONArray();
        List<String> names = new ArrayList<>();
        for (Object drugs : t.getJSONArray("groups")) {
            JSONObject group = new JSONObject(true);
            group.put("group_id", groups.size() + 1);
            group.put("drugs", drugs);
            groups.add(group);
            for (Object drug : (JSONArray) drugs) {
                names.add(((JSONObject) drug).getString("name"));
            }
        }
        p.put("prescription", groups);
        p.put("drug_name", String.join("、", names));
        return p;
    }

    /** The user's prescription with this id as kept (with its patient under "_patient"), or null. */
    public JSONObject prescription(Users.User user, int id) {
        return find("prescription", user, String.valueOf(id));
    }

    /** The user's prescriptions (of one patient when patientId is given), newest first, as the app is shown them. */
    public List<JSONObject> prescriptions(Users.User user, String patientId) {
        return of("prescription", user, r -> patientId == null || patientId.equals(r.getString("_patient")));
    }

    /** The user asks, in a consult, for more of a prescription's drugs; the answer's order_id names the application. */
    public JSONObject applyForDrugs(Users.User user, int prescriptionId, String remark) {
        JSONObject application = add("application", user, null);
        application.put("order_id", application.getIntValue("id"));
        application.put("prescription_id", prescriptionId);
        application.put("order_remark", remark);
        return application;
    }

    /** A doctor writes a medical record from the template for one of the user's patients. */
    public JSONObject writeMedicalRecord(Users.User user, JSONObject patient, String template) {
        JSONObject r = add("medical_record", user, patient);
        r.putAll(templates.getJSONObject("medical_records").getJSONObject(template));
        r.put("medical_record_id", r.getIntValue("id"));
        r.put("clinical_time", r.getString("_time"));
        return r;
    }

    /** A pharmacist signs a consult document for one of the user's patients. */
    public JSONObject signConsultDocument(Users.User user, JSONObject patient) {
        JSONObject r = add("consult_document", user, patient);
        JSONObject info = new JSONObject(true);
        info.put("patient_name", patient.getString("name"));
        info.put("gender_show", patient.getString("gender_show"));
        info.put("age", patient.getString("age") == null ? "" : patient.getString("age"));
        r.put("pat_info", info);
        r.put("sign_time", r.getString("_time"));
        return r;
    }

    /** The user checks in with a doctor for a patient, with the template's papers; it waits for the doctor. */
    public JSONObject checkIn(Users.User user, JSONObject patient, String template) {
        JSONObject t = templates.getJSONObject("check_ins").getJSONObject(template);
        JSONObject r = checkIn(user, patient, checkInDoctor(backend.doctors.row(t.getLongValue("doctor_id"))), 1, null);
        JSONObject info = (JSONObject) t.getJSONObject("patient_info").clone();
        info.put("patient_name", patient.getString("name"));
        JSONArray pictures = new JSONArray();
        for (Object name : info.getJSONArray("pictures")) {
            pictures.add(backend.baseUrl() + name);
        }
        info.put("pictures", pictures);
        r.put("patient_info", info);
        return r;
    }

    /** A doctor of the Doctors store (its row) as a check-in names one. */
    JSONObject checkInDoctor(JSONObject doctor) {
        JSONObject info = new JSONObject(true);
        info.put("doctor_name", doctor.getString("doctor_name"));
        info.put("doctor_portrait", doctor.getString("portrait"));
        info.put("doctor_title", doctor.getString("title"));
        info.put("doctor_hospital", doctor.getString("hospital_name"));
        info.put("clinical_department", doctor.getString("department"));
        info.put("doc_is_delete", doctor.getBooleanValue("doc_is_delete"));
        return info;
    }

    /** A check-in of a patient with a doctor, at a status (1 waiting, 2 accepted with its IM group, 3 refused). */
    public synchronized JSONObject checkIn(Users.User user, JSONObject patient, JSONObject doctorInfo, int status, String groupId) {
        JSONObject r = add("check_in", user, patient);
        r.put("_status", String.valueOf(status));
        r.put("status", CHECK_IN_STATUS[status]);
        r.put("patient_name", patient.getString("name"));
        r.put("create_time", r.getString("_time"));
        r.put("doctor_info", doctorInfo);
        r.put("group_id", groupId);
        return r;
    }

    /** The doctor accepts a check-in (with the IM group of the doctor's team and the patient) or refuses it (no group). */
    public synchronized void audit(int checkInId, boolean accepted, String groupId) {
        JSONObject r = find("check_in", null, String.valueOf(checkInId));
        int status = accepted ? 2 : 3;
        r.put("_status", String.valueOf(status));
        r.put("status", CHECK_IN_STATUS[status]);
        r.put("audit_time", LocalDateTime.now().format(HospitalBackend.TIME));
        r.put("group_id", accepted ? groupId : null);
    }

    private synchronized JSONObject add(String kind, Users.User user, JSONObject patient) {
        JSONObject record = new JSONObject(true);
        record.put("id", nextId++);
        record.put("_user", user.id);
        record.put("_patient", patient == null ? null : patient.getString("id"));
        record.put("_time", LocalDateTime.now().format(HospitalBackend.TIME));
        kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(0, record);
        return record;
    }

    /** The user's papers of a kind, newest first, as the app is shown them. */
    private synchronized List<JSONObject> of(String kind, Users.User user, Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : kinds.getOrDefault(kind, new ArrayList<>())) {
            if (r.getIntValue("_user") == user.id && filter.test(r)) {
                list.add(shown(r));
            }
        }
        return list;
    }

    /** One paper by id; a user's only (null: any user's). */
    private synchronized JSONObject find(String kind, Users.User user, String id) {
        for (JSONObject r : kinds.getOrDefault(kind, new ArrayList<>())) {
            if (r.getString("id").equals(id) && (user == null || r.getIntValue("_user") == user.id)) {
                return r;
            }
        }
        return null;
    }

    private static JSONObject shown(JSONObject record) {
        JSONObject copy = new JSONObject(true);
        for (Map.Entry<String, Object> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.put(e.getKey(), e.getValue());
            }
        }
        return copy;
    }

    private static JSONObject pick(JSONObject record, String... keys) {
        JSONObject row = new JSONObject(true);
        for (String key : keys) {
            row.put(key, record.get(key));
        }
        return row;
    }


    /** A one-page PDF showing the lines (ASCII) in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 16 TL 60 780 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
