/*
 * Keeps every per-user list in the single records list, each entry tagged with user_id and kind
 * and numbered from one shared nextId counter, so the same lookup and removal helpers serve every
 * kind. register binds its endpoints through backend.userRoute, and their handlers read and change
 * these records; a user's settings are created on the first settings(user) call. Patient and
 * address edits copy the record first and put the copy's values back when a check refuses the
 * input, while a refused new record is removed again. Listing coupons turns status 1 into 3 once
 * expire_time has passed. Closing an account needs the code stored by the sms_destory route first,
 * then drops the user's records and settings and removes the user from backend.users.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;


/**
 * The backend stand-in's account pages: each user's settings, patients (就诊人), shipping addresses,
 * coupons, followed / checked-in / visited doctors, collections and watch history, evaluations of
 * finished orders, feedback, the region tree, and closing the account. Records made elsewhere in
 * the hospital (a check-in, a finished order, a coupon handed out, an article read) are added through
 * the public methods; the doctors are the Doctors store's: the ones the user follows there, and the
 * doctors of the user's paid orders (Orders store) as the doctors seen.
 */
public class Account {

    private static final String[] RELATIONS = {"", "本人", "父母", "配偶", "子女", "其他"};
    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String ID_CHECK = "10X98765432";
    private static final int MAX_PATIENTS = 5;

    private final HospitalBackend backend;
    private final Map<Integer, JSONObject> settings = new HashMap<>();
    private final Map<Integer, String> closingCodes = new HashMap<>();
    /** Every record carries user_id; kind names the list it belongs to. */
    private final List<JSONObject> records = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;

