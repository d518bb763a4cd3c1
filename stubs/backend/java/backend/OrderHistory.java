package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The backend stand-in's "my orders" pages, over the orders Orders keeps: the consult order list,
 * the chronic order detail, refunds, prescription-drug orders (the preview of a prescription's
 * drugs with delivery, address and coupon, placing the order, list, detail, cancel, confirm
 * receipt), appointment orders and paid-question orders (list, detail, cancel). An order's kind is
 * its pay type: 6 prescription drugs, 10 question, 11 appointment, any other a consult. What the
 * doctor, the pharmacy and the booking desk do (take a consult, ship, book) are the tests' calls of
 * the public methods here. Drug prices, the delivery fee and the pick-up site come from seed.json
 * under "order_history".
 */
public class OrderHistory {

    public static final int PRESCRIPTION = 6;
    public static final int QUESTION = 10;
    public static final int RESERVATION = 11;
    public static final int WAIT_FOR_TAKE = 4;
    public static final int REFUNDING = 7;

    private static final String[] PRESCRIPTION_STATUS = {"", "待支付", "待发货", "待配送", "待收货", "已完成", "已取消", "退款中", "已退款"};
    private static final String[] RESERVATION_STATUS = {"", "待支付", "待就诊", "", "", "已完成", "已取消", "", "已退款"};
    private static final String[] QUESTION_STATUS = {"", "待支付", "已支付", "已取消"};

    private final HospitalBackend backend;
    private final JSONObject seed;

    OrderHistory(HospitalBackend backend) {
        this.backend = backend;
        this.seed = backend.seed.getJSONObject("order_history");
    }

    /** Orders' lock: the orders are Orders' own. */
    private void route(String method, String path, HospitalBackend.UserHandler handler) {
        backend.userRoute(method, path, (request, user) -> {
            synchronized (backend.orders) {
                return handler.handle(request, user);
            }
        });
    }

