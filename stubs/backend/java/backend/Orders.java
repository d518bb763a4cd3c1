package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The backend stand-in's orders: consult orders with their price checks, coupons and redeem codes,
 * status (an unpaid order is cancelled 30 minutes after create_time), cancel, the status check and
 * the payment services' unified-order endpoints. Nothing pays here: an order becomes paid (or
 * "paying") only through a test's call of markPaid (markPaying). Also what the apply screens read
 * around an order: the doctor's detail and prices, the quick-consult price, staff free times, the
 * department prediction and past conditions. The doctors are the Doctors store's; plain data (coupons,
 * codes, triage keywords, prices) comes from seed.json under "orders".
 */
public class Orders {

    public static final int WAIT_FOR_PAY = 1;
    public static final int WAIT_FOR_ACCEPT = 2;
    public static final int IN_CONSULT = 3;
    public static final int COMPLETED = 5;
    public static final int CANCELED = 6;

    public static final int PRICE_CHANGED = 400831;
    public static final int DOCTOR_RESTING = 400509;
    public static final int REPEATED = 200605;

    private static final String[] STATUS_SHOW = {"", "待支付", "待接诊", "问诊中", "", "已完成", "已取消", "退款中", "已退款"};
    private static final String[] TYPE_SHOW = {"", "图文问诊", "视语问诊", "长期处方", "新冠问诊", "极速图文问诊", "图文问诊", "续方开药", "用药咨询"};

    /** One order. serviceType is the pay type the payment endpoints take (the inquiry type unless set). */
    public static class Order {
        public final int id;
        public final int userId;
        public final String orderNo;
        public final int inquiryType;
        public int serviceType;
        public int orderType = 1;
        public int status = WAIT_FOR_PAY;
        public final long patientId;
        public final long doctorId;
        public final BigDecimal price;
        public BigDecimal preferential = BigDecimal.ZERO;
        public int couponId;
        public boolean free;
        public boolean paying;
        public LocalDateTime createTime = LocalDateTime.now();
        public LocalDateTime paymentTime;
        public LocalDateTime cancelTime;
        /** What the applicant sent (description, pictures, diagnose, past_history…). */
        public final JSONObject form;

        Order(int id, int userId, int inquiryType, long patientId, long doctorId, BigDecimal price, JSONObject form) {
            this.id = id;
            this.userId = userId;
            this.orderNo = "IH" + createTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
            this.inquiryType = inquiryType;
            this.serviceType = inquiryType;
            this.patientId = patientId;
            this.doctorId = doctorId;
            this.price = price;
            this.form = form;
        }

        public BigDecimal actual() {
            return price.subtract(preferential).max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        boolean unfinished() {
            return status == WAIT_FOR_PAY || status == WAIT_FOR_ACCEPT || status == IN_CONSULT;
        }
    }

    /** A coupon a user holds (from a redeemed code). */
    private static class Coupon {
        final int id;
        final int userId;
        final JSONObject kind;
        final LocalDateTime acquired = LocalDateTime.now();
        int orderId;

        Coupon(int id, int userId, JSONObject kind) {
            this.id = id;
            this.userId = userId;
            this.kind = kind;
        }

        BigDecimal amount() {
            return new BigDecimal(kind.getString("preferential_amount"));
        }

        LocalDateTime expires() {
            return acquired.plusDays(kind.getIntValue("days_valid"));
        }

        /** Why the coupon can't serve this order, or null when it can. */
        String unusable(int inquiryType, BigDecimal price, long doctorId) {
            if (!kind.getJSONArray("inquiry_types").contains(inquiryType)) {
                return "当前问诊类型不可用";
            }
            if (price.compareTo(new BigDecimal(kind.getString("min_amount"))) < 0) {
                return "未满" + kind.getString("min_amount") + "元";
            }
            if (kind.getLongValue("doctor_id") != 0 && kind.getLongValue("doctor_id") != doctorId) {
                return "仅限指定医生使用";
            }
            return LocalDateTime.now().isAfter(expires()) ? "已过期" : null;
        }
    }

    private final HospitalBackend backend;
    private final JSONObject seed;
    private final List<Order> orders = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final Set<String> redeemed = new HashSet<>();
    private String quickPrice;

