package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's offline appointments: the weekly time slots and fee of the Doctors store's
 * doctors who see patients at the hospital (seed.json "appointments" / "schedules"), each date's
 * plan per doctor with the slots still free, and the bookings users make, each an appointment order
 * of the Orders store (OrderHistory lists and cancels them). A booking with a price waits for
 * payment; nothing pays here. The departments are the Doctors store's.
 */
public class Appointments {

    private final HospitalBackend backend;
    /** Each scheduled doctor's id to its fee and weekly slots. */
    private final Map<Long, JSONObject> schedules = new LinkedHashMap<>();
    /** "doctorId@date" to plan id, in the order plans were first shown. */
    private final Map<String, Integer> plans = new LinkedHashMap<>();
    private final List<JSONObject> bookings = new ArrayList<>();
    private int nextBookingId = 1;

    Appointments(HospitalBackend backend) {
        this.backend = backend;
        for (Object item : backend.seed.getJSONObject("appointments").getJSONArray("schedules")) {
            schedules.put(((JSONObject) item).getLongValue("doctor_id"), (JSONObject) item);
        }
    }

    void register() {
        backend.route("GET", "api/v1/reservation/doctor-list/", request -> {
            LocalDate date = LocalDate.parse(request.param("reserve_date"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject doctor : backend.doctors.ofDepartment(HospitalBackend.parseInt(request.param("clinical_department_id"), 0))) {
                if (schedules.containsKey(doctor.getLongValue("id"))) {
                    rows.add(plan(doctor, date));
                }
            }
            return HospitalBackend.page(rows, request, 10);
        });
        backend.userRoute("POST", "api/v1/reservation/reservations/", (request, user) -> {
            JSONObject body = request.json();
            JSONObject patient = backend.patients.find(user, body.getLongValue("patient_id"));
            if (patient == null) {
                return HospitalBackend.fail(400000, "就诊人不存在");
            }
            String key = planKey(body.getIntValue("plan_id"));
            JSONObject doctor = key == null ? null : backend.doctors.doctor(Long.parseLong(key.split("@")[0]));
            if (doctor == null || doctor.getLongValue("id") != body.getLongValue("doctor_id")) {
                return HospitalBackend.fail(400000, "排班不存在");
            }
            LocalDate date = LocalDate.parse(key.split("@")[1]);
            JSONObject slot = null;
            for (Object item : plan(doctor, date).getJSONArray("arrangement_time_list")) {
                if (((JSONObject) item).getIntValue("timeslot_id") == body.getIntValue("timeslot_id")) {
                    slot = (JSONObject) item;
                }
            }
            if (slot == null) {
                return HospitalBackend.fail(400000, "排班不存在");
            }
            if (slot.getIntValue("remain_appointment_person") <= 0) {
                return HospitalBackend.fail(400000, "该时段已约满");
            }
            BigDecimal price = schedules.get(doctor.getLongValue("id")).getBigDecimal("price");
            if (body.getBigDecimal("price") == null || body.getBigDecimal("price").compareTo(price) != 0) {
                return HospitalBackend.fail(400831, "订单价格发生变化，请重新下单");
            }
            return HospitalBackend.ok(book(user, patient, doctor, date, slot, body.getIntValue("plan_id")));
        });
    }

    /** The user's bookings, oldest first, as the order detail shows them. */
    public synchronized List<JSONObject> bookings(Users.User user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject booking : bookings) {
            Orders.Order order = backend.orders.find(booking.getIntValue("order"));
            if (order.userId == user.id) {
                found.add(backend.orderHistory.reservationDetail(order));
            }
        }
        return found;
    }

    /** Books the slot as one of the Orders store's appointment orders; a free one needs no payment. */
    private synchronized JSONObject book(Users.User user, JSONObject patient, JSONObject doctor, LocalDate date, JSONObject slot, int planId) {
        BigDecimal price = schedules.get(doctor.getLongValue("id")).getBigDecimal("price").setScale(2, BigDecimal.ROUND_HALF_UP);
        Orders.Order order = backend.orderHistory.appointment(user, patient, doctor.getLongValue("id"), price.toPlainString(),
                date + " " + slot.getString("start_time") + "-" + slot.getString("end_time"));
        order.form.put("order_type_show", slot.getString("source_type_show"));
        JSONObject booking = new JSONObject();
        booking.put("order", order.id);
        booking.put("plan_id", planId);
        booking.put("timeslot_id", slot.getIntValue("timeslot_id"));
        bookings.add(booking);
        return backend.orderHistory.reservationDetail(order);
    }

    /** The doctor's plan for the date: the weekday's slots with what is left of each. */
    private synchronized JSONObject plan(JSONObject doctor, LocalDate date) {
        JSONObject schedule = schedules.get(doctor.getLongValue("id"));
        String key = doctor.getLongValue("id") + "@" + date;
        Integer planId = plans.computeIfAbsent(key, k -> plans.size() + 1);
        JSONArray slots = new JSONArray();
        int total = 0;
        JSONArray weekly = schedule.getJSONObject("weekly").getJSONArray(String.valueOf(date.getDayOfWeek().getValue()));
        for (Object item : weekly == null ? new JSONArray() : weekly) {
            JSONObject slot = (JSONObject) ((JSONObject) item).clone();
            int taken = 0;
            for (JSONObject booking : bookings) {
                if (booking.getIntValue("plan_id") == planId && booking.getIntValue("timeslot_id") == slot.getIntValue("timeslot_id")) {
                    taken++;
                }
            }
            int remaining = slot.getIntValue("number") - taken;
            slot.remove("number");
            slot.put("remain_appointment_person", remaining);
            slot.put("source_type_show", slot.getIntValue("source_type") == 2 ? "专家号" : "普通号");
            total += remaining;
            slots.add(slot);
        }
        JSONObject info = new JSONObject(true);
        info.put("doctor_id", doctor.getLongValue("id"));
        info.put("name", doctor.getString("doctor_name"));
        info.put("portrait", doctor.getString("portrait"));
        info.put("gender", doctor.getIntValue("gender"));
        info.put("gender_show", doctor.getString("gender_show"));
        info.put("title_show", doctor.getString("title_show"));
        info.put("clinical_department", doctor.getIntValue("clinical_department_id"));
        info.put("clinical_department_show", doctor.getString("clinical_department_show"));
        info.put("hospital_name", doctor.getString("hospital_name"));
        info.put("be_adapt_at", doctor.getString("be_adapt_at"));
        JSONObject row = new JSONObject(true);
        row.put("plan_id", planId);
        row.put("price", schedule.getDoubleValue("price"));
        row.put("doctor_info", info);
        row.put("total_remaining", total);
        // Full only when the day has slots and none is left; a day without slots is not full.
        row.put("is_available", slots.isEmpty() || total > 0);
        row.put("arrangement_time_list", slots);
        return row;
    }

    private synchronized String planKey(int planId) {
        for (Map.Entry<String, Integer> plan : plans.entrySet()) {
            if (plan.getValue() == planId) {
                return plan.getKey();
            }
        }
        return null;
    }
}
