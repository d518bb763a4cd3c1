/*
 * Robolectric tests for asking a pharmacist: MedicineConsultApplyActivity's two fragments
 * (patient, then question), the ConfirmMedicineOrderActivity it starts for a result, and the
 * PayActivity or order detail that follows. setUp records consent and logs in. open() launches the
 * apply screen for pharmacist 13, and fragment() looks up its steps by class name. confirm()
 * launches the order screen from the intent the apply screen produced, or from one the test
 * builds. Orders are checked on the backend through the order id carried in the pay intent.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a pharmacist (用药咨询): patient, question, the order and its refusals, then payment. */
@RunWith(RobolectricTestRunner.class)
public class MedicineConsultApplyTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        StandIns.consented();
        user = StandIns.login();
    }

    /** As the pharmacist's page (and list) open it: 钱红's id as a long. */
    private static MedicineConsultApplyActivity open() {
        // The id goes in as a long, and the later asserts expect this pharmacist to be 钱红 at 9.90.
        return StandIns.launch(MedicineConsultApplyActivity.class, new Intent().putExtra("extra_pharmacist_id", 13L));
    }

    private static <T> T fragment(MedicineConsultApplyActivity apply, Class<T> type) {
        // Works only because each step's fragment is tagged with its simple class name. It returns
        // null when no such fragment is attached, and cast throws if the tag holds another type.
        return type.cast(apply.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The order screen once it shows the pharmacist's price. */
    private static ConfirmMedicineOrderActivity confirm(Intent intent) {
        ConfirmMedicineOrderActivity confirm = StandIns.launch(ConfirmMedicineOrderActivity.class, intent);
        // Pay is enabled and the total reads "¥ 9.90" only after the price has loaded, so clicking
        // earlier would test a half-loaded screen.
        StandIns.waitFor(() -> confirm.btnPay.isEnabled() && "¥ 9.90".equals(confirm.tvTotal.getText().toString()));
        // Called only for its effect, before the tests read the started activity that follows the
        // pay click as entry 0.
        StandIns.startedActivities();
        return confirm;
    }

    @Test
    public void bothStepsLeadToTheOrderAndPayment() {
        JSONObject self = backend.patients.add(user, "张三");
        MedicineConsultApplyActivity apply = open();
        MedConsultBasicInfoFragment basic = fragment(apply, MedConsultBasicInfoFragment.class);
        // The only patient is picked on its own, so the test waits for that name instead of using
        // the picker.
        StandIns.waitFor(() -> "张三".equals(basic.tvPatientName.getText().toString()));
        StandIns.click(basic.btnNext);

        MedConsultApplyInfoFragment info = fragment(apply, MedConsultApplyInfoFragment.class);
        StandIns.click(info.btnSubmit);
        // An empty question stops at a toast. The screen does not start the confirm step.
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        info.edtDiseaseDescribe.setText("降压药能否与感冒药同服？");
        StandIns.click(info.btnSubmit);

        // The apply screen starts the confirm screen for a result, so its intent is taken from
        // there and launched directly.
        ConfirmMedicineOrderActivity confirm = confirm(shadowOf(apply).getNextStartedActivityForResult().intent);
        assertEquals("钱红", confirm.tvDoctorName.getText().toString());
        StandIns.click(confirm.btnPay);
        // The order screen finishes itself once the order is placed and payment is started.
        StandIns.waitFor(confirm::isFinishing);
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Order type 8 is the same type the last test uses when it creates an open pharmacist
        // order.
        assertEquals(8, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
        assertEquals("9.90", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(13L, order.doctorId);
        assertEquals(self.getLongValue("id"), order.patientId);
        assertEquals("降压药能否与感冒药同服？", order.form.getString("description"));
    }

    @Test
    public void aPrescriptionImportedForOnePatientIsNotSentWithTheNextOne() {
        JSONObject self = backend.patients.add(user, "张三");
        backend.records.prescribe(user, self, "cold");
        long other = backend.patients.add(user, "李四").getLongValue("id");
        MedicineConsultApplyActivity apply = open();
        MedConsultBasicInfoFragment basic = fragment(apply, MedConsultBasicInfoFragment.class);
        StandIns.waitFor(() -> "张三".equals(basic.tvPatientName.getText().toString()));
        StandIns.click(basic.btnNext);
        MedConsultApplyInfoFragment info = fragment(apply, MedConsultApplyInfoFragment.class);
        StandIns.click(info.tvImportPrescription);
        // Import starts the prescription list for a result. The test launches that list with the
        // same intent to get a real prescription item, then hands it back through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        RecyclerView list = StandIns.launch(PrescriptionListActivity.class, pick.intent).findViewById(R.id.recyclerView);
        // Only 张三 has a prescription, so exactly one row is expected.
        StandIns.waitFor(() -> StandIns.listed(list) == 1);
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("result_selected_prescription", (android.os.Parcelable) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)));

        StandIns.click(info.btnPrevious);
        StandIns.click(basic.tvPatientName);
        DialogFragment picker = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("DialogPatientPicker");
        // Row 1 of the picker is 李四, the second patient added.
        StandIns.click(StandIns.row(picker.getDialog().findViewById(R.id.rv_content), 1));
        assertEquals("李四", basic.tvPatientName.getText().toString());
        StandIns.click(basic.btnNext);
        info.edtDiseaseDescribe.setText("能否停药？");
        StandIns.click(info.btnSubmit);
        ConfirmMedicineOrderActivity confirm = confirm(shadowOf(apply).getNextStartedActivityForResult().intent);
        StandIns.click(confirm.btnPay);
        StandIns.waitFor(confirm::isFinishing);
        Orders.Order order = backend.orders.find(StandIns.startedActivities().get(0).getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(other, order.patientId);
        // Switching to another patient must drop the prescription imported for the first one, so
        // the order carries no prescription_id.
        assertNull(order.form.get("prescription_id"));
    }

    @Test
    public void aPatientComesFirstAndTheServerRefusesAChangedPriceOrAnOpenConsult() {
        // Next with no patient is refused with a toast.
        StandIns.click(fragment(open(), MedConsultBasicInfoFragment.class).btnNext);
        assertEquals("请先选择患者", ShadowToast.getTextOfLatestToast());

        long patient = backend.patients.add(user, "张三").getLongValue("id");
        // Builds the entity that the two steps would pass along, so the confirm screen can be
        // tested on its own.
        ReqMedicineConsultApplyBean entity = new ReqMedicineConsultApplyBean();
        entity.setDoctor_id(13);
        entity.setPatient_id(patient);
        entity.setDescription("能否停药？");
        Intent intent = new Intent().putExtra("extra_order_entity", entity);
        // The screen has already loaded 9.90 here, so the price changed below is seen only by the
        // server when pay is clicked.
        ConfirmMedicineOrderActivity changed = confirm(intent);
        JSONObject service = backend.seed.getJSONObject("doctors").getJSONArray("doctors").getJSONObject(12)
                .getJSONArray("services").getJSONObject(0);
        service.put("price", "12.90");
        try {
            StandIns.click(changed.btnPay);
            assertTrue(StandIns.texts(StandIns.confirmDialog(changed).getWindow().getDecorView()).contains("订单价格发生变化，请重新下单"));
        } finally {
            service.put("price", "9.90");
        }

        // An unpaid type-8 order for the same patient and pharmacist, so the next order is refused
        // as a duplicate.
        Orders.Order open = backend.orders.create(user, 8, patient, 13, "9.90", new JSONObject());
        ConfirmMedicineOrderActivity repeated = confirm(intent);
        StandIns.click(repeated.btnPay);
        // The dialog's positive button leads to the existing order, not to payment.
        StandIns.click(StandIns.confirmDialog(repeated).findViewById(R.id.btn_positive));
        Intent detail = StandIns.startedActivities().get(0);
        assertEquals(ConsultOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open.id, detail.getIntExtra("extra_order_id", 0));
        assertTrue(detail.getBooleanExtra("extra_is_wz", false));
    }
}