    void register() {
        route("GET", "api/v1/online-inquiry/orders/list_encrypt/", (request, user) -> {
            String status = request.param("order_status");
            return HospitalBackend.page(rows(user, 0, o -> status == null || status.equals(String.valueOf(o.status)), this::consultRow), request, 10);
        });
        route("GET", "api/v1/online-inquiry/chronic-prescription/{id}/info/", (request, user) -> {
            Orders.Order order = own(user, request.pathArgs.get(0), 0);
            if (order == null || order.inquiryType != 3) {
                return notFound();
            }
            JSONObject data = (JSONObject) order.form.clone();
            data.putAll(backend.orders.detail(order));
            return HospitalBackend.ok(data);
        });
        route("POST", "api/v1/online-inquiry/refund/", this::refund);

        route("GET", "api/v1/online-inquiry/prescription-orders/order-info", (request, user) -> {
            JSONObject prescription = backend.records.prescription(user, HospitalBackend.parseInt(request.param("prescription_id"), 0));
            return prescription == null ? HospitalBackend.fail(400404, "处方不存在") : HospitalBackend.ok(preview(user, prescription));
        });
        route("PUT", "api/v1/online-inquiry/prescription-orders/{id}/submit_prescription_order/", (request, user) ->
                backend.records.prescription(user, HospitalBackend.parseInt(request.pathArgs.get(0), 0)) == null
                        ? HospitalBackend.fail(400404, "处方不存在") : HospitalBackend.ok(null));
        route("POST", "api/v1/online-inquiry/prescription-orders/add/", (request, user) -> place(user, request.json()));
        route("GET", "api/v1/online-inquiry/prescription-orders/list_encrypt/", (request, user) ->
                HospitalBackend.page(rows(user, PRESCRIPTION, o -> true, o -> {
                    JSONObject row = prescriptionDetail(o);
                    row.put("delivery_address", row.containsKey("delivery_address") ? row.getJSONObject("delivery_address").getIntValue("id") : 0);
                    return row;
                }), request, 10));
        route("GET", "api/v1/online-inquiry/prescription-orders/{id}/info/", (request, user) -> {
            Orders.Order order = own(user, request.pathArgs.get(0), PRESCRIPTION);
            return order == null ? notFound() : HospitalBackend.ok(prescriptionDetail(order));
        });
        route("PUT", "api/v1/online-inquiry/prescription-orders/{id}/modify/", (request, user) -> {
            Orders.Order order = own(user, request.pathArgs.get(0), PRESCRIPTION);
            if (order == null) {
                return notFound();
            }
            String action = request.json().getString("action");
            if ("confirm".equals(action)) {
                if (order.status != WAIT_FOR_TAKE) {
                    return HospitalBackend.fail(400313, "订单当前状态不可确认收货");
                }
                order.status = Orders.COMPLETED;
                order.form.put("finish_time", now());
            } else if (!"cancel".equals(action) || !cancel(order)) {
                return HospitalBackend.fail(400311, "订单当前状态不可取消");
            }
            return HospitalBackend.ok(prescriptionDetail(order));
        });

        route("GET", "api/v1/reservation/reservations/", (request, user) -> {
            String status = request.param("status");
            return HospitalBackend.page(rows(user, RESERVATION, o -> status == null || status.equals(String.valueOf(o.status)), this::reservationDetail), request, 10);
        });
        route("GET", "api/v1/reservation/reservations/{id}/", (request, user) -> {
            Orders.Order order = own(user, request.pathArgs.get(0), RESERVATION);
            return order == null ? notFound() : HospitalBackend.ok(reservationDetail(order));
        });
        route("PUT", "api/v1/reservation/reservations/{id}/", (request, user) -> {
            Orders.Order order = own(user, request.pathArgs.get(0), RESERVATION);
            if (order == null) {
                return notFound();
            }
            return "cancel".equals(request.json().getString("action")) && cancel(order)
                    ? HospitalBackend.ok(reservationDetail(order)) : HospitalBackend.fail(400311, "订单当前状态不可取消");
        });

        route("GET", "api/v1/consult-plat/consultquestions/order/", (request, user) -> {
            if (request.param("order_id") != null) {
                Orders.Order order = own(user, request.param("order_id"), QUESTION);
                return order == null ? notFound() : HospitalBackend.ok(questionDetail(order));
            }
            String status = request.param("status");
            return HospitalBackend.page(rows(user, QUESTION, o -> status == null || status.equals(String.valueOf(questionStatus(o))), this::questionDetail), request, 10);
        });
        route("PUT", "api/v1/consult-plat/consultquestions/cancle/", (request, user) -> {
            Orders.Order order = own(user, request.json().getString("order_id"), QUESTION);
            if (order == null) {
                return notFound();
            }
            return cancel(order) ? HospitalBackend.ok(null) : HospitalBackend.fail(400311, "订单当前状态不可取消");
        });
    }

    // ---- the Java side: what the doctors, the pharmacy and the booking desk do ----

    /** The doctor takes a paid consult: it is under way in the IM group from now on. */
    public void accept(int orderId, String groupId) {
        synchronized (backend.orders) {
            Orders.Order order = backend.orders.find(orderId);
            order.status = Orders.IN_CONSULT;
            order.form.put("group_id", groupId);
            order.form.put("receive_time", now());
        }
    }

    /** The consult is over: it can be invoiced now. */
    public void finish(int orderId) {
        synchronized (backend.orders) {
            Orders.Order order = backend.orders.find(orderId);
            order.status = Orders.COMPLETED;
            order.form.put("finish_time", now());
            order.form.put("invoicable", true);
        }
    }

    /** The pharmacy ships a paid prescription-drug order. */
    public void ship(int orderId, String company, String number) {
        synchronized (backend.orders) {
            Orders.Order order = backend.orders.find(orderId);
            JSONObject express = new JSONObject(true);
            express.put("express_company", company);
            express.put("express_number", number);
            order.form.put("express_info", express);
            order.status = WAIT_FOR_TAKE;
        }
    }

