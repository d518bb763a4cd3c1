/*
 * Robolectric tests for ConfirmOrderActivity, the last step before paying for a consult. setUp
 * logs in and adds one patient with full identity details. confirm() builds the order entity the
 * earlier step would pass, launches the screen and waits for the coupon query to finish. The tests
 * then press pay and check either the PayActivity intent plus the backend order, or the confirm
 * dialog the server's refusal brings up. Inquiry type 1 is a picture consult with doctor 9, and
 * type 5 is a quick consult with no doctor and a fixed price.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming a consult order: patient, doctor, price, coupons, the server's refusals, then payment. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    /**
     * The patient every order in this class is made for.
     */
    private long patientId;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        JSONObject patient = new JSONObject();
        patient.put("name", "王小明");
        patient.put("relation", 1);
        patient.put("gender", 1);
        patient.put("birth_date", "1990-03-07");
        patient.put("id_card_number", "110105199003071239");
        patientId = backend.patients.add(user, patient).getLongValue("id");
    }

    /** The intent the history step (or the triage step, for quick consults) starts this screen with. */
    private ConfirmOrderActivity confirm(int inquiryType, long doctorId, String doctorName) {
        ReqConsultApplyBean entity = new ReqConsultApplyBean();
        entity.setInquiry_type(inquiryType);
        entity.setDoctor_id(doctorId);
        entity.setPatient_id(patientId);
        entity.setOrder_source(1);
        entity.setActive_type(1);
        entity.setDescription("咳嗽三天，夜间加重");
        entity.setDiagnose("急性支气管炎");
        entity.setPictures(Collections.singletonList(backend.baseUrl() + "static/photo.png"));
        entity.getLocalData().setDoctorName(doctorName);
        // A quick consult has no doctor, so it carries its own price and department instead.
        if (inquiryType == 5) {
            entity.setPayment("29.00");
            entity.setClinical_department_id(11);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("extra_order_entity", entity);
        intent.putExtra("extra_order_coupon_id", -1);
        intent.putExtra("extra_inquiry_type", inquiryType);
        ConfirmOrderActivity activity = StandIns.launch(ConfirmOrderActivity.class, intent);
        // Pay is enabled and the coupon tip is filled only once loading is done, so the tests
        // start from a settled screen.
        StandIns.waitFor(() -> activity.btnPay.isEnabled() && activity.couponTip.getText().length() > 0);
        return activity;
    }

    private static Dialog dialog(ConfirmOrderActivity activity) {
        // The refusal dialogs are fragments tagged "DialogConfirm" that appear after the server
        // replies, so the helper waits for the tag.
        StandIns.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogConfirm") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogConfirm")).getDialog();
    }

    @Test
    public void pictureOrderShowsDoctorAndPriceAndGoesToPayment() {
        ConfirmOrderActivity activity = confirm(1, 9, "周婷");
        List<String> texts = StandIns.texts(activity.mainView);
        assertTrue(texts.contains("周婷"));
        assertTrue(texts.contains("主治医师 | 心血管内科"));
        assertTrue(texts.contains("图文问诊服务"));
        // Doctor 9's picture consult costs 30.00.
        assertTrue(texts.contains("¥ 30.00"));
        assertEquals("暂无可用优惠券 >", activity.couponTip.getText().toString());

        StandIns.click(activity.btnPay);
        StandIns.waitFor(activity::isFinishing);
        // The order is placed before payment starts, and it waits there unpaid.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(Orders.WAIT_FOR_PAY, order.status);
        assertEquals(patientId, order.patientId);
        assertEquals("30.00", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
        // Order type 1 matches the inquiry type given to confirm().
        assertEquals(1, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
    }

    @Test
    public void aRedeemedCouponLowersThePrice() {
        ConfirmOrderActivity activity = confirm(1, 9, "周婷");
        StandIns.click(activity.findViewById(R.id.rl_my_coupon));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View exchange = pop.getContentView().findViewById(R.id.btn_exchange_coupon);
        StandIns.click(exchange);
        StandIns.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_coupon));
        // Confirming with no code is refused by a toast before any request is made.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        StandIns.click(exchange);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.edt_coupon_code)).setText("ANHE5");
        StandIns.click(code.findViewById(R.id.tv_confirm_coupon));
        RecyclerView coupons = pop.getContentView().findViewById(R.id.coupon_select_dialog_recycler);
        // Redeeming a code adds one coupon to the open popup's list.
        StandIns.waitFor(() -> coupons.getChildCount() == 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        StandIns.click(coupons.getChildAt(0).findViewById(R.id.ll_layout));
        StandIns.click(pop.getContentView().findViewById(R.id.btn_confirm_coupon));
        // The screen shows the reduced total with one decimal, while the pay extra below carries
        // two.
        assertEquals("¥ 25.0", activity.tvTotal.getText().toString());

        StandIns.click(activity.btnPay);
        StandIns.waitFor(activity::isFinishing);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("25.00", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
    }

    @Test
    public void aPriceChangedSinceLoadingAsksToOrderAgain() {
        ConfirmOrderActivity activity = confirm(5, 0, null);
        // The quick-consult price comes from the entity, so the total is "¥29.0": no space after
        // the sign and one decimal.
        StandIns.waitFor(() -> "¥29.0".equals(activity.tvTotal.getText().toString()));
        // Raised on the backend after loading, so only the server sees the new price.
        backend.orders.setQuickPrice("39.00");
        try {
            StandIns.click(activity.btnPay);
            Dialog dialog = dialog(activity);
            assertTrue(StandIns.texts(dialog.getWindow().getDecorView()).contains("订单价格发生变化，请重新下单"));
            StandIns.click(dialog.findViewById(R.id.btn_positive));
            // The positive button sets RESULT_OK and finishes the screen without creating an
            // order.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
            assertTrue(backend.orders.of(user).isEmpty());
        } finally {
            // Restored even if an assertion fails.
            backend.orders.setQuickPrice("29.00");
        }
    }

    @Test
    public void aRestingDoctorOrAnOpenOrderWithTheDoctorIsRefused() {
        ConfirmOrderActivity resting = confirm(1, 3, "张伟");
        StandIns.click(resting.btnPay);
        // Doctor 3 is resting, so the server refuses the order and the dialog shows its message.
        assertTrue(StandIns.texts(dialog(resting).getWindow().getDecorView()).contains("当前医生休息中，无法下单，请联系平台客服：0000-0000000"));

        // An open order with doctor 9 for the same patient makes the next order with that doctor a
        // duplicate.
        Orders.Order open = backend.orders.create(user, 1, patientId, 9, "30.00", new JSONObject());
        ConfirmOrderActivity again = confirm(1, 9, "周婷");
        StandIns.click(again.btnPay);
        Dialog dialog = dialog(again);
        assertTrue(StandIns.texts(dialog.getWindow().getDecorView()).contains("与该医生存在进行中订单\n请勿重复"));
        StandIns.click(dialog.findViewById(R.id.btn_positive));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsultOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open.id, detail.getIntExtra("extra_order_id", 0));
        // Following the dialog opens the existing order, and no second order is made.
        assertEquals(1, backend.orders.of(user).size());
    }
}
