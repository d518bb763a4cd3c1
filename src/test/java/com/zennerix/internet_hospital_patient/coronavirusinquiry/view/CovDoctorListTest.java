/*
 * Opens the COVID-consult doctor list through StandIns.route and checks its listing, its search
 * and the entry button on each row. The list first shows four doctors in a fixed order. A search
 * for 呼吸 submitted with the IME search action narrows the list to two: the entry cell of the
 * offline doctor is disabled and the online doctor's is enabled. Tapping the enabled cell must
 * start CovInquiryApplyActivity with doctor id 11 passed as a long.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The COVID-consult doctor list, reached by its page name. */
@RunWith(RobolectricTestRunner.class)
public class CovDoctorListTest {

    @Test
    public void listsCovidConsultDoctorsAndOnlyReachableOnesOpenTheApplication() {
        StandIns.login();
        CovDoctorListActivity list = StandIns.launch(CovDoctorListActivity.class, StandIns.route("新冠咨询"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so this waits; the names must match in exactly this order.
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("李明", "张伟", "杨光", "孙丽")));

        EditText box = list.findViewById(R.id.edt_search_key);
        box.setText("呼吸");
        // The query is submitted through the IME search action, the same action a keyboard's
        // search key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("张伟", "孙丽")));
        assertFalse("offline", StandIns.row(rows, 0).findViewById(R.id.ll_chronic_disease).isEnabled());
        assertTrue("online", StandIns.row(rows, 1).findViewById(R.id.ll_chronic_disease).isEnabled());
        StandIns.click(StandIns.row(rows, 1).findViewById(R.id.ll_chronic_disease));

        Intent apply = StandIns.startedActivities().get(0);
        assertEquals(CovInquiryApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(11L, apply.getLongExtra("extra_doctor_id", 0));
    }
}