    /** The user orders a prescription's drugs for delivery to one of the user's addresses (no coupon). */
    public Orders.Order buy(Users.User user, int prescriptionId, int addressId) {
        JSONObject body = new JSONObject();
        body.put("prescription_id", prescriptionId);
        body.put("delivery_method", 1);
        body.put("delivery_address_id", addressId);
        JSONObject answer = place(user, body);
        if (answer.getIntValue("code") != HospitalBackend.OK) {
            throw new IllegalArgumentException(answer.getString("desc"));
        }
        return backend.orders.find(answer.getJSONObject("data").getIntValue("prescription_order_id"));
    }

    /** An offline appointment of a patient with a doctor (of the Doctors store), booked for a time; free ones need no payment. */
    public Orders.Order appointment(Users.User user, JSONObject patient, long doctorId, String price, String time) {
        JSONObject form = new JSONObject(true);
        form.put("reservation_time", time);
        form.put("order_type_show", "普通号");
        form.put("doctor", backend.doctors.doctor(doctorId));
        return create(user, patient, RESERVATION, price, form);
    }

    /** A question put to the consult platform for a patient, at the platform's price. */
    public Orders.Order question(Users.User user, JSONObject patient, String description, String price) {
        JSONObject form = new JSONObject(true);
        form.put("description", description);
        form.put("qu_time", now());
        return create(user, patient, QUESTION, price, form);
    }

    private Orders.Order create(Users.User user, JSONObject patient, int kind, String price, JSONObject form) {
        synchronized (backend.orders) {
            Orders.Order order = backend.orders.create(user, 0, patient.getLongValue("id"), 0, price, form);
            order.serviceType = kind;
            if (order.actual().signum() == 0) {
                backend.orders.markPaid(order.id);
            }
            return order;
        }
    }

    // ---- consults ----

    private JSONObject consultRow(Orders.Order order) {
        JSONObject row = backend.orders.detail(order);
        JSONObject doctor = (JSONObject) row.remove("doctor_info");
        row.put("doctor_id", 0);
        row.put("doctor_name", "");
        if (doctor != null) {
            row.putAll(doctor);
        }
        row.put("order_source", 1);
        return row;
    }

    /** Refunds a paid order not yet taken up (a consult the doctor hasn't accepted, drugs not yet shipped). */
    private Object refund(HospitalBackend.Request request, Users.User user) {
        JSONObject body = request.json();
        Orders.Order order = own(user, body.getString("order_id"), -1);
        if (order == null) {
            return notFound();
        }
        if (order.serviceType != body.getIntValue("trade_type")) {
            return HospitalBackend.fail(400000, "订单类型不符");
        }
        if (order.status != Orders.WAIT_FOR_ACCEPT || order.actual().signum() == 0) {
            return HospitalBackend.fail(400312, "当前订单不支持退款");
        }
        order.status = REFUNDING;
        order.form.put("refund_cause", body.getString("refund_cause"));
        order.form.put("refund_time", now());
        return HospitalBackend.ok(null);
    }

    // ---- prescription drugs ----