    Account(HospitalBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.userRoute("GET", "api/v1/user-center/user_info/encrypt/", (request, user) -> HospitalBackend.ok(settings(user)));
        backend.userRoute("PUT", "api/v1/user-center/user_info/encrypt/", (request, user) -> {
            JSONObject body = request.json();
            JSONObject setting = settings(user);
            for (String key : new String[]{"nickname", "avatar_url", "is_on_msnotify"}) {
                if (body.get(key) != null) {
                    setting.put(key, body.get(key));
                }
            }
            return HospitalBackend.ok(setting);
        });

        backend.userRoute("GET", "api/v1/user-center/patients/", (request, user) -> {
            JSONArray list = new JSONArray();
            for (JSONObject patient : of(user, "patient")) {
                list.add(patientRow(patient));
            }
            return HospitalBackend.ok(list);
        });
        backend.userRoute("GET", "api/v1/user-center/patients/{id}/info/", (request, user) -> {
            JSONObject patient = find(user, "patient", request.pathArgs.get(0));
            return patient == null ? notFound("就诊人") : HospitalBackend.ok(patientInfo(patient));
        });
        backend.userRoute("POST", "api/v1/user-center/patients/add/", (request, user) -> {
            if (of(user, "patient").size() >= MAX_PATIENTS) {
                return HospitalBackend.fail(400301, "就诊人数不能大于" + MAX_PATIENTS + "个");
            }
            try {
                return HospitalBackend.ok(patientRow(addPatient(user, request.json())));
            } catch (IllegalArgumentException refused) {
                return HospitalBackend.fail(400300, refused.getMessage());
            }
        });
        backend.userRoute("PUT", "api/v1/user-center/patients/{id}/modify/", (request, user) -> {
            JSONObject patient = find(user, "patient", request.pathArgs.get(0));
            if (patient == null) {
                return notFound("就诊人");
            }
            JSONObject before = (JSONObject) patient.clone();
            JSONObject refused = savePatient(patient, request.json());
            if (refused != null) {
                patient.putAll(before);
            }
            return refused != null ? refused : HospitalBackend.ok(patientRow(patient));
        });
        backend.userRoute("DELETE", "api/v1/user-center/patients/{id}/", (request, user) ->
                remove(find(user, "patient", request.pathArgs.get(0))) ? HospitalBackend.ok("") : notFound("就诊人"));

        backend.userRoute("GET", "api/v1/user-center/shipping-address/list_encrypt/", (request, user) -> {
            List<JSONObject> list = of(user, "address");
            list.sort(Comparator.comparing((JSONObject a) -> !a.getBooleanValue("is_default")));
            return HospitalBackend.ok(new JSONArray(new ArrayList<Object>(list)));
        });
        backend.userRoute("GET", "api/v1/user-center/shipping-address/{id}/info/", (request, user) -> {
            JSONObject address = find(user, "address", request.pathArgs.get(0));
            return address == null ? notFound("地址") : HospitalBackend.ok(address);
        });
        backend.userRoute("POST", "api/v1/user-center/shipping-address/add/", (request, user) ->
                saveAddress(user, null, request.json()));
        backend.userRoute("PUT", "api/v1/user-center/shipping-address/{id}/modify/", (request, user) -> {
            JSONObject address = find(user, "address", request.pathArgs.get(0));
            return address == null ? notFound("地址") : saveAddress(user, address, request.json());
        });
        backend.userRoute("DELETE", "api/v1/user-center/shipping-address/{id}/", (request, user) ->
                remove(find(user, "address", request.pathArgs.get(0))) ? HospitalBackend.ok("") : notFound("地址"));

        backend.userRoute("GET", "api/v1/preferential/my_preferential/", (request, user) -> {
            List<JSONObject> coupons = of(user, "coupon");
            for (JSONObject coupon : coupons) {
                if (coupon.getIntValue("status") == 1 && LocalDateTime.parse(coupon.getString("expire_time"), HospitalBackend.TIME).isBefore(LocalDateTime.now())) {
                    coupon.put("status", 3);
                }
            }
            return HospitalBackend.page(coupons, request, coupons.size());
        });

        backend.userRoute("GET", "api/v1/user-center/focus_doctor/", (request, user) -> HospitalBackend.page(backend.doctors.followed(user), request, 10));
        backend.userRoute("GET", "api/v1/user-center/doctor/inquiried/", (request, user) -> HospitalBackend.page(visited(user), request, 10));

        backend.userRoute("GET", "api/v1/user-center/collects/", (request, user) -> media(request, of(user, "collect"), "collect_time"));
        backend.userRoute("GET", "api/v1/user-center/content-read-records/", (request, user) -> media(request, of(user, "read"), "read_time"));
        backend.userRoute("DELETE", "api/v1/user-center/collects/collect/", (request, user) -> {
            JSONArray ids = request.json().getJSONArray("collects");
            if (ids == null || ids.isEmpty()) {
                return HospitalBackend.fail(400000, "请选择要删除的收藏");
            }
            synchronized (this) {
                records.removeIf(r -> r.getIntValue("user_id") == user.id && "collect".equals(r.getString("kind"))
                        && ids.contains(r.getIntValue("id")));
            }
            return HospitalBackend.ok(null);
        });

        backend.userRoute("GET", "api/v1/user-center/comments/", (request, user) -> {
            String status = request.param("status");
            List<JSONObject> list = of(user, "comment");
            list.removeIf(c -> status != null && !status.equals(c.getString("status")));
            return HospitalBackend.page(list, request, 10);
        });
        backend.userRoute("GET", "api/v1/user-center/comments/{id}/", (request, user) -> {
            JSONObject comment = find(user, "comment", request.pathArgs.get(0));
            return comment == null ? notFound("评价") : HospitalBackend.ok(comment);
        });
        backend.userRoute("PUT", "api/v1/user-center/comments/{id}/", (request, user) -> {
            JSONObject comment = find(user, "comment", request.pathArgs.get(0));
            JSONObject body = request.json();
            int mark = body.getIntValue("mark");
            String content = body.getString("content");
            if (comment == null) {
                return notFound("评价");
            } else if (comment.getIntValue("status") != 1) {
                return HospitalBackend.fail(400401, "该订单已评价");
            } else if (mark < 1 || mark > 5 || content == null || content.trim().isEmpty()) {
                return HospitalBackend.fail(400402, "请填写评分和评价内容");
            }
            comment.put("status", 2);
            comment.put("mark", String.valueOf(mark));
            comment.put("content", content);
            return HospitalBackend.ok(comment);
        });

        backend.userRoute("POST", "api/v1/app_setting/feedback/", (request, user) -> {
            String content = request.json().getString("content");
            if (content == null || content.trim().isEmpty()) {
                return HospitalBackend.fail(400000, "反馈内容不能为空");
            }
            record(user, "feedback").put("content", content);
            return HospitalBackend.ok(null);
        });

        backend.userRoute("GET", "api/v1/user-center/sms_destory/", (request, user) -> {
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (this) {
                closingCodes.put(user.id, code);
            }
            HospitalBackend.log("SMS to " + user.phone + ": 注销验证码 " + code);
            JSONObject data = new JSONObject();
            data.put("phone", user.phone.substring(0, 3) + "****" + user.phone.substring(7));
            return HospitalBackend.ok(data);
        });
        backend.userRoute("POST", "api/v1/user-center/user_destory/", (request, user) -> {
            String code = request.json().getString("sms_code");
            synchronized (this) {
                if (code == null || !code.equals(closingCodes.get(user.id))) {
                    return HospitalBackend.fail(400103, "短信验证码错误");
                }
                closingCodes.remove(user.id);
                records.removeIf(r -> r.getIntValue("user_id") == user.id);
                settings.remove(user.id);
            }
            backend.users.remove(user);
            return HospitalBackend.ok(null);
        });
    }

