/*
 * Robolectric tests for booking an appointment: pick 心血管内科 from the department list, pick a date
 * on the seven-day schedule, open a doctor's slots, confirm for a patient, then see the result and
 * the order. The doctors helper drives the first steps. It returns the doctor list and fills a
 * one-element array with the schedule screen so the caller gets both. The expected slots depend on
 * whether today is a weekend or a Monday, so the tests compute these from the local date.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogOptionPicker;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 预约挂号: department, date, doctor and slot, patient, the booking and its result. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        StandIns.consented();
    }

    /** From the page name to the doctors of 心血管内科 on the date at position day of the week shown. */
    private RecyclerView doctors(ScheduleDoctorListActivity[] screen, int day) {
        SelectDepartmentActivity departments = StandIns.launch(SelectDepartmentActivity.class, StandIns.route("预约挂号"));
        RecyclerView names = departments.findViewById(R.id.rv_department);
        // Waits for the asynchronous department load before reading names.
        StandIns.waitFor(() -> names.getAdapter().getItemCount() > 0);
        assertEquals("选择科室", StandIns.texts(departments.findViewById(R.id.tv_title)).get(0));
        // The first group (全部科室) is shown: its department of that name.
        List<String> shown = StandIns.column(names, R.id.tv_name);
        // Finds the row by its name, so the test does not rely on the department's position in the
        // list.
        StandIns.click(StandIns.row(names, shown.indexOf("心血管内科")));
        Intent intent = StandIns.startedOne(ScheduleDoctorListActivity.class);
        assertEquals("心血管内科", intent.getStringExtra("extra_department_name"));
        assertEquals(101, intent.getIntExtra("extra_department_id", 0));

        screen[0] = StandIns.launch(ScheduleDoctorListActivity.class, intent);
        RecyclerView dates = screen[0].findViewById(R.id.rv_dates);
        // Seven date columns; with day 0 nothing is clicked, so the first column's doctors are the
        // ones loaded on launch.
        assertEquals(7, dates.getAdapter().getItemCount());
        RecyclerView list = screen[0].findViewById(R.id.rv_doctors);
        // For another day, waits until the first load has rows before switching dates.
        if (day > 0) {
            StandIns.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
            StandIns.click(StandIns.row(dates, day));
        }
        // The dates adapter holds Calendars; the list is ready when row 0 shows the chosen date as
        // MM-dd, for example MONTH 2 and day 4 give 03-04, because Calendar.MONTH counts from
        // zero.
        Calendar date = (Calendar) ((BaseQuickAdapter<?, ?>) dates.getAdapter()).getData().get(day);
        StandIns.waitFor(() -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            return rows.size() == 2 && StandIns.texts(StandIns.row(list, 0)).contains(
                    String.format("%02d-%02d", date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
        });
        return list;
    }

    @Test
    public void bookASlotForThePatientAndSeeTheOrder() {
        ScheduleDoctorListActivity[] screen = new ScheduleDoctorListActivity[1];
        // Day 0 is today, the first column.
        RecyclerView list = doctors(screen, 0);
        View doctor = StandIns.row(list, 0);
        assertEquals("李明", StandIns.texts(doctor).get(0));
        // The first doctor's row shows title and department, specialty, a price of 50.0 and
        // availability.
        assertTrue(StandIns.texts(doctor).containsAll(Arrays.asList("主任医师 丨 心血管内科", "擅长：高血压、冠心病、心律失常", "￥50.0", "有 号")));

        // rl_extras opens the slot picker, added as a DialogOptionPicker fragment under that tag.
        StandIns.click(doctor.findViewById(R.id.rl_extras));
        DialogOptionPicker picker = (DialogOptionPicker) screen[0].getSupportFragmentManager().findFragmentByTag("DialogOptionPicker");
        List<String> slots = new ArrayList<>();
        for (CharSequence slot : picker.getData()) {
            slots.add(slot.toString());
        }
        // getValue is 6 or 7 for Saturday and Sunday; on those days a single afternoon slot is
        // expected.
        boolean weekend = LocalDate.now().getDayOfWeek().getValue() > 5;
        assertEquals(weekend ? Arrays.asList("13:30-15:00    剩余号源 3") : Arrays.asList("08:00-09:00    剩余号源 2", "09:00-10:00    剩余号源 1"), slots);
        // Takes the first slot: 13:30-15:00 on a weekend, 08:00-09:00 otherwise.
        StandIns.click(StandIns.row(picker.getDialog().findViewById(R.id.rv_content), 0));
        Intent confirmation = StandIns.startedOne(ConfirmAppointmentOrderActivity.class);
        ConfirmAppointmentOrderActivity confirm = StandIns.launch(ConfirmAppointmentOrderActivity.class, confirmation);
        StandIns.click(confirm.findViewById(R.id.btn_submit));
        // No patient exists yet, so submitting is refused with a toast.
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        JSONObject patient = backend.patients.add(user, "张三");
        // Relaunched with the same intent so that the newly added patient is loaded.
        ConfirmAppointmentOrderActivity again = StandIns.launch(ConfirmAppointmentOrderActivity.class, confirmation);
        StandIns.waitFor(() -> StandIns.texts(again.findViewById(R.id.tv_patient_name)).contains("张三"));
        // LocalDate's toString is yyyy-MM-dd, so this matches the reservation_time format the
        // order is checked against.
        String time = LocalDate.now() + (weekend ? " 13:30-15:00" : " 08:00-09:00");
        assertTrue(StandIns.texts(again.findViewById(R.id.tv_title).getRootView()).containsAll(
                Arrays.asList("订单确认", "50.0元", "李明", "主任医师", "广州仁和医院 心血管内科", time)));
        StandIns.click(again.findViewById(R.id.btn_submit));
        // Submitting books the slot, finishes the confirm screen and starts the result screen with
        // the new order id.
        StandIns.waitFor(again::isFinishing);
        Intent result = StandIns.startedOne(AppointmentResultActivity.class);
        // The user's only booking is the one just made.
        JSONObject order = backend.appointments.bookings(user).get(0);
        assertEquals(order.getIntValue("id"), result.getIntExtra("extra_order_id", 0));
        assertEquals(patient.getString("name"), order.getJSONObject("patient_info").getString("patient_name"));
        assertEquals(time, order.getString("reservation_time"));
        assertEquals("待支付", order.getString("status_show"));

        AppointmentResultActivity done = StandIns.launch(AppointmentResultActivity.class, result);
        assertEquals(Arrays.asList("预约成功", "预约订单已提交，请按时到线下就诊。"), StandIns.texts(done.findViewById(R.id.tv_title).getRootView()).subList(0, 2));
        StandIns.click(done.findViewById(R.id.btn_view_order));
        assertEquals(order.getIntValue("id"), StandIns.startedOne(AppointmentOrderDetailActivity.class).getIntExtra("extra_order_id", 0));

        // The slot taken is one fewer when the list is shown again.
        screen[0].onActivityResult(202, android.app.Activity.RESULT_OK, null);
        // The first slot's remaining count drops by one: from 3 to 2 on a weekend, from 2 to 1
        // otherwise.
        StandIns.waitFor(() -> ((ResAppointmentDoctorListBean.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0))
                .getArrangement_time_list().get(0).getRemain_appointment_person() == (weekend ? 2 : 1));
    }

    @Test
    public void doctorWithoutSlotsThatDayShowsNoSchedule() {
        // 周婷 sees patients on Mondays only.
        int day = LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY ? 1 : 0;
        ScheduleDoctorListActivity[] screen = new ScheduleDoctorListActivity[1];
        RecyclerView list = doctors(screen, day);
        // 周婷 is row 1; with no slot on that day, tapping shows a toast instead of the picker.
        View doctor = StandIns.row(list, 1);
        assertEquals("周婷", StandIns.texts(doctor).get(0));
        StandIns.click(doctor.findViewById(R.id.rl_extras));
        assertEquals("暂无排班", ShadowToast.getTextOfLatestToast());
        // No picker fragment was added.
        assertTrue(screen[0].getSupportFragmentManager().findFragmentByTag("DialogOptionPicker") == null);
    }
}
