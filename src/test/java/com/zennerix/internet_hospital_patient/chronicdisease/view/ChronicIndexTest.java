/*
 * Follows the route to chronic renewal by its page name. The first launch of ChronicIndexActivity
 * finishes at once and opens the guide; the guide's start button opens the index again, and a
 * second launch of the same intent stays and lists doctors. After a region filter, each doctor
 * shows a renewal price or a not-open label. Tapping a doctor that offers renewal starts
 * ChronicApplyActivity with that doctor's id.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;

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

/** Chronic renewal, reached by its page name: the one-time guide, then the doctor list. */
@RunWith(RobolectricTestRunner.class)
public class ChronicIndexTest {

    @Test
    public void firstVisitShowsTheGuideOnceThenDoctorsWithRenewalOpenTheApplication() {
        StandIns.login();
        Intent index = StandIns.route("慢病续方");
        ChronicIndexActivity first = StandIns.launch(ChronicIndexActivity.class, index);
        // Finishing at once is how the first visit hands over to the guide; the guide is the only
        // activity it starts.
        assertTrue(first.isFinishing());
        Intent guide = StandIns.startedActivities().get(0);
        assertEquals(ChronicGuideActivity.class.getName(), guide.getComponent().getClassName());
        ChronicGuideActivity guidePage = StandIns.launch(ChronicGuideActivity.class, guide);
        StandIns.click(guidePage.findViewById(R.id.btn_start));
        // After the guide's start button, launching the same route intent again no longer
        // redirects, as the next launch shows.
        assertEquals(ChronicIndexActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());

        ChronicIndexActivity list = StandIns.launch(ChronicIndexActivity.class, index);
        assertFalse(list.isFinishing());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page comes before the filter is picked (a later answer would replace the filtered one).
        StandIns.waitFor(() -> rows.getChildCount() > 0);
        // Opens the city filter, picks the province in row 2 of rv_province and then the first
        // city in rv_city.
        StandIns.pickFilter(list, R.id.tv_city, R.id.rv_province, 2, R.id.rv_city, 0);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("李明", "王芳", "赵敏")));
        // Only the first doctor has renewal open; the other two show the not-open label in place
        // of a price.
        assertEquals(Arrays.asList("￥29.00", "暂未开通", "暂未开通"), StandIns.column(rows, R.id.tv_chronic_disease_price));
        // A doctor without renewal has its renewal row disabled, so it cannot start an
        // application.
        assertFalse(StandIns.row(rows, 1).findViewById(R.id.ll_chronic_disease).isEnabled());
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_chronic_disease));

        Intent apply = StandIns.startedActivities().get(0);
        assertEquals(ChronicApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The tapped row's doctor id is passed on; the first doctor in this filter has id 1.
        assertEquals(1L, apply.getLongExtra("extra_doctor_id", 0));
    }
}