    // ---- what the rest of the hospital hands this part (tests call these for it) ----

    public synchronized JSONObject settings(Users.User user) {
        return settings.computeIfAbsent(user.id, id -> {
            JSONObject setting = new JSONObject(true);
            setting.put("nickname", "用户" + user.phone.substring(user.phone.length() - 4));
            setting.put("avatar_url", "");
            setting.put("is_on_msnotify", true);
            return setting;
        });
    }

    /** Adds a patient from the fields the app's form sends; a field it refuses throws with the reason. */
    public JSONObject addPatient(Users.User user, JSONObject fields) {
        JSONObject patient = record(user, "patient");
        JSONObject refused = savePatient(patient, fields);
        if (refused != null) {
            remove(patient);
            throw new IllegalArgumentException(refused.getString("desc"));
        }
        return patient;
    }

    /** Adds an address from the fields the app's form sends. */
    public JSONObject addAddress(Users.User user, JSONObject fields) {
        return ((JSONObject) saveAddress(user, null, fields)).getJSONObject("data");
    }

    /** A coupon handed to the user, usable from now for the given days; status 2 marks it used. */
    public JSONObject giveCoupon(Users.User user, String name, String types, int days, boolean used) {
        JSONObject coupon = record(user, "coupon");
        coupon.put("name", name);
        coupon.put("available_types_show", types);
        coupon.put("available_time", LocalDateTime.now().minusDays(Math.max(0, -days) + 1).format(HospitalBackend.TIME));
        coupon.put("expire_time", LocalDateTime.now().plusDays(days).format(HospitalBackend.TIME));
        coupon.put("status", used ? 2 : 1);
        return coupon;
    }

    /** The user checked in (报到) with a doctor of the Doctors store for a patient (kept by Records); status 2 is accepted. */
    public JSONObject checkIn(Users.User user, int doctorId, String patientName, int status, String groupId) {
        JSONObject patient = new JSONObject(true);
        patient.put("name", patientName);
        return backend.records.checkIn(user, patient, backend.records.checkInDoctor(doctor(doctorId)), status, groupId);
    }

    /** A finished order with a doctor, waiting for the user's evaluation (status 1). */
    public JSONObject finishedOrder(Users.User user, int doctorId, String orderType, String patientName) {
        JSONObject comment = doctorRecord(user, "comment", doctorId);
        comment.put("status", 1);
        comment.put("marking_order_type_show", orderType);
        comment.put("order_finish_time", LocalDateTime.now().format(HospitalBackend.TIME));
        JSONObject patient = new JSONObject(true);
        patient.put("patient_name", patientName);
        patient.put("patient_id_card", "");
        patient.put("gender", "");
        patient.put("age", "");
        comment.put("patient_info", patient);
        return comment;
    }

    public JSONObject collect(Users.User user, int contentId, String title) {
        return mediaRecord(user, "collect", contentId, title, "collect_time");
    }

    public JSONObject read(Users.User user, int contentId, String title) {
        return mediaRecord(user, "read", contentId, title, "read_time");
    }

    public synchronized List<JSONObject> feedback(Users.User user) {
        return of(user, "feedback");
    }

    /** The code last sent for closing the user's account (what the user reads off the phone). */
    public synchronized String closingCode(Users.User user) {
        return closingCodes.get(user.id);
    }

