/*
 * Checks the prescription list in its two modes. The plain list shows all the user's prescriptions
 * and is opened from the Flutter mine page; import mode is limited to one patient and returns the
 * picked prescription. Each test registers a user with patients 张三 and 李四 and prescribes on the
 * backend. rows waits until some row shows a drug line, then reads every laid-out child. Picks
 * open PrescriptionDetailActivity for result, and in import mode its result is passed back to the
 * list by hand.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My prescriptions (我的处方): the list, its rows, paging, and picking one to import into a form. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionListActivityTest {

    /**
     * Counted across the class so each test gets a new number under the 1370020 prefix.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;
    private JSONObject zhang;
    private JSONObject li;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = backend.users.create(String.format("1370020%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        zhang = backend.patients.add(user, "张三");
        li = backend.patients.add(user, "李四");
    }

    private static RecyclerView recyclerView(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    private static List<List<String>> rows(Activity list) {
        RecyclerView recyclerView = recyclerView(list);
        // Any text beginning with 药品： means the rows are bound. The row count isn't fixed, so
        // every child on screen is read.
        StandIns.waitFor(() -> StandIns.texts(recyclerView).stream().anyMatch(t -> t.startsWith("药品：")));
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(StandIns.texts(recyclerView.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void listShowsTheUsersPrescriptionsAndARowOpensItsDetail() {
        // The rows show the date part, which is the first ten characters of create_time.
        String day = backend.records.prescribe(user, zhang, "cold").getString("create_time").substring(0, 10);
        int eye = backend.records.prescribe(user, li, "eye").getIntValue("id");
        // As the Flutter mine page opens it: with the account's id (as an int) for a patient id (a long).
        StandIns.consented();
        UserManager.get().setId(user.id);
        // The route name is used as the mine page sends it, with an empty arguments map.
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName("navite_recipe").arguments(new HashMap<>()).build());
        PrescriptionListActivity list = StandIns.launch(PrescriptionListActivity.class, StandIns.startedActivities().get(0));

        // The later eye prescription is listed first and carries an extra leading text. Both are
        // marked as not yet bought.
        assertEquals(Arrays.asList(
                Arrays.asList("24小时门诊", "干眼症", day, "药品：玻璃酸钠滴眼液", "未购药"),
                Arrays.asList("急性上呼吸道感染", day, "药品：阿莫西林胶囊、复方甘草片", "未购药")), rows(list));
        assertTrue(StandIns.texts(list.getWindow().getDecorView()).contains("我的处方"));

        StandIns.click(recyclerView(list).getChildAt(0));
        ShadowActivity.IntentForResult detail = Shadows.shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PrescriptionDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The read-only and import flags are read with a default of true, so false proves the list
        // put them in as false.
        assertEquals(eye, detail.intent.getIntExtra("extra_prescription_id", 0));
        assertEquals("西药处方", detail.intent.getStringExtra("title"));
        assertFalse(detail.intent.getBooleanExtra("extra_read_only", true));
        assertFalse(detail.intent.getBooleanExtra("extra_import_prescription", true));
    }

    @Test
    public void secondPageIsAppendedWhenTheListEndIsReached() {
        // Eleven prescriptions make one full page of ten plus one on the next page.
        for (int i = 0; i < 11; i++) {
            backend.records.prescribe(user, zhang, "cold");
        }
        PrescriptionListActivity list = StandIns.launch(PrescriptionListActivity.class, new Intent());
        rows(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView(list).getAdapter();
        assertEquals(10, adapter.getData().size());

        // Scrolling to the last row asks for page two, which is appended to the first rather than
        // replacing it.
        recyclerView(list).scrollToPosition(adapter.getItemCount() - 1);
        StandIns.waitFor(() -> adapter.getData().size() == 11);
    }

    @Test
    public void importModeListsOnlyThatPatientsPrescriptionsAndReturnsThePick() {
        int cold = backend.records.prescribe(user, zhang, "cold").getIntValue("id");
        backend.records.prescribe(user, li, "eye");
        // As the chronic-disease and pharmacist forms open it for their chosen patient.
        PrescriptionListActivity list = StandIns.launch(PrescriptionListActivity.class, new Intent()
                .putExtra("extra_import_prescription", true).putExtra("extra_patient_id", zhang.getLongValue("id")));
        // The patient id narrows the list to 张三's one prescription.
        List<List<String>> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("急性上呼吸道感染", rows.get(0).get(0));

        StandIns.click(recyclerView(list).getChildAt(0));
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(list).getNextStartedActivityForResult();
        PrescriptionDetailActivity detail = StandIns.launch(PrescriptionDetailActivity.class, opened.intent);
        // The detail page loads in a WebView whose URL carries the prescription id and
        // input_state=true for import mode.
        assertTrue(((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView)).getUrl()
                .endsWith("html5/#/pages/prescription/detail?id=" + cold + "&input_state=true"));

        // The page's import button.
        StandIns.openLink(detail, "info://?action=input");
        // The page's import link finishes the detail with RESULT_OK.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());

        Shadows.shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        // After the result reaches the list, idling the main looper lets the list finish with the
        // picked prescription, whose id is the cold one.
        ShadowLooper.idleMainLooper();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        ResPrescriptionListBean.DataBean bean = Shadows.shadowOf(list).getResultIntent().getParcelableExtra("result_selected_prescription");
        assertEquals(cold, bean.getId());
    }
}
