/*
 * Robolectric tests for the pharmacist screens, run as a logged-in user. The list, opened through
 * its route name, starts with three pharmacists, and the tests narrow it by keyword and by city
 * filter. From a row, a tap on the consult button starts the apply screen and a tap on the row
 * starts the pharmacist's page. The detail tests launch the page with the id as an int and with no
 * id at all, then check its text, the follow toggle against the backend, and the screens it
 * starts.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorEvaluationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pharmacists: the list (reached by its page name) with its filters, and a pharmacist's page. */
@RunWith(RobolectricTestRunner.class)
public class PharmacistTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    @Test
    public void listFiltersByKeywordAndCityAndOpensPharmacistOrConsult() {
        PharmacistListActivity list = StandIns.launch(PharmacistListActivity.class, StandIns.route("用药咨询"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for the first page to load, in the order the backend returns it.
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("钱红", "冯军", "何静")));

        EditText box = list.findViewById(R.id.edt_search_key);
        box.setText("儿童");
        // Sends the keyboard's search action, which is what runs the search. Setting the text
        // alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Collections.singletonList("冯军")));
        // 冯军's row keeps its consult entry disabled.
        assertFalse(StandIns.row(rows, 0).findViewById(R.id.ll_medicine_consult).isEnabled());
        // The clear icon removes the keyword and brings back all three pharmacists.
        StandIns.click(list.findViewById(R.id.iv_icon_delete));
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).size() == 3);

        // Picks the city from the two-level filter by row position, which leaves only 钱红.
        StandIns.pickFilter(list, R.id.tv_city, R.id.rv_province, 2, R.id.rv_city, 0);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Collections.singletonList("钱红")));

        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_medicine_consult));
        StandIns.click(StandIns.row(rows, 0));
        // The two clicks start two activities, listed in the order they were clicked.
        List<Intent> started = StandIns.startedActivities();
        assertEquals(MedicineConsultApplyActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The list passes the id as a long.
        assertEquals(13L, started.get(0).getLongExtra("extra_pharmacist_id", 0));
        assertEquals(PharmacistDetailActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(13L, started.get(1).getLongExtra("extra_pharmacist_id", 0));
    }

    @Test
    public void pageOpenedWithAnIntIdShowsThePharmacistFollowsReviewsAndConsult() {
        // Web pages and the question page put the id as an int.
        PharmacistDetailActivity page = StandIns.launch(PharmacistDetailActivity.class, new Intent()
                .putExtra("extra_pharmacist_id", 13).putExtra("extra_pharmacist_name", "钱红"));
        TextView name = page.findViewById(R.id.tv_doctor_name);
        StandIns.waitFor(() -> "钱红".equals(name.getText().toString()));
        // The title is the pharmacist's name followed by "药师诊室".
        assertEquals("钱红药师诊室", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥9.90", ((TextView) page.findViewById(R.id.tv_medicine_consult_price)).getText().toString());
        // Two reviews are expected in the page's comment list.
        assertEquals(2, page.rvComments.getAdapter().getItemCount());

        TextView follow = page.findViewById(R.id.tv_doctor_concern);
        StandIns.click(follow);
        // The label changes only after the server replies, so the test waits before checking that
        // the backend records the follow.
        StandIns.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(backend.doctors.follows(user, 13));
        StandIns.click(follow);
        StandIns.waitFor(() -> "+关注".equals(follow.getText().toString()));
        // A second tap unfollows, shows a toast and resets the label.
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.doctors.follows(user, 13));

        StandIns.click(page.findViewById(R.id.btn_view_all_eval));
        StandIns.click(page.findViewById(R.id.ctl_medicine_consult));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(DoctorEvaluationActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Both extras carry 13 as a long, even though the page was opened with an int.
        assertEquals(13L, started.get(0).getLongExtra("extra_doctor_id", 0));
        assertEquals(MedicineConsultApplyActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(13L, started.get(1).getLongExtra("extra_pharmacist_id", 0));
    }

    @Test
    public void pageWithoutAPharmacistIdSaysParameterError() {
        PharmacistDetailActivity page = StandIns.launch(PharmacistDetailActivity.class, new Intent());
        // With no id the page finishes in onCreate and toasts a parameter error, so nothing is
        // loaded.
        assertTrue(page.isFinishing());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
    }
}