    /** What ordering the prescription's drugs costs: drugs, delivery, the user's coupons (the best one used) and default address. */
    private JSONObject preview(Users.User user, JSONObject prescription) {
        JSONArray drugs = new JSONArray();
        BigDecimal drugFee = BigDecimal.ZERO;
        for (Object group : prescription.getJSONArray("prescription")) {
            for (Object item : ((JSONObject) group).getJSONArray("drugs")) {
                JSONObject drug = (JSONObject) item;
                BigDecimal price = new BigDecimal(seed.getJSONObject("drug_prices").getString(drug.getString("drug_id")));
                drugFee = drugFee.add(price.multiply(new BigDecimal(drug.getString("dose_total"))));
                JSONObject row = new JSONObject(true);
                row.put("prescription_id", prescription.getIntValue("id"));
                for (String key : new String[]{"name", "specifications", "usage_format", "dose_total"}) {
                    row.put(key, drug.get(key));
                }
                row.put("unit", drug.getString("total_unit"));
                row.put("prices", price.toPlainString());
                row.put("drug_manufacturer", seed.getString("drug_manufacturer"));
                drugs.add(row);
            }
        }
        BigDecimal delivery = new BigDecimal(seed.getString("delivery_fee"));
        for (Object drug : drugs) {
            ((JSONObject) drug).put("drug_order_price", drugFee.toPlainString());
        }
        JSONArray coupons = backend.orders.couponList(user, PRESCRIPTION, drugFee, 0);
        BigDecimal preferential = BigDecimal.ZERO;
        int preferentialId = 0;
        for (Object item : coupons) {
            if (((JSONObject) item).getBooleanValue("this_use")) {
                preferential = new BigDecimal(((JSONObject) item).getString("total_preferential_amount"));
                preferentialId = ((JSONObject) item).getIntValue("id");
            }
        }
        BigDecimal total = drugFee.add(delivery);
        JSONObject fee = new JSONObject(true);
        fee.put("total_fee", total.toPlainString());
        fee.put("preferential_amount", preferential.setScale(2).toPlainString());
        fee.put("preferential_total_fee", total.subtract(preferential).toPlainString());
        fee.put("preferential_id", preferentialId);
        fee.put("is_free_shipping", false);
        fee.put("preferential_list", coupons);
        JSONObject data = new JSONObject(true);
        data.put("drugs_type", prescription.getIntValue("prescription_category"));
        data.put("drug_fee", drugFee.toPlainString());
        data.put("delivery_fee", delivery.toPlainString());
        data.put("total_fee", total.toPlainString());
        data.put("drugs", drugs);
        JSONObject pharmacy = new JSONObject();
        pharmacy.put("name", seed.getJSONObject("pickup_site").getString("site"));
        data.put("pharmacy", new JSONArray(Collections.singletonList(pharmacy)));
        for (JSONObject address : backend.account.addresses(user)) {
            if (address.getBooleanValue("is_default")) {
                data.put("default_shipping_addres", address);
            }
        }
        data.put("fee_info", fee);
        return data;
    }

