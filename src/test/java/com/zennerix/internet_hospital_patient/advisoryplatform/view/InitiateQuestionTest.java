/*
 * Takes a paid question through InitiateQuestionActivity's two fragments, the confirmation screen
 * and the hand-off to PayActivity, against HospitalBackend. The basic-info fragment must refuse
 * "next" first without a patient and then without a description. A patient is then added on the
 * backend and a Flutter event makes the form reload. The department fragment refuses to submit
 * with no tag picked; after the first tag is picked it starts
 * ConfirmationQuestionConsultationActivity for a result, which the test launches itself. Paying
 * there finishes that screen and starts PayActivity, whose extras and the backend's stored order
 * are checked.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A paid question on the consult platform (发起提问): patient and description, departments, the order, payment. */
@RunWith(RobolectricTestRunner.class)
public class InitiateQuestionTest {

    @Test
    public void aQuestionGoesThroughBothStepsToTheOrderAndPayment() {
        // The backend is set up before consent and login, because login() creates the account on
        // it.
        HospitalBackend backend = StandIns.backend();
        StandIns.consented();
        Users.User user = StandIns.login();
        // As the platform's 提问 header opens it.
        InitiateQuestionActivity ask = StandIns.launch(InitiateQuestionActivity.class, new Intent());
        // Both fragments are looked up by their class-name tags, and their views are reached
        // through the fragments' fields.
        QuestionBasicInfoFragment basic = (QuestionBasicInfoFragment) ask.getSupportFragmentManager().findFragmentByTag("QuestionBasicInfoFragment");
        StandIns.click(basic.btnNext);
        // Each refused step is detected only by the text of the latest toast.
        assertEquals("请先选择患者", ShadowToast.getTextOfLatestToast());
        // A patient added on the Flutter page: it asks the form to reload its list.
        long patient = backend.patients.add(user, "张三").getLongValue("id");
        // This mirrors the Flutter page's "on_patient_change" event with refresh_list "1". Without
        // it the form keeps its empty patient list.
        FlutterBoost.instance().sendEventToNative("on_patient_change", Collections.singletonMap("refresh_list", "1"));
        // The reload is asynchronous, so the test waits for the name to appear rather than
        // checking at once.
        StandIns.waitFor(() -> "张三".equals(basic.tvPatientName.getText().toString()));
        StandIns.click(basic.btnNext);
        assertEquals("病情描述不能为空", ShadowToast.getTextOfLatestToast());
        basic.edtDiseaseDescribe.setText("反复头痛一个月，该挂哪个科？");
        StandIns.click(basic.btnNext);

        QuestionDepartmentFragment departments = (QuestionDepartmentFragment) ask.getSupportFragmentManager().findFragmentByTag("QuestionDepartmentFragment");
        // Waits for the backend's five department tags to be laid out.
        StandIns.waitFor(() -> departments.tagFlowLayout.getChildCount() == 5);
        StandIns.click(departments.getView().findViewById(R.id.btn_submit));
        assertEquals("请至少选择一个科室", ShadowToast.getTextOfLatestToast());
        // The first tag must end up as department id 1 in the stored order.
        StandIns.click(departments.tagFlowLayout.getChildAt(0));
        StandIns.click(departments.getView().findViewById(R.id.btn_submit));

        // getNextStartedActivityForResult consumes the for-result start. The confirmation screen
        // is launched by hand with its intent.
        ConfirmationQuestionConsultationActivity confirm = StandIns.launch(ConfirmationQuestionConsultationActivity.class,
                shadowOf(ask).getNextStartedActivityForResult().intent);
        // Paying is possible only once the button is enabled and the total ￥19.90 has loaded.
        StandIns.waitFor(() -> confirm.btnPay.isEnabled() && "￥19.90".equals(confirm.tvTotal.getText().toString()));
        assertEquals("张三", confirm.tvPatientName.getText().toString());
        // Drains the starts recorded so far, so the list read after paying holds only what the pay
        // tap started.
        StandIns.startedActivities();
        StandIns.click(confirm.btnPay);
        StandIns.waitFor(confirm::isFinishing);
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(10, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
        assertEquals("19.90", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
        // The order id extra links the pay screen to the backend's order. That order must carry
        // the added patient's id and the department ids [1].
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(patient, order.patientId);
        assertEquals(Arrays.asList(1), order.form.getJSONArray("department_ids"));
    }
}