    Orders(HospitalBackend backend) {
        this.backend = backend;
        this.seed = backend.seed.getJSONObject("orders");
        this.quickPrice = seed.getString("quick_price");
    }

    private void route(String method, String path, HospitalBackend.UserHandler handler) {
        backend.userRoute(method, path, (request, user) -> {
            synchronized (this) {
                return handler.handle(request, user);
            }
        });
    }

    void register() {
        route("GET", "api/v1/online-inquiry/orders/quick_price/", (request, user) -> {
            JSONObject data = new JSONObject();
            data.put("payment", new BigDecimal(quickPrice));
            return HospitalBackend.ok(data);
        });
        route("GET", "api/v1/online-inquiry/free_times/", (request, user) -> {
            JSONObject data = new JSONObject();
            data.put("free_times", freeTimes(user));
            return HospitalBackend.ok(data);
        });
        route("GET", "api/v1/online-inquiry/orders/preferential_list/", (request, user) -> HospitalBackend.ok(couponList(user,
                HospitalBackend.parseInt(request.query.get("inquiry_type"), 0), money(request.query.get("inquiry_price")),
                Long.parseLong(request.query.getOrDefault("doctor_id", "0")))));
        route("POST", "api/v1/preferential/redeem/", this::redeem);
        route("POST", "api/v1/online-inquiry/orders/add/", this::placeConsult);
        route("POST", "api/v1/online-inquiry/orders/create_quick_order_encrypt/", this::placeQuick);
        route("POST", "api/v1/online-inquiry/orders/department_predict/", (request, user) -> predict(request.json()));
        route("GET", "api/v1/online-inquiry/orders/history_diagnose_list/", (request, user) -> HospitalBackend.ok(
                templates(user, Long.parseLong(request.query.getOrDefault("patient_id", "0")))));
        route("GET", "api/v1/online-inquiry/orders/{id}/info/", (request, user) -> {
            Order order = own(user, request.pathArgs.get(0));
            return order == null ? HospitalBackend.fail(400404, "订单不存在") : HospitalBackend.ok(detail(order));
        });
        route("PUT", "api/v1/online-inquiry/orders/{id}/modify/", (request, user) -> {
            Order order = own(user, request.pathArgs.get(0));
            if (order == null) {
                return HospitalBackend.fail(400404, "订单不存在");
            }
            // Unpaid orders, and free ones not yet taken by the doctor, can be cancelled.
            if (order.status != WAIT_FOR_PAY && !(order.status == WAIT_FOR_ACCEPT && order.actual().signum() == 0)) {
                return HospitalBackend.fail(400311, "订单当前状态不可取消");
            }
            cancel(order, LocalDateTime.now());
            return HospitalBackend.ok(detail(order));
        });
        route("POST", "api/v1/online-inquiry/check_status/", (request, user) -> {
            Order order = own(user, request.param("order_id"));
            if (order == null) {
                return HospitalBackend.fail(400404, "订单不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("is_paid", order.paymentTime != null);
            data.put("paying", order.paying && order.paymentTime == null);
            data.put("create_time", order.createTime.format(HospitalBackend.TIME));
            return HospitalBackend.ok(data);
        });
        route("POST", "api/v1/online-inquiry/unified-order/", (request, user) -> unifiedOrder(request, user, true));
        route("POST", "api/v1/online-inquiry/alipay-unified-order/", (request, user) -> unifiedOrder(request, user, false));
    }

    // ---- the Java side: what tests (and other stores) call ----

    /** Creates an unpaid order without the checks the endpoints make. */
    public synchronized Order create(Users.User user, int inquiryType, long patientId, long doctorId, String price, JSONObject form) {
        Order order = new Order(orders.size() + 1, user.id, inquiryType, patientId, doctorId, new BigDecimal(price), form);
        orders.add(order);
        return order;
    }

    public synchronized Order find(int id) {
        Order order = id > 0 && id <= orders.size() ? orders.get(id - 1) : null;
        if (order != null) {
            refresh(order);
        }
        return order;
    }

    /** The orders of a user, newest first. */
    public synchronized List<Order> of(Users.User user) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId == user.id) {
                list.add(find(i + 1));
            }
        }
        return list;
    }

