package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's other ways to apply: prescription refill (the past prescriptions it
 * offers, the withdrawn-drug check, its price and order), chronic renewal, COVID consult,
 * pharmacist consult, a paid question on the consult platform, and the checks before a free clinic
 * or a service package is used. The orders are kept by Orders (with its patient, repeat, price and
 * coupon checks); the prescriptions by Records; doctors come from the seed's doctor lists. Plain
 * data (refill price, withdrawn drugs, the service packages doctors have sent) is under "applies"
 * in seed.json.
 */
public class Applies {

    public static final int DRUG_WITHDRAWN = 400987;
    public static final int GUARDIAN_MISSING = 400002;
    public static final int PACKAGE_EXPIRED = 400704;

    private final HospitalBackend backend;
    private final JSONObject seed;

    Applies(HospitalBackend backend) {
        this.backend = backend;
        this.seed = backend.seed.getJSONObject("applies");
    }

    void register() {
        backend.userRoute("GET", "api/v1/electronic-prescription/electronic/refill_list_encrypt/", this::refillList);
        backend.userRoute("POST", "api/v1/online-inquiry/orders/check_refill_drugs/", (request, user) -> {
            JSONObject prescription = prescription(user, request.json().getString("prescription_id"), null);
            if (prescription == null) {
                return HospitalBackend.fail(400404, "处方不存在");
            }
            List<String> withdrawn = new ArrayList<>();
            for (JSONObject drug : drugs(prescription)) {
                if (seed.getJSONArray("withdrawn_drugs").contains(drug.getIntValue("drug_id"))) {
                    withdrawn.add(drug.getString("name"));
                }
            }
            return withdrawn.isEmpty() ? HospitalBackend.ok(null) : HospitalBackend.fail(DRUG_WITHDRAWN,
                    "处方中的" + String.join("、", withdrawn) + "已下架，医生将为您调整用药，是否继续申请？");
        });
        backend.userRoute("GET", "api/v1/online-inquiry/orders/refill_price/", (request, user) -> {
            JSONObject data = new JSONObject();
            data.put("payment", seed.getString("refill_price"));
            return HospitalBackend.ok(data);
        });
        backend.userRoute("POST", "api/v1/online-inquiry/orders/create_refill_order_encrypt/", (request, user) -> {
            JSONObject body = request.json();
            if (prescription(user, body.getString("prescription_id"), body.getString("patient_id")) == null) {
                return HospitalBackend.fail(400404, "处方不存在");
            }
            JSONObject doctor = backend.doctors.record(body.getLongValue("doctor_id"));
            return doctor == null ? gone() : place(user, body, 7, doctor, seed.getString("refill_price"));
        });
        backend.userRoute("POST", "api/v1/online-inquiry/chronic-prescription/add/", (request, user) -> withDoctor(request, user, 3, true));
        backend.userRoute("POST", "api/v1/online-inquiry/ncov2019_consult/add/", (request, user) -> withDoctor(request, user, 4, true));
        backend.userRoute("POST", "api/v1/online-inquiry/mediconsult/add/", (request, user) -> withDoctor(request, user, 8, false));
        backend.userRoute("POST", "api/v1/consult-plat/consultquestions/", this::ask);
        backend.userRoute("POST", "api/v1/online-inquiry/free_pack/check_free_package/", this::checkFreePackage);
        backend.userRoute("POST", "api/v1/goodsdistribute/ihp/check_service_package_valid/", (request, user) -> {
            String sendId = request.json().getString("package_send_id");
            for (Object item : seed.getJSONArray("service_packages")) {
                JSONObject sent = (JSONObject) item;
                if (sent.getString("send_id").equals(sendId)) {
                    return LocalDateTime.now().isAfter(LocalDateTime.parse(sent.getString("expire_time"), HospitalBackend.TIME))
                            ? HospitalBackend.fail(PACKAGE_EXPIRED, "该商品服务包已失效") : HospitalBackend.ok(null);
                }
            }
            return HospitalBackend.fail(400404, "服务包不存在");
        });
    }

    // ---- refill ----

