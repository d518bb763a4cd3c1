/*
 * Follows two flows that start from events posted to EventBus while MainActivity is open. Code 21
 * with a doctor opens the refill form, and code 20 with patient, doctor and order opens the
 * past-prescription picker, which sends its pick into the consult chat. The event helper launches
 * MainActivity, collects what it started, posts the CommonEvent and returns the first screen
 * started in answer. Screens started for result are fed back by hand with receiveResult, and
 * launched screens are closed after each test.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescription refill (续方开药) and asking the doctor in chat to prescribe, both from MainActivity's events. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionApplyTest {

    private HospitalBackend backend;
    private Users.User user;

    @After
    public void closeScreens() {
        StandIns.closeLaunched();
    }

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // A user already logged in; the tests add patients and prescriptions to it on the backend.
        user = StandIns.loggedInPatient();
    }

    /** The app's main screen gets the event (as the chat's cards post it) and starts a screen. */
    private static Intent event(int code, Map<String, Object> extend) {
        StandIns.launch(MainActivity.class, new Intent());
        StandIns.startedActivities();
        EventBus.getDefault().post(new CommonEvent(code, extend));
        return StandIns.startedActivities().get(0);
    }

    @Test
    public void refillPicksAPastPrescriptionAndGoesThroughItsChecksToPayment() {
        JSONObject zhang = backend.patients.add(user, "张三");
        backend.patients.add(user, "李四");
        // Ten eye prescriptions then one cold one give 张三 eleven. The picker's first page of ten
        // then needs a second load, and the cold one is the only match for the later search.
        for (int i = 0; i < 10; i++) {
            backend.records.prescribe(user, zhang, "eye");
        }
        int cold = backend.records.prescribe(user, zhang, "cold").getIntValue("id");
        Map<String, Object> doctor = new HashMap<>();
        doctor.put("doctor_id", 1L);
        doctor.put("doctor_name", "李明");
        PrescriptionApplyActivity apply = StandIns.launch(PrescriptionApplyActivity.class, event(21, doctor));

        // The patients come newest first, the first one chosen; 张三 is picked.
        RecyclerView patients = apply.findViewById(R.id.rv_patient);
        // 李四 was added last and is listed first, so row 1 selects 张三.
        StandIns.waitFor(() -> StandIns.listed(patients) == 2);
        assertEquals("李四", StandIns.column(patients, R.id.tv_patient_name).get(0));
        StandIns.click(StandIns.row(patients, 1));
        // Applying before a prescription is picked shows a dialog asking for one, which is closed
        // with its positive button.
        StandIns.click(apply.findViewById(R.id.btn_apply));
        assertTrue(StandIns.texts(StandIns.confirmDialog(apply).getWindow().getDecorView()).contains("请先选择线上历史处方"));
        StandIns.click(StandIns.confirmDialog(apply).findViewById(R.id.btn_positive));

        // 张三's past prescriptions, ten a page, then searched.
        // The list's empty view (in the adapter's frame) leads to them.
        StandIns.click(((ViewGroup) StandIns.row(apply.findViewById(R.id.rv_prescription), 0)).getChildAt(0));
        // With no prescription picked, the list shows its empty view, whose first child starts the
        // history picker for result.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        PrescriptionHistoryListActivity history = StandIns.launch(PrescriptionHistoryListActivity.class, pick.intent);
        StandIns.waitFor(() -> StandIns.listed(history.recyclerView) == 10);
        // Reaching row 10 loads the next page, taking the list from ten rows to eleven.
        StandIns.row(history.recyclerView, 10);
        StandIns.waitFor(() -> StandIns.listed(history.recyclerView) == 11);
        // Searching a diagnosis word narrows the list to the single cold prescription.
        history.editSearch.setText("上呼吸道");
        history.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.waitFor(() -> StandIns.listed(history.recyclerView) == 1);
        assertEquals("诊断：急性上呼吸道感染", StandIns.column(history.recyclerView, R.id.tv_diagnose).get(0));
        StandIns.click(StandIns.row(history.recyclerView, 0).findViewById(R.id.tv_user_item));
        // The picker's result is handed to the form by hand, and the form then shows the picked
        // diagnosis.
        shadowOf(apply).receiveResult(pick.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("诊断：急性上呼吸道感染", ((TextView) apply.findViewById(R.id.tv_diagnose)).getText().toString());

        ((EditText) apply.findViewById(R.id.edt_comments)).setText("药快吃完了");
        // The counter shows the remark's length over its 300-character limit: 药快吃完了 is five
        // characters, so 5/300.
        assertEquals("5/300", ((TextView) apply.findViewById(R.id.tv_length)).getText().toString());
        // The confirmation box first, then the drug check: one of its drugs is withdrawn.
        StandIns.click(apply.findViewById(R.id.btn_apply));
        // The first apply only shows the confirmation box, whose positive button ticks the
        // checkbox. The second apply runs the drug check, which warns that one drug is withdrawn.
        StandIns.click(StandIns.confirmDialog(apply).findViewById(R.id.btn_positive));
        assertTrue(((CheckBox) apply.findViewById(R.id.cb_check_confirm)).isChecked());
        StandIns.click(apply.findViewById(R.id.btn_apply));
        StandIns.waitFor(() -> StandIns.texts(StandIns.confirmDialog(apply).getWindow().getDecorView()).contains(
                "处方中的复方甘草片已下架，医生将为您调整用药，是否继续申请？"));
        StandIns.click(StandIns.confirmDialog(apply).findViewById(R.id.btn_positive));

        // Going on starts the order confirmation for result. Paying waits until the button is
        // enabled and the total reads ¥20.0.
        ConfirmOrderActivity confirm = StandIns.launch(ConfirmOrderActivity.class, shadowOf(apply).getNextStartedActivityForResult().intent);
        StandIns.waitFor(() -> confirm.btnPay.isEnabled() && "¥20.0".equals(confirm.tvTotal.getText().toString()));
        assertEquals("李明", confirm.tvDoctorName.getText().toString());
        StandIns.startedActivities();
        StandIns.click(confirm.btnPay);
        StandIns.waitFor(confirm::isFinishing);
        // Paying finishes the confirmation and starts PayActivity with order type 7 and the amount
        // with two decimals.
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(7, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
        assertEquals("20.00", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
        // The stored order ties the payment to 张三, the cold prescription and the remark typed
        // earlier.
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(zhang.getLongValue("id"), order.patientId);
        assertEquals(cold, order.form.getIntValue("prescription_id"));
        assertEquals("药快吃完了", order.form.getString("remark"));
    }

    @Test
    public void withoutAPatientTheRefillAsksForOneBeforeThePastPrescriptions() {
        Map<String, Object> doctor = new HashMap<>();
        doctor.put("doctor_id", 1L);
        doctor.put("doctor_name", "李明");
        PrescriptionApplyActivity apply = StandIns.launch(PrescriptionApplyActivity.class, event(21, doctor));
        StandIns.startedActivities();

        // No patient exists, so the empty view asks for one in a dialog instead of starting the
        // picker.
        StandIns.click(((ViewGroup) StandIns.row(apply.findViewById(R.id.rv_prescription), 0)).getChildAt(0));
        assertTrue(StandIns.texts(StandIns.confirmDialog(apply).getWindow().getDecorView()).contains("请先选择就诊人"));
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void askingTheDoctorToPrescribeSendsTheRequestIntoTheConsultGroup() {
        JSONObject zhang = backend.patients.add(user, "张三");
        backend.records.prescribe(user, zhang, "eye");
        // A team for doctor1 is created and its chat opened first, so the request later lands in a
        // chat screen that is already showing.
        String team = StandIns.createTeam("doctor1");
        IMLoginManager.get().startGroupChat(RuntimeEnvironment.getApplication(), team);
        MessageActivity chat = StandIns.launch(MessageActivity.class, StandIns.startedActivities().get(0));

        Map<String, Object> args = new HashMap<>();
        args.put("patient_id", zhang.getLongValue("id"));
        args.put("doctor_id", 1L);
        args.put("order_id", 5);
        args.put("doctor_name", "李明");
        // Code 20 opens the picker straight for 张三, skipping the form. His one prescription is
        // picked and confirmed, which finishes the picker.
        PrescriptionHistoryListActivity history = StandIns.launch(PrescriptionHistoryListActivity.class, event(20, args));
        StandIns.waitFor(() -> StandIns.listed(history.recyclerView) == 1);
        StandIns.click(StandIns.row(history.recyclerView, 0).findViewById(R.id.tv_user_item));
        StandIns.click(StandIns.confirmDialog(history).findViewById(R.id.btn_positive));
        assertTrue(history.isFinishing());

        RecyclerView messages = StandIns.find(chat.getWindow().getDecorView(), RecyclerView.class);
        // The request appears as a chat message naming the prescription's drug and spec.
        StandIns.waitFor(() -> StandIns.texts(messages).contains("玻璃酸钠滴眼液 0.1%*5ml"));
    }
}
