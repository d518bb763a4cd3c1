/*
 * Drives the chronic renewal form end to end under Robolectric, once for each of its two branches:
 * an imported prescription and uploaded photos. Each test opens ChronicApplyActivity for doctor 1
 * with no patient, fills the basic-info fragment and picks the prescription source in the type
 * dialog. It then fills the fragment that source shows; that fragment's submit starts
 * ConfirmOrderActivity for result. order() launches that screen from the started intent, pays, and
 * returns the PayActivity intent. Assertions read the stored order back from the HospitalBackend
 * kept in setUp, using the order id carried in that intent.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConfirmOrderActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chronic renewal (慢病续方): basic information, then a prescription imported or photos uploaded, then the order. */
@RunWith(RobolectricTestRunner.class)
public class ChronicApplyTest {

    /**
     * Set before each test; the tests add patients and prescriptions to it and read the resulting
     * orders back from it.
     */
    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        StandIns.consented();
        // Kept because the patients and prescriptions each test creates are added under this user.
        user = StandIns.login();
    }

    /** As the doctor's page opens it for doctor 1 (李明), with no patient chosen. */
    private static ChronicApplyActivity open() {
        // With patient id 0 the form takes no patient from the intent. The first test adds one
        // before opening and waits for its name to show; the second supplies one through the
        // Flutter event.
        return StandIns.launch(ChronicApplyActivity.class, new Intent().putExtra("extra_doctor_id", 1L)
                .putExtra("extra_order_source", 1).putExtra("extra_patient_id", 0L).putExtra("extra_order_free", false));
    }

    private static <T> T fragment(ChronicApplyActivity apply, Class<T> type) {
        // The lookup relies on each fragment being added with its simple class name as tag;
        // Class.cast passes a null result through unchanged.
        return type.cast(apply.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Height and weight, then the prescription's source: 本地上传 or 导入处方. */
    private static void basicInfo(ChronicApplyActivity apply, int source) {
        ChronicApplyBasicInfoFragment basic = fragment(apply, ChronicApplyBasicInfoFragment.class);
        // Next is checked against the chosen patient, so the step waits until the patient's name
        // has loaded before pressing it.
        StandIns.waitFor(() -> basic.tvPatientName.getText().length() > 0);
        basic.edtHeight.setText("172");
        basic.edtWeight.setText("65");
        StandIns.click(basic.btnNext);
        // Next shows the source dialog under this tag; source is the id of the option view inside
        // it, tv_import_prescription or tv_local_upload.
        DialogFragment type = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("DialogPrescriptionImportType");
        StandIns.click(type.getDialog().findViewById(source));
    }

    /** The order screen, paid for once it shows the doctor's price: the PayActivity it opens. */
    private static Intent order(Activity form) {
        // The form starts the order screen for result rather than it being opened here, so the
        // intent the form built is taken from its shadow and launched directly.
        ConfirmOrderActivity confirm = StandIns.launch(ConfirmOrderActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        TextView total = confirm.findViewById(R.id.tv_total);
        // Pay is pressed only once the button is enabled and the total shows the doctor's renewal
        // price. This proves the order is priced from the doctor's data before it is paid.
        StandIns.waitFor(() -> confirm.findViewById(R.id.btn_pay).isEnabled() && "¥ 29.00".equals(total.getText().toString()));
        // The result is discarded; the call is made for its effect, so that the list read after
        // the click starts with what the pay button opened.
        StandIns.startedActivities();
        StandIns.click(confirm.findViewById(R.id.btn_pay));
        // Paying finishes the order screen; waiting for that makes sure the pay screen has been
        // started before the list is read.
        StandIns.waitFor(confirm::isFinishing);
        return StandIns.startedActivities().get(0);
    }

    @Test
    public void renewalWithAnImportedPrescriptionIsOrderedAtTheDoctorsPrice() {
        JSONObject self = backend.patients.add(user, "张三");
        // The id of this patient's only prescription, compared later with prescription_id on the
        // stored order.
        int cold = backend.records.prescribe(user, self, "cold").getIntValue("id");
        ChronicApplyActivity apply = open();
        basicInfo(apply, R.id.tv_import_prescription);

        PrescriptionImportFragment imported = fragment(apply, PrescriptionImportFragment.class);
        // Submitting before anything is imported is refused with a toast asking for the
        // prescription.
        StandIns.click(imported.btnSubmit);
        assertEquals("请导入治疗建议", ShadowToast.getTextOfLatestToast());
        StandIns.click(imported.tvImportPrescription);
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        // The prescription picker is asked for the patient chosen on the basic-info step, which is
        // the one added above.
        assertEquals(self.getLongValue("id"), pick.intent.getLongExtra("extra_patient_id", 0));
        // The patient's prescription as the list hands it back once its detail page confirms the import.
        RecyclerView list = StandIns.launch(PrescriptionListActivity.class, pick.intent).findViewById(R.id.recyclerView);
        // Exactly one row is expected: the prescription created at the start of the test.
        StandIns.waitFor(() -> StandIns.listed(list) == 1);
        // The row's bean goes back as the Parcelable extra result_selected_prescription; the
        // diagnosis check that follows shows the fragment filled itself from that bean.
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("result_selected_prescription", (android.os.Parcelable) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)));
        assertEquals("急性上呼吸道感染", imported.tvDiagnose.getText().toString());
        StandIns.click(imported.btnSubmit);
        // Once a prescription is imported, the renewal reason is the next field checked.
        assertEquals("续方原因不能为空", ShadowToast.getTextOfLatestToast());
        imported.edtDiseaseDescribe.setText("血压平稳，需继续服药");
        StandIns.click(imported.btnSubmit);

        Intent pay = order(apply);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Order type and amount reach PayActivity as extras; the amount is the plain string 29.00,
        // without the currency sign the order screen shows.
        assertEquals(3, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
        assertEquals("29.00", pay.getStringExtra(PayActivity.EXTRA_PAY_MONEY));
        // The order id in the pay intent is the key to the stored order; its form holds the fields
        // entered on each step, height included.
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(1L, order.doctorId);
        assertEquals(cold, order.form.getIntValue("prescription_id"));
        assertEquals("172", order.form.getString("height"));
        assertEquals("血压平稳，需继续服药", order.form.getString("continue_prescription_reason"));
    }

    @Test
    public void aPatientAddedOnTheFlutterPageThenUploadedPhotosMakeTheOrder() throws IOException {
        ChronicApplyActivity apply = open();
        ChronicApplyBasicInfoFragment basic = fragment(apply, ChronicApplyBasicInfoFragment.class);
        StandIns.click(basic.btnNext);
        // No patient has been chosen yet, so Next is refused and the form stays on basic info.
        assertEquals("请先选择患者", ShadowToast.getTextOfLatestToast());
        // The Flutter page that adds a patient tells the form.
        JSONObject added = backend.patients.add(user, "张三");
        // The new patient reaches the form as a JSON string under bean in an on_patient_change
        // event, the way the Flutter page sends it.
        FlutterBoost.instance().sendEventToNative("on_patient_change", Collections.singletonMap("bean", added.toJSONString()));
        basicInfo(apply, R.id.tv_local_upload);

        LocalUploadFragment upload = fragment(apply, LocalUploadFragment.class);
        StandIns.click(upload.btnSubmit);
        assertEquals("请上传药品/治疗建议单照片", ShadowToast.getTextOfLatestToast());
        // Tapping the first cell of the empty photo grid starts the image picker for result.
        StandIns.click(StandIns.row(upload.rvPhotos, 0));
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        // Only a real file is needed here; its path is what the picker result hands to the form.
        File photo = File.createTempFile("prescription", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // The picker answers with its own result code and an ArrayList of ImageItem under
        // EXTRA_RESULT_ITEMS, which is what the upload fragment reads.
        shadowOf(apply).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        // The count text turns to 1/9 once the picked photo is in the grid; the test waits for
        // that before it submits.
        StandIns.waitFor(() -> "1/9".equals(upload.tvPhotoCount.getText().toString()));
        upload.edtDiseaseDescribe.setText("药已用完");
        StandIns.click(upload.btnSubmit);

        Orders.Order order = backend.orders.find(order(apply).getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(added.getLongValue("id"), order.patientId);
        // The order stores each picture as a URL under the backend's media/content/ path, not as
        // the local file path, so the photo was uploaded before the order was made.
        assertTrue(order.form.getJSONArray("pictures").getString(0).startsWith(backend.baseUrl() + "media/content/"));
    }
}