    /** The user's prescriptions of a patient that may be refilled, searched by diagnosis, drug or doctor, 10 a page. */
    private Object refillList(HospitalBackend.Request request, Users.User user) {
        String search = request.param("search") == null ? "" : request.param("search").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : backend.records.prescriptions(user, request.param("patient_id"))) {
            if (p.getString("clinical_diagnosis").contains(search) || p.getString("drug_name").contains(search)
                    || p.getString("doctor_name").contains(search)) {
                found.add(p);
            }
        }
        return HospitalBackend.page(found, request, 10);
    }

    /** The user's prescription with this id (of this patient, when patientId is given), or null. */
    private JSONObject prescription(Users.User user, String id, String patientId) {
        for (JSONObject p : backend.records.prescriptions(user, patientId)) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static List<JSONObject> drugs(JSONObject prescription) {
        List<JSONObject> drugs = new ArrayList<>();
        for (Object group : prescription.getJSONArray("prescription")) {
            for (Object drug : ((JSONObject) group).getJSONArray("drugs")) {
                drugs.add((JSONObject) drug);
            }
        }
        return drugs;
    }

    // ---- orders with a doctor or pharmacist, and questions ----

    /**
     * An order of the inquiry type at the price of the doctor's service of that type (or the
     * doctor's free price, where the confirm screen shows it), if the doctor offers it and is not offline.
     */
    private Object withDoctor(HospitalBackend.Request request, Users.User user, int type, boolean freePrice) {
        JSONObject body = request.json();
        JSONObject doctor = backend.doctors.record(body.getLongValue("doctor_id"));
        if (doctor == null) {
            return gone();
        }
        JSONObject offer = null;
        for (Object item : doctor.getJSONArray("services")) {
            if (((JSONObject) item).getIntValue("service") == type) {
                offer = (JSONObject) item;
            }
        }
        if (offer == null || !offer.getBooleanValue("is_on") || doctor.getIntValue("status") == 0) {
            return HospitalBackend.fail(Orders.DOCTOR_RESTING, "当前医生休息中，无法下单");
        }
        JSONObject free = doctor.getJSONObject("free_inquiry");
        JSONObject info = doctor.getJSONObject("free_inquiry_info");
        String price = !freePrice ? offer.getString("price") : free != null ? free.getString("price")
                : info != null && info.getBooleanValue("is_free_inquiry") ? info.getString("price") : offer.getString("price");
        return place(user, body, type, doctor, price);
    }

    /** Orders' checks and the order, under Orders' lock as its own routes take it. */
    private Object place(Users.User user, JSONObject body, int type, JSONObject doctor, String price) {
        synchronized (backend.orders) {
            return backend.orders.place(user, body, type, doctor.getLongValue("id"), new BigDecimal(price), "与该医生存在进行中订单");
        }
    }

    /** A paid question to the platform's departments, at the question price. */
    private Object ask(HospitalBackend.Request request, Users.User user) {
        JSONObject body = request.json();
        JSONObject patient = backend.patients.find(user, body.getLongValue("patient_id"));
        if (patient == null) {
            return HospitalBackend.fail(400002, "请选择就诊人");
        }
        if (body.getString("question") == null || body.getString("question").trim().isEmpty()) {
            return HospitalBackend.fail(400000, "病情描述不能为空");
        }
        if (body.getJSONArray("department_ids") == null || body.getJSONArray("department_ids").isEmpty()) {
            return HospitalBackend.fail(400000, "请至少选择一个科室");
        }
        BigDecimal price = new BigDecimal(backend.seed.getJSONObject("doctors").getString("question_price"));
        String payment = body.getString("payment");
        if (payment == null || new BigDecimal(payment.trim()).compareTo(price) != 0) {
            return HospitalBackend.fail(Orders.PRICE_CHANGED, "订单价格发生变化，请重新下单");
        }
        // A question order as the order screens show it, with the form as sent; the question is the user's own on the platform too.
        Orders.Order order = backend.orderHistory.question(user, patient, body.getString("question"), price.toPlainString());
        for (String key : new String[]{"question", "pictures", "department_ids"}) {
            order.form.put(key, body.get(key));
        }
        order.form.put("picture_list", body.get("pictures"));
        order.form.put("question_id", backend.advisory.ask(user, patient.getString("name"), body.getString("question"),
                LocalDateTime.parse(order.form.getString("qu_time"), HospitalBackend.TIME)));
        JSONObject data = new JSONObject();
        data.put("order_id", order.id);
        return HospitalBackend.ok(data);
    }

    // ---- free clinic ----

    /**
     * A free clinic the doctor sent at send_time: a child under 6 needs a guardian first; the answer
     * carries the patient's last consult with the doctor and whether the free clinic was used.
     */
    private Object checkFreePackage(HospitalBackend.Request request, Users.User user) {
        JSONObject body = request.json();
        JSONObject patient = backend.patients.find(user, body.getLongValue("patient_id"));
        if (patient == null) {
            return HospitalBackend.fail(400404, "就诊人不存在");
        }
        if (backend.doctors.record(body.getLongValue("doctor_id")) == null) {
            return gone();
        }
        String guardian = patient.getString("guardian_name");
        if (Period.between(LocalDate.parse(patient.getString("birth_date")), LocalDate.now()).getYears() < 6
                && (guardian == null || guardian.trim().isEmpty())) {
            return HospitalBackend.fail(GUARDIAN_MISSING, "6周岁以下就诊人需要补充监护人信息");
        }
        boolean used = false;
        Orders.Order last = null;
        for (Orders.Order order : backend.orders.of(user)) {
            if (order.patientId == patient.getLongValue("id") && order.doctorId == body.getLongValue("doctor_id")) {
                used |= body.getLongValue("send_time") != 0 && body.getLongValue("send_time") == order.form.getLongValue("send_time");
                last = last == null ? order : last;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("is_freeclinic_used", used);
        data.put("payment", 0);
        if (last != null) {
            data.put("description", last.form.getString("description"));
            data.put("diagnose", last.form.getString("diagnose"));
            data.put("picture_list", last.form.get("pictures"));
        }
        return HospitalBackend.ok(data);
    }

    // ---- doctors ----

    private static JSONObject gone() {
        return HospitalBackend.fail(Doctors.DOCTOR_GONE, "该医生账号已注销或已被禁用");
    }
}