    public synchronized List<JSONObject> patients(Users.User user) {
        return of(user, "patient");
    }

    /** Stores a patient as given (what the app's form would have checked is the caller's part). */
    synchronized JSONObject putPatient(Users.User user, JSONObject fields) {
        JSONObject patient = record(user, "patient");
        fields.remove("id");
        patient.putAll(fields);
        patient.put("relation_show", RELATIONS[patient.getIntValue("relation")]);
        patient.put("gender_show", patient.getIntValue("gender") == 1 ? "男" : "女");
        String idCard = patient.getString("id_card_number");
        patient.put("is_match", validId(idCard)
                && idCard.substring(6, 14).equals(patient.getString("birth_date").replace("-", "")));
        return patient;
    }

    synchronized JSONObject patientById(long id) {
        for (JSONObject record : records) {
            if ("patient".equals(record.getString("kind")) && record.getLongValue("id") == id) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> addresses(Users.User user) {
        return of(user, "address");
    }

    public synchronized List<JSONObject> collections(Users.User user) {
        return of(user, "collect");
    }

    // ---- helpers ----

    private synchronized JSONObject record(Users.User user, String kind) {
        JSONObject record = new JSONObject(true);
        record.put("id", nextId++);
        record.put("user_id", user.id);
        record.put("kind", kind);
        records.add(record);
        return record;
    }

    private synchronized List<JSONObject> of(Users.User user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : records) {
            if (record.getIntValue("user_id") == user.id && kind.equals(record.getString("kind"))) {
                list.add(record);
            }
        }
        return list;
    }

    private synchronized JSONObject find(Users.User user, String kind, String id) {
        for (JSONObject record : of(user, kind)) {
            if (record.getString("id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    private synchronized boolean remove(JSONObject record) {
        return record != null && records.remove(record);
    }

    private static JSONObject notFound(String what) {
        return HospitalBackend.fail(400404, what + "不存在");
    }

    private static JSONObject media(HospitalBackend.Request request, List<JSONObject> list, String time) {
        String genre = request.param("genre");
        list.removeIf(m -> genre != null && !genre.equals(m.getString("genre")));
        Comparator<JSONObject> order = Comparator.comparing((JSONObject m) -> m.getString(time)).thenComparing(m -> m.getIntValue("order"));
        list.sort("asc".equals(request.param("sort_direct")) ? order : order.reversed());
        return HospitalBackend.page(list, request, 10);
    }

    private JSONObject mediaRecord(Users.User user, String kind, int contentId, String title, String time) {
        JSONObject media;
        synchronized (this) {
            media = record(user, kind);
            media.put("order", media.getIntValue("id"));
        }
        media.put("id", contentId);
        media.put("genre", 1);
        media.put("title", title);
        media.put("author_name", "健康科普");
        media.put("abstract", title);
        media.put("h5_url", backend.baseUrl() + "v2/#/patient/article?id=" + contentId);
        media.put("cover_big_img_url", backend.baseUrl() + "static/article" + contentId + ".png");
        media.put(time, LocalDateTime.now().format(HospitalBackend.TIME));
        return media;
    }

    private JSONObject doctor(int doctorId) {
        JSONObject doctor = backend.doctors.row(doctorId);
        if (doctor == null) {
            throw new IllegalArgumentException("no doctor " + doctorId);
        }
        return doctor;
    }

    private JSONObject doctorRecord(Users.User user, String kind, int doctorId) {
        JSONObject doctor = doctor(doctorId);
        JSONObject record = record(user, kind);
        record.putAll(doctor);
        return record;
    }

    /** The doctors of the user's paid orders, newest first, each once. */
    private List<JSONObject> visited(Users.User user) {
        List<JSONObject> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (Orders.Order order : backend.orders.of(user)) {
            JSONObject doctor = order.paymentTime == null ? null : backend.doctors.row(order.doctorId);
            if (doctor != null && seen.add(order.doctorId)) {
                list.add(doctor);
            }
        }
        return list;
    }

    private JSONObject savePatient(JSONObject patient, JSONObject body) {
        for (String key : new String[]{"name", "gender", "birth_date", "province", "city", "district", "id_card_number",
                "phone_num", "relation", "guardian_name", "guardian_id_card_number"}) {
            if (body.get(key) != null) {
                patient.put(key, body.get(key));
            }
        }
        String idCard = patient.getString("id_card_number");
        if (patient.getString("name") == null || patient.getString("name").trim().isEmpty()) {
            return HospitalBackend.fail(400302, "请输入姓名");
        } else if (!validId(idCard)) {
            return HospitalBackend.fail(400303, "请输入正确的身份证号码");
        } else if (patient.getIntValue("relation") < 1 || patient.getIntValue("relation") >= RELATIONS.length) {
            return HospitalBackend.fail(400304, "请选择就诊人关系");
        }
        LocalDate birth = LocalDate.parse(patient.getString("birth_date"));
        if (Period.between(birth, LocalDate.now()).getYears() < 6 && !validId(patient.getString("guardian_id_card_number"))) {
            return HospitalBackend.fail(400305, "请输入监护人正确的身份证号码");
        }
        patient.put("is_match", idCard.substring(6, 14).equals(birth.format(DateTimeFormatter.BASIC_ISO_DATE)));
        return null;
    }

    /** Adds (address null) or changes an address; a default address makes the others not default. */
    private Object saveAddress(Users.User user, JSONObject address, JSONObject body) {
        JSONObject before = address == null ? null : (JSONObject) address.clone();
        if (address == null) {
            address = record(user, "address");
        }
        for (String key : new String[]{"consignee", "phone_num", "province", "city", "district", "address", "is_default"}) {
            if (body.get(key) != null) {
                address.put(key, body.get(key));
            }
        }
        if (address.getString("consignee") == null || address.getString("phone_num") == null
                || address.getString("province") == null || address.getString("address") == null) {
            if (before == null) {
                remove(address);
            } else {
                address.putAll(before);
            }
            return HospitalBackend.fail(400000, "请填写完整的收货地址");
        }
        if (address.getBooleanValue("is_default")) {
            for (JSONObject other : of(user, "address")) {
                other.put("is_default", other.getIntValue("id") == address.getIntValue("id"));
            }
        }
        return HospitalBackend.ok(address);
    }

    /** A patient's age in whole years, from birth_date. */
    static int age(JSONObject patient) {
        return Period.between(LocalDate.parse(patient.getString("birth_date")), LocalDate.now()).getYears();
    }

    /** The list row: phone and masked ID number AES-encrypted, as the app's bean decrypts them. */
    private static JSONObject patientRow(JSONObject patient) {
        JSONObject row = (JSONObject) patient.clone();
        for (String key : new String[]{"user_id", "kind", "guardian_id_card_number", "province", "city", "district"}) {
            row.remove(key);
        }
        int years = age(patient);
        row.put("relation_show", RELATIONS[patient.getIntValue("relation")]);
        row.put("gender_show", patient.getIntValue("gender") == 1 ? "男" : "女");
        row.put("age", years + "岁");
        row.put("age_num", years);
        row.put("phone_num", encrypt(patient.getString("phone_num")));
        row.put("patient_id_card", encrypt(mask(patient.getString("id_card_number"), 6, 4)));
        row.put("id_card_number", mask(patient.getString("id_card_number"), 6, 4));
        row.put("certificate_type", 1);
        row.put("certificate_type_show", "身份证");
        return row;
    }

    /** The edit form's view: ID numbers and phone masked, so an unchanged form sends them back unset. */
    private static JSONObject patientInfo(JSONObject patient) {
        JSONObject info = patientRow(patient);
        info.put("phone_num", mask(patient.getString("phone_num"), 3, 4));
        info.put("guardian_id_card_number", mask(patient.getString("guardian_id_card_number"), 6, 4));
        for (String key : new String[]{"province", "city", "district"}) {
            info.put(key, patient.get(key));
        }
        return info;
    }

    private static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    private static String mask(String value, int head, int tail) {
        if (value == null || value.length() <= head + tail) {
            return value;
        }
        StringBuilder masked = new StringBuilder(value.substring(0, head));
        for (int i = head + tail; i < value.length(); i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - tail)).toString();
    }

    /** The field encryption the app shares with the server (its common/util/AESUtil). */
    private static String encrypt(String plain) {
        return plain == null || plain.isEmpty() ? plain : Users.encrypt(plain);
    }
}
