/*
 * Opens the free-clinic doctor list by its route name, filters it by department and starts a
 * consult from a row. Two doctors are listed, each priced at ￥0.00. Picking a department in the
 * filter leaves only one of them, and tapping that row's cell must start
 * OnlineConsultApplyActivity as a picture consult with doctor id 5.
 */
package com.zennerix.internet_hospital_patient.freeconsult.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The free-clinic doctor list, reached by its page name. */
@RunWith(RobolectricTestRunner.class)
public class FreeConsultDoctorListTest {

    @Test
    public void listsFreeClinicDoctorsByDepartmentAndStartsAPictureConsult() {
        StandIns.login();
        FreeConsultDoctorListActivity list = StandIns.launch(FreeConsultDoctorListActivity.class, StandIns.route("义诊专区"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("王芳", "陈静")));
        assertEquals(Arrays.asList("￥0.00", "￥0.00"), StandIns.column(rows, R.id.tv_chronic_disease_price));

        // Opens the department filter and picks position 2 in the category list, then position 2
        // in the department list.
        StandIns.pickFilter(list, R.id.tv_department, R.id.rv_department_category, 2, R.id.rv_department, 2);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Collections.singletonList("陈静")));
        // On this list the cell with id ll_chronic_disease is the one that starts the picture
        // consult.
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_chronic_disease));

        Intent apply = StandIns.startedActivities().get(0);
        assertEquals(OnlineConsultApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(Mapping.ConsultMethod.PICTURE.getCode(), apply.getIntExtra("extra_consult_type", 0));
        assertEquals(5L, apply.getLongExtra("extra_doctor_id", 0));
    }
}