    /** Places an order for a prescription's drugs; one not yet paid, shipped or refused stands in the way of another. */
    private JSONObject place(Users.User user, JSONObject body) {
        int prescriptionId = body.getIntValue("prescription_id");
        JSONObject prescription = backend.records.prescription(user, prescriptionId);
        if (prescription == null) {
            return HospitalBackend.fail(400006, "处方不存在");
        }
        synchronized (backend.orders) {
            for (Orders.Order order : backend.orders.of(user)) {
                if (order.serviceType == PRESCRIPTION && order.form.getIntValue("prescription_id") == prescriptionId
                        && order.status >= Orders.WAIT_FOR_PAY && order.status <= WAIT_FOR_TAKE) {
                    JSONObject envelope = HospitalBackend.ok(placed(order));
                    envelope.put("code", Orders.REPEATED);
                    envelope.put("desc", "存在进行中订单");
                    return envelope;
                }
            }
            boolean online = body.getIntValue("delivery_method") == 1;
            JSONObject address = null;
            for (JSONObject a : backend.account.addresses(user)) {
                if (a.getIntValue("id") == body.getIntValue("delivery_address_id")) {
                    address = (JSONObject) a.clone();
                }
            }
            if (online && address == null) {
                return HospitalBackend.fail(400006, "请选择收货地址");
            }
            JSONObject preview = preview(user, prescription);
            int couponId = body.getIntValue("preferential_id");
            if (couponId > 0 && preview.getJSONObject("fee_info").getJSONArray("preferential_list").stream()
                    .noneMatch(c -> ((JSONObject) c).getIntValue("id") == couponId && ((JSONObject) c).getBooleanValue("is_usable"))) {
                return HospitalBackend.fail(400006, "优惠券不可用");
            }
            JSONObject form = new JSONObject(true);
            form.put("prescription_id", prescriptionId);
            form.put("prescription_category", prescription.getIntValue("prescription_category"));
            form.put("clinical_diagnosis", prescription.getString("clinical_diagnosis"));
            form.put("doctor_name", prescription.getString("doctor_name"));
            form.put("title_show", prescription.getJSONObject("doctor_info").getString("title"));
            form.put("order_source", prescription.getIntValue("order_source"));
            form.put("drugs", preview.getJSONArray("drugs"));
            form.put("delivery_method", online ? 1 : 2);
            form.put("delivery_fee", online ? preview.getString("delivery_fee") : "0.00");
            if (online) {
                address.remove("user_id");
                address.remove("kind");
                form.put("delivery_address", address);
            } else {
                form.put("drug_withdral_site", seed.getJSONObject("pickup_site"));
            }
            form.put("remark", body.getString("remark"));
            form.put("phone_num", body.getString("phone_num"));
            BigDecimal price = new BigDecimal(preview.getString(online ? "total_fee" : "drug_fee"));
            Orders.Order order = backend.orders.create(user, 0, Long.parseLong(prescription.getString("_patient")), 0, price.toPlainString(), form);
            order.serviceType = PRESCRIPTION;
            if (couponId > 0) {
                backend.orders.useCoupon(user, couponId, order);
            }
            return HospitalBackend.ok(placed(order));
        }
    }

    private static JSONObject placed(Orders.Order order) {
        JSONObject data = new JSONObject(true);
        data.put("prescription_order_id", order.id);
        data.put("order_no", order.orderNo);
        data.put("total_fee", order.actual().toPlainString());
        return data;
    }

    /** A prescription-drug order as its detail (and each row of the list) shows it. */
    private JSONObject prescriptionDetail(Orders.Order order) {
        JSONObject data = base(order, PRESCRIPTION_STATUS[order.status]);
        data.putAll(order.form);
        data.put("prescription_order_id", order.id);
        data.put("total_fee", order.actual().toPlainString());
        data.put("preferential_amount", order.preferential.setScale(2).toPlainString());
        data.put("delivery_method_show", order.form.getIntValue("delivery_method") == 1 ? "快递配送" : "到店自取");
        data.put("invoicable", order.status == Orders.COMPLETED);
        return data;
    }

    // ---- appointments and questions ----

    JSONObject reservationDetail(Orders.Order order) {
        JSONObject data = base(order, RESERVATION_STATUS[order.status]);
        data.put("order_type_show", order.form.getString("order_type_show"));
        data.put("price", order.actual().toPlainString());
        data.put("reservation_time", order.form.getString("reservation_time"));
        JSONObject doctor = order.form.getJSONObject("doctor");
        JSONObject info = new JSONObject(true);
        info.put("doctor_name", doctor.getString("doctor_name"));
        info.put("portrait", doctor.getString("portrait"));
        info.put("title_show", doctor.getString("title_show"));
        info.put("hospital_name", doctor.getString("hospital_name"));
        info.put("clinical_department_show", doctor.getString("clinical_department_show"));
        data.put("doctor_info", info);
        JSONObject patient = patient(order);
        JSONObject patientInfo = new JSONObject(true);
        patientInfo.put("patient_name", patient.getString("patient_name"));
        patientInfo.put("patient_id_card", patient.getString("patient_id_card"));
        patientInfo.put("gender_show", patient.getString("patient_gender_display"));
        patientInfo.put("age", patient.getString("patient_age"));
        data.put("patient_info", patientInfo);
        return data;
    }