    /** The payment service's notice that the order is paid: it now waits for the doctor. */
    public synchronized void markPaid(int id) {
        Order order = find(id);
        order.paymentTime = LocalDateTime.now();
        order.paying = false;
        order.status = WAIT_FOR_ACCEPT;
    }

    /** The payment service reports the payment as under way. */
    public synchronized void markPaying(int id) {
        find(id).paying = true;
    }

    /** Moves create_time back, as if the order had been placed minutes ago. */
    public synchronized void backdate(int id, int minutes) {
        find(id).createTime = find(id).createTime.minusMinutes(minutes);
    }

    public synchronized void setQuickPrice(String price) {
        quickPrice = price;
    }

    /** The JSON the order detail answers (ResConsultOrderDetailBean). */
    public synchronized JSONObject detail(Order order) {
        refresh(order);
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"description", "diagnose", "past_history", "allergy_content", "is_treat", "fast_clinical_department",
                "group_id", "receive_time", "refund_time", "refund_cause", "finish_time", "invoicable"}) {
            data.put(key, order.form.get(key));
        }
        data.put("id", order.id);
        data.put("order_no", order.orderNo);
        data.put("number", order.orderNo);
        data.put("status", order.status);
        data.put("status_show", STATUS_SHOW[order.status]);
        data.put("inquiry_type", order.inquiryType);
        data.put("inquiry_type_show", typeShow(order.inquiryType));
        data.put("order_type", order.orderType);
        data.put("trade_type", order.serviceType);
        data.put("create_time", order.createTime.format(HospitalBackend.TIME));
        data.put("payment_time", order.paymentTime == null ? null : order.paymentTime.format(HospitalBackend.TIME));
        data.put("cancel_time", order.cancelTime == null ? null : order.cancelTime.format(HospitalBackend.TIME));
        data.put("payment", order.actual().toPlainString());
        data.put("actual_amount", order.actual().toPlainString());
        data.put("preferential_amount", order.preferential.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        data.put("is_free_inquiry", order.free);
        data.put("picture_list", order.form.get("pictures"));
        data.put("patient_id", order.patientId);
        JSONObject patient = backend.patients.byId(order.patientId);
        if (patient != null) {
            data.put("patient_name", patient.getString("name"));
            data.put("gender", patient.getIntValue("gender"));
            data.put("gender_show", patient.getString("gender_show"));
            data.put("age", Account.age(patient) + "岁");
        }
        JSONObject doctor = backend.doctors.doctor(order.doctorId);
        if (doctor != null) {
            JSONObject info = new JSONObject(true);
            info.put("doctor_id", order.doctorId);
            info.put("doctor_name", doctor.getString("doctor_name"));
            info.put("portrait", doctor.getString("portrait"));
            info.put("hospital_name", doctor.getString("hospital_name"));
            info.put("title", doctor.getString("title_show"));
            info.put("clinical_department", doctor.getString("clinical_department_show"));
            info.put("uniform_id", doctor.getString("uniform_id"));
            data.put("doctor_info", info);
        }
        return data;
    }

    // ---- placing orders ----

    private Object placeConsult(HospitalBackend.Request request, Users.User user) {
        JSONObject body = request.json();
        int type = body.getIntValue("inquiry_type");
        JSONObject doctor = backend.doctors.doctor(body.getLongValue("doctor_id"));
        if (doctor == null) {
            return HospitalBackend.fail(400032, "该医生账号已注销或已被禁用");
        }
        JSONObject service = null;
        for (Object item : doctor.getJSONArray("services")) {
            if (((JSONObject) item).getIntValue("service") == type) {
                service = (JSONObject) item;
            }
        }
        if (service == null || !service.getBooleanValue("is_on") || doctor.getIntValue("status") == 0) {
            return HospitalBackend.fail(DOCTOR_RESTING, "当前医生休息中，无法下单");
        }
        JSONObject freeInfo = doctor.getJSONObject("free_inquiry_info");
        BigDecimal listed = new BigDecimal(freeInfo != null && freeInfo.getBooleanValue("is_free_inquiry") && type != 2
                ? freeInfo.getString("price") : service.getString("price"));
        return place(user, body, type, doctor.getLongValue("id"), listed, "与该医生存在进行中订单");
    }

    private Object placeQuick(HospitalBackend.Request request, Users.User user) {
        JSONObject body = request.json();
        body.put("fast_clinical_department", departmentName(body.getIntValue("clinical_department_id")));
        return place(user, body, 5, 0, new BigDecimal(quickPrice), "存在进行中的极速问诊订单");
    }

    /** The checks every consult order goes through: patient, repeat, price (or staff free), coupon. Applies places its orders here too. */
    JSONObject place(Users.User user, JSONObject body, int type, long doctorId, BigDecimal listed, String repeatText) {
        long patientId = body.getLongValue("patient_id");
        if (backend.patients.find(user, patientId) == null) {
            return HospitalBackend.fail(400002, "请选择就诊人");
        }
        for (Order order : of(user)) {
            if (order.unfinished() && order.patientId == patientId && order.doctorId == doctorId
                    && (doctorId != 0 || order.inquiryType == type)) {
                JSONObject envelope = HospitalBackend.ok(detail(order));
                envelope.put("code", REPEATED);
                envelope.put("desc", repeatText);
                return envelope;
            }
        }
        BigDecimal payment = money(body.getString("payment"));
        boolean free = payment.signum() == 0 && listed.signum() > 0 && freeTimes(user) > 0;
        if (!free && payment.compareTo(listed) != 0) {
            return HospitalBackend.fail(PRICE_CHANGED, "订单价格发生变化，请重新下单");
        }
        Coupon coupon = null;
        int couponId = body.getIntValue("preferential_id");
        if (couponId > 0 && !free) {
            coupon = coupon(user, couponId);
            if (coupon == null || coupon.orderId != 0 || coupon.unusable(type, listed, doctorId) != null) {
                return HospitalBackend.fail(400833, "优惠券不可用");
            }
        }
        JSONObject form = (JSONObject) body.clone();
        for (String key : new String[]{"payment", "preferential_id", "patient_id", "doctor_id", "inquiry_type"}) {
            form.remove(key);
        }
        Order order = create(user, type, patientId, doctorId, free ? "0" : listed.toPlainString(), form);
        order.free = free;
        if (coupon != null) {
            coupon.orderId = order.id;
            order.couponId = coupon.id;
            order.preferential = coupon.amount().min(listed);
        }
        // Nothing to pay: the order is paid at once.
        if (order.actual().signum() == 0) {
            markPaid(order.id);
        }
        return HospitalBackend.ok(detail(order));
    }

    private int freeTimes(Users.User user) {
        int used = 0;
        for (Order order : of(user)) {
            if (order.free && order.status != CANCELED) {
                used++;
            }
        }
        return Math.max(0, seed.getJSONObject("staff_free_times").getIntValue(user.phone) - used);
    }

    // ---- status ----

    private void refresh(Order order) {
        LocalDateTime deadline = order.createTime.plusMinutes(30);
        if (order.status == WAIT_FOR_PAY && !LocalDateTime.now().isBefore(deadline)) {
            cancel(order, deadline);
        }
    }

    void cancel(Order order, LocalDateTime when) {
        order.status = CANCELED;
        order.cancelTime = when;
        order.paying = false;
        Coupon coupon = order.couponId == 0 ? null : coupons.get(order.couponId - 1);
        if (coupon != null) {
            coupon.orderId = 0;
        }
    }

    Order own(Users.User user, String id) {
        Order order = find(HospitalBackend.parseInt(id, 0));
        return order != null && order.userId == user.id ? order : null;
    }

    // ---- payment services: they answer the parameters the app hands to the SDK; nothing pays ----

    private Object unifiedOrder(HospitalBackend.Request request, Users.User user, boolean wechat) {
        JSONObject body = request.json();
        Order order = own(user, body.getString("order_id"));
        if (order == null) {
            return HospitalBackend.fail(400404, "订单不存在");
        }
        if (order.status != WAIT_FOR_PAY) {
            return HospitalBackend.fail(400832, "订单已支付或已取消");
        }
        if (body.getIntValue("service_type") != order.serviceType) {
            return HospitalBackend.fail(400000, "订单类型不符");
        }
        JSONObject data = new JSONObject(true);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (wechat) {
            JSONObject account = seed.getJSONObject("wechat");
            data.put("appId", account.getString("app_id"));
            data.put("partner_id", account.getString("mch_id"));
            // The prepay_id is built here from the current seconds and the order number, and no
            // payment service is called. In WeChat Pay, the prepay_id comes back from WeChat's
            // unified-order API.
            data.put("prepay_id", "wx" + timeStamp + order.orderNo);
            data.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timeStamp", timeStamp);
            data.put("package", "Sign=WXPay");
            data.put("paySign", md5("appid=" + data.get("appId") + "&noncestr=" + data.get("nonceStr")
                    + "&package=Sign=WXPay&partnerid=" + data.get("partner_id") + "&prepayid=" + data.get("prepay_id")
                    + "&timestamp=" + timeStamp + "&key=" + account.getString("key")));
        } else {
            JSONObject content = new JSONObject(true);
            content.put("out_trade_no", order.orderNo);
            content.put("total_amount", order.actual().toPlainString());
            content.put("subject", body.getString("body"));
            content.put("product_code", "QUICK_MSECURITY_PAY");
            try {
                // The order string has no sign_type or sign parameter. Alipay's app payment order
                // string carries both and is checked against the app's key.
                data.put("str_order", "app_id=" + seed.getJSONObject("alipay").getString("app_id")
                        + "&biz_content=" + URLEncoder.encode(content.toJSONString(), "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + timeStamp + "&version=1.0");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return HospitalBackend.ok(data);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- coupons ----

    private Coupon coupon(Users.User user, int id) {
        Coupon coupon = id > 0 && id <= coupons.size() ? coupons.get(id - 1) : null;
        return coupon != null && coupon.userId == user.id ? coupon : null;
    }

    private Object redeem(HospitalBackend.Request request, Users.User user) {
        String code = request.json().getString("code");
        for (Object item : seed.getJSONArray("redeem_codes")) {
            JSONObject entry = (JSONObject) item;
            if (entry.getString("code").equalsIgnoreCase(code == null ? "" : code.trim())) {
                if (!redeemed.add(user.id + "/" + entry.getString("code"))) {
                    return HospitalBackend.fail(400835, "该兑换码已兑换");
                }
                for (Object kind : seed.getJSONArray("coupons")) {
                    if (((JSONObject) kind).getIntValue("id") == entry.getIntValue("coupon")) {
                        coupons.add(new Coupon(coupons.size() + 1, user.id, (JSONObject) kind));
                    }
                }
                return HospitalBackend.ok(null);
            }
        }
        return HospitalBackend.fail(400834, "兑换码无效");
    }

    /** Hands the user a coupon of the seed's kind, as a redeemed code does. */
    public synchronized void giveCoupon(Users.User user, int kind) {
        for (Object item : seed.getJSONArray("coupons")) {
            if (((JSONObject) item).getIntValue("id") == kind) {
                coupons.add(new Coupon(coupons.size() + 1, user.id, (JSONObject) item));
            }
        }
    }

    /** Puts the user's unused coupon on a new order of its pay type; false when it can't serve the order. */
    synchronized boolean useCoupon(Users.User user, int couponId, Order order) {
        Coupon coupon = coupon(user, couponId);
        if (coupon == null || coupon.orderId != 0 || coupon.unusable(order.serviceType, order.price, order.doctorId) != null) {
            return false;
        }
        coupon.orderId = order.id;
        order.couponId = coupon.id;
        order.preferential = coupon.amount().min(order.price);
        return true;
    }

    /** The user's unused coupons for an order, each marked usable or not; the best usable one is this_use. */
    JSONArray couponList(Users.User user, int inquiryType, BigDecimal price, long doctorId) {
        JSONArray list = new JSONArray();
        JSONObject best = null;
        for (Coupon coupon : coupons) {
            if (coupon.userId != user.id || coupon.orderId != 0) {
                continue;
            }
            JSONObject kind = coupon.kind;
            String reason = coupon.unusable(inquiryType, price, doctorId);
            JSONObject item = new JSONObject(true);
            item.put("id", coupon.id);
            item.put("preferential_id", kind.getIntValue("id"));
            item.put("name", kind.getString("name"));
            item.put("status", 1);
            item.put("status_show", "未使用");
            item.put("preferential_amount", kind.getString("preferential_amount"));
            item.put("total_preferential_amount", coupon.amount().min(price.max(BigDecimal.ZERO)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            item.put("is_usable", reason == null);
            item.put("unusable_reason", reason);
            item.put("this_use", false);
            item.put("doctor_id", kind.getLongValue("doctor_id"));
            item.put("acquire_time", coupon.acquired.format(HospitalBackend.TIME));
            item.put("available_time", coupon.acquired.format(HospitalBackend.TIME));
            item.put("expire_time", coupon.expires().format(HospitalBackend.TIME));
            item.put("use_for_type_show", "问诊");
            item.put("available_types_show", kind.getString("types_show"));
            item.put("use_instructions", "满" + kind.getString("min_amount") + "元可用");
            item.put("show_title_first", kind.getString("preferential_amount") + "元");
            item.put("show_title_second", "满" + kind.getString("min_amount") + "元可用");
            if (reason == null && (best == null || coupon.amount().compareTo(new BigDecimal(best.getString("preferential_amount"))) > 0)) {
                best = item;
            }
            list.add(item);
        }
        if (best != null) {
            best.put("this_use", true);
        }
        return list;
    }

    // ---- what the apply screens read ----

    private Object predict(JSONObject body) {
        long start = System.nanoTime();
        String text = (body.getString("description") == null ? "" : body.getString("description"))
                + (body.getString("diagnose") == null ? "" : body.getString("diagnose"));
        JSONObject best = null;
        int bestHits = 0;
        for (Object item : seed.getJSONArray("triage")) {
            int hits = 0;
            for (Object keyword : ((JSONObject) item).getJSONArray("keywords")) {
                hits += text.contains((String) keyword) ? 1 : 0;
            }
            if (hits > bestHits) {
                bestHits = hits;
                best = (JSONObject) item;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("department", best == null ? null : best.getString("department"));
        data.put("department_id_1st", best == null ? 0 : best.getIntValue("department_id_1st"));
        data.put("department_id_2nd", best == null ? 0 : best.getIntValue("department_id_2nd"));
        data.put("used_time", (System.nanoTime() - start) / 1e9);
        return HospitalBackend.ok(data);
    }

    private String departmentName(int id) {
        for (Object item : seed.getJSONArray("triage")) {
            if (((JSONObject) item).getIntValue("department_id_2nd") == id) {
                return ((JSONObject) item).getString("department");
            }
        }
        return null;
    }

    /** Past conditions: the user's paid orders (of one patient when patientId > 0), newest first. */
    private JSONArray templates(Users.User user, long patientId) {
        JSONArray list = new JSONArray();
        for (Order order : of(user)) {
            if (order.paymentTime == null || order.inquiryType == 0 || (patientId > 0 && order.patientId != patientId)) {
                continue;
            }
            JSONObject detail = detail(order);
            JSONObject patientInfo = new JSONObject(true);
            patientInfo.put("id", order.patientId);
            patientInfo.put("name", detail.getString("patient_name"));
            patientInfo.put("gender_show", detail.getString("gender_show"));
            patientInfo.put("age", detail.getString("age"));
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"patient_name", "gender_show", "age", "description", "past_history", "diagnose",
                    "allergy_content", "picture_list", "create_time", "inquiry_type_show"}) {
                item.put(key, detail.get(key));
            }
            item.put("is_allergy", order.form.getBooleanValue("is_allergy") ? 1 : 0);
            item.put("patient_info", patientInfo);
            list.add(item);
        }
        return list;
    }

    private static String typeShow(int type) {
        return type > 0 && type < TYPE_SHOW.length ? TYPE_SHOW[type] : "";
    }

    private static BigDecimal money(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
