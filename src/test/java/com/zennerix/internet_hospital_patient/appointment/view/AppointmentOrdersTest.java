/*
 * Robolectric tests for the appointment list, opened by page name, and for
 * AppointmentOrderDetailActivity. Orders are booked for the patient added in setUp, with doctor 9
 * and a fixed slot. A 50.00 order stays unpaid, while a 0.00 order shows as awaiting the visit.
 * The list test checks row order and texts on the all tab, pays from a row and opens the detail
 * from the second tab. The detail test checks the unpaid texts, pay, cancel after a confirm
 * dialog, and a launch without an order id.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.OrderHistory;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的预约 (opened by a server-supplied page name) and an appointment's detail: pay, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentOrdersTest {

    private HospitalBackend backend;
    private Users.User user;
    private JSONObject patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        patient = backend.patients.add(user, "张三");
    }

    /**
     * Same doctor and slot for every order; only the price differs, and with it whether the order
     * starts unpaid (50.00) or awaiting the visit (0.00).
     */
    private Orders.Order book(String price) {
        return backend.orderHistory.appointment(user, patient, 9, price, "2030-03-04 08:00-08:30");
    }

    /**
     * Switches the pager to the tab and finds that tab's fragment by the android:switcher tag
     * FragmentPagerAdapter gives it, so tab 1 is found as android:switcher:<pager id>:1, then
     * waits until its list holds count rows.
     */
    private static RecyclerView tab(AppointmentListActivity screen, int tab, int count) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.listed(list) == count);
        return list;
    }

    @Test
    public void listByStatusPaysFromARowAndOpensTheDetail() {
        Orders.Order unpaid = book("50.00");
        Orders.Order free = book("0.00");
        AppointmentListActivity screen = StandIns.launch(AppointmentListActivity.class, StandIns.route("我的预约"));
        // Newest first: the free order is row 0, shown as 待就诊, and the unpaid one is row 1.
        RecyclerView all = tab(screen, 0, 2);
        assertEquals(Arrays.asList("待就诊", "待支付"), StandIns.column(all, R.id.tv_order_status));
        // Doctor 9 is shown as 周婷, with the slot exactly as booked.
        assertEquals(Arrays.asList("周婷", "2030-03-04 08:00-08:30"), Arrays.asList(StandIns.column(all, R.id.tv_doctor_name).get(0),
                StandIns.column(all, R.id.tv_app_time).get(0)));

        // Row 1 is the unpaid order; its right button starts payment with the reservation type and
        // its id.
        StandIns.click(StandIns.row(all, 1).findViewById(R.id.btn_right));
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(Arrays.asList(OrderHistory.RESERVATION, unpaid.id), Arrays.asList(pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0),
                pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0)));
        // Tab 1 lists only the free order, so its single row opens that order's detail.
        StandIns.click(StandIns.row(tab(screen, 1, 1), 0));
        Intent detail = StandIns.startedActivities().get(0);
        assertEquals(Arrays.asList(AppointmentOrderDetailActivity.class.getName(), free.id),
                Arrays.asList(detail.getComponent().getClassName(), detail.getIntExtra("extra_order_id", 0)));
    }

    @Test
    public void detailPaysAndCancelsAfterAsking() {
        Orders.Order order = book("50.00");
        AppointmentOrderDetailActivity detail = StandIns.launch(AppointmentOrderDetailActivity.class, new Intent().putExtra("extra_order_id", order.id));
        StandIns.waitFor(() -> "待支付".equals(StandIns.text(detail, R.id.tv_status)));
        // The amount is shown with no space before 元.
        assertEquals(Arrays.asList("50.00元", "张三", "去支付", "取消订单"), Arrays.asList(StandIns.text(detail, R.id.tv_order_money),
                StandIns.text(detail, R.id.tv_patient_name), StandIns.text(detail, R.id.btn_top), StandIns.text(detail, R.id.btn_bottom)));
        StandIns.click(detail.findViewById(R.id.btn_top));
        assertEquals(OrderHistory.RESERVATION, Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));

        // Cancel asks for confirmation; afterwards the status reads 已取消, a toast confirms the
        // cancel and the pay button is hidden.
        StandIns.click(detail.findViewById(R.id.btn_bottom));
        StandIns.confirm(detail);
        StandIns.waitFor(() -> "已取消".equals(StandIns.text(detail, R.id.tv_status)));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_top).getVisibility());
        // The backend status is checked as well as the screen.
        assertEquals(Orders.CANCELED, backend.orders.find(order.id).status);

        // Without extra_order_id the screen finishes at once with its own parameter toast.
        assertTrue(StandIns.launch(AppointmentOrderDetailActivity.class, new Intent()).isFinishing());
        assertEquals("参数错误，订单ID不能为空", ShadowToast.getTextOfLatestToast());
    }
}