    /** Paid-question orders have their own statuses: 1 unpaid, 2 paid, 3 cancelled. */
    private static int questionStatus(Orders.Order order) {
        return order.status == Orders.WAIT_FOR_PAY ? 1 : order.status == Orders.CANCELED ? 3 : 2;
    }

    private JSONObject questionDetail(Orders.Order order) {
        JSONObject data = base(order, QUESTION_STATUS[questionStatus(order)]);
        data.put("status", questionStatus(order));
        data.put("status_display", data.getString("status_show"));
        data.put("order_type", QUESTION);
        data.put("order_type_show", "信息咨询");
        data.put("payment", order.actual().toPlainString());
        data.put("description", order.form.getString("description"));
        data.put("qu_time", order.form.getString("qu_time"));
        data.put("picture_list", order.form.getJSONArray("picture_list"));
        data.put("question_id", order.form.containsKey("question_id") ? order.form.getIntValue("question_id") : order.id);
        JSONObject patient = patient(order);
        data.put("patient_info", patient);
        JSONObject questioner = (JSONObject) patient.clone();
        questioner.put("patient_portrait", backend.baseUrl() + "static/patient.png");
        data.put("questioner_info", questioner);
        return data;
    }

    // ---- helpers ----

    private JSONObject base(Orders.Order order, String statusShow) {
        JSONObject data = new JSONObject(true);
        data.put("id", order.id);
        data.put("order_no", order.orderNo);
        data.put("status", order.status);
        data.put("status_show", statusShow);
        data.put("create_time", order.createTime.format(HospitalBackend.TIME));
        data.put("payment_time", order.paymentTime == null ? null : order.paymentTime.format(HospitalBackend.TIME));
        data.put("cancel_time", order.cancelTime == null ? null : order.cancelTime.format(HospitalBackend.TIME));
        data.put("invoice_status", 0);
        data.put("invoicable", order.status == Orders.COMPLETED);
        return data;
    }

    /** The order's patient as the order pages show one. */
    private JSONObject patient(Orders.Order order) {
        JSONObject patient = backend.patients.byId(order.patientId);
        JSONObject info = new JSONObject(true);
        info.put("patient_name", patient.getString("name"));
        info.put("patient_id_card", patient.getString("id_card_number"));
        info.put("patient_gender_display", patient.getString("gender_show"));
        info.put("patient_age", Account.age(patient) + "岁");
        return info;
    }

    /** The user's orders of a kind (0: consults), newest first, that pass the filter, each as shown. */
    private List<JSONObject> rows(Users.User user, int kind, Predicate<Orders.Order> filter, Function<Orders.Order, JSONObject> shown) {
        List<JSONObject> rows = new ArrayList<>();
        for (Orders.Order order : backend.orders.of(user)) {
            if (kind(order) == kind && filter.test(order)) {
                rows.add(shown.apply(order));
            }
        }
        return rows;
    }

    private static int kind(Orders.Order order) {
        int type = order.serviceType;
        return type == PRESCRIPTION || type == QUESTION || type == RESERVATION ? type : 0;
    }

    /** The user's order of a kind (-1: any kind), or null. */
    private Orders.Order own(Users.User user, String id, int kind) {
        Orders.Order order = backend.orders.own(user, id);
        return order != null && (kind < 0 || kind(order) == kind) ? order : null;
    }

    /** Only an unpaid order, or a free one not yet taken up, is cancelled. */
    private boolean cancel(Orders.Order order) {
        if (order.status != Orders.WAIT_FOR_PAY && !(order.status == Orders.WAIT_FOR_ACCEPT && order.actual().signum() == 0)) {
            return false;
        }
        backend.orders.cancel(order, LocalDateTime.now());
        return true;
    }

    private static String now() {
        return LocalDateTime.now().format(HospitalBackend.TIME);
    }

    private static JSONObject notFound() {
        return HospitalBackend.fail(400404, "订单不存在");
    }

}
