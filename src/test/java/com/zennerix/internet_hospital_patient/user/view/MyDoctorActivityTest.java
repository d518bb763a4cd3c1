/*
 * Seeds check-ins, follows and a paid order in the backend from StandIns, then opens
 * MyDoctorActivity as a new-task Intent. It checks the three tabs, each a fragment with its own
 * RecyclerView. A tap on a row starts a screen whose Intent extras are checked, shows a toast, or
 * adds the DialogAlert fragment, depending on the row.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 我的医生 as the Flutter "mine" page opens it (navite_doctor): its three tabs and what a tap on a doctor does. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    private MyDoctorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDoctorActivity.class);
        // NEW_TASK is needed because the Intent is built on the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return StandIns.launch(MyDoctorActivity.class, intent);
    }

    /** The list of a tab's fragment, once it holds count doctors. */
    private static RecyclerView rows(MyDoctorActivity doctors, Class<? extends Fragment> tab, int count) {
        // A one-slot array, so the polling lambda can hand back the list it found.
        RecyclerView[] rows = new RecyclerView[1];
        StandIns.waitFor(() -> {
            // Fragments are searched again on every poll, since a tab's fragment and its view may
            // exist only after the tab is selected.
            for (Fragment each : doctors.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(each) && each.getView() != null) {
                    rows[0] = each.getView().findViewById(R.id.recyclerView);
                }
            }
            // Passes only at exactly count rows, not at least.
            return rows[0] != null && StandIns.listed(rows[0]) == count;
        });
        return rows[0];
    }

    private static void alertShown(MyDoctorActivity doctors) {
        // Passes once a fragment tagged DialogAlert has been added.
        StandIns.waitFor(() -> doctors.getSupportFragmentManager().findFragmentByTag("DialogAlert") != null);
    }

    @Test
    public void checkedInDoctorsOpenTheirGroupChat() {
        // the list shows the newest check-in first
        backend.account.checkIn(user, 12, "赵六", 2, "team-report-3");
        backend.account.checkIn(user, 1, "王五", 2, "");
        backend.account.checkIn(user, 1, "李四", 1, "team-report-2");
        backend.account.checkIn(user, 1, "张三", 2, "team-report-1");
        MyDoctorActivity doctors = open();
        TabLayout tabs = doctors.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("报到医生", "关注医生", "看过的医生"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // The four check-ins above yield three rows on the first tab.
        RecyclerView rows = rows(doctors, ReportDoctorFragment.class, 3);
        assertEquals(Arrays.asList("李明", "主任医师 | 心血管内科", "广州仁和医院", "报到人：张三"), StandIns.texts(StandIns.row(rows, 0)));

        // The top row starts a screen whose account extra is the team account of the newest
        // check-in.
        StandIns.click(StandIns.row(rows, 0));
        assertEquals("team-report-1", Shadows.shadowOf(doctors).getNextStartedActivity().getStringExtra("account"));
        StandIns.click(StandIns.row(rows, 1));
        // The second row cannot open a chat and shows a toast; the third row shows the alert.
        assertEquals("无法与医生会话", ShadowToast.getTextOfLatestToast());
        StandIns.click(StandIns.row(rows, 2));
        alertShown(doctors);
    }

    @Test
    public void followedAndVisitedTabsOpenThePharmacistPage() {
        // followed on the pharmacist's own page; then a doctor disabled since he was followed; a paid consult with the pharmacist
        PharmacistDetailActivity page = StandIns.launch(PharmacistDetailActivity.class, new Intent()
                .putExtra("extra_pharmacist_id", 13L).putExtra("extra_pharmacist_name", "钱红"));
        // Waits for the pharmacist page to load its name before following, then for the label to
        // change once the follow is accepted.
        StandIns.waitFor(() -> "钱红".equals(((TextView) page.findViewById(R.id.tv_doctor_name)).getText().toString()));
        TextView follow = page.findViewById(R.id.tv_doctor_concern);
        StandIns.click(follow);
        StandIns.waitFor(() -> "已关注".equals(follow.getText().toString()));
        // A second follow, of doctor 12, made directly in the backend.
        backend.doctors.follow(user, 12, true);
        // This paid order is what gives the visited tab its single row.
        backend.orders.markPaid(backend.orders.create(user, 8, 1, 13, "9.90", new JSONObject()).id);
        MyDoctorActivity doctors = open();
        TabLayout tabs = doctors.findViewById(R.id.tabLayout);

        tabs.getTabAt(1).select();
        // Two followed rows, with the pharmacist first.
        RecyclerView followed = rows(doctors, ConcernDoctorFragment.class, 2);
        assertEquals(Arrays.asList("钱红", "广州仁和医院", "主管药师 | 临床药学"), StandIns.texts(StandIns.row(followed, 0)));
        StandIns.click(StandIns.row(followed, 0));
        Intent pharmacist = Shadows.shadowOf(doctors).getNextStartedActivity();
        assertEquals("钱红", pharmacist.getStringExtra("extra_pharmacist_name"));
        // The id extra, read as an int, equals the 13 used on the pharmacist page.
        assertEquals(13, pharmacist.getIntExtra("extra_pharmacist_id", 0));
        // The second followed row shows the alert instead of opening a page.
        StandIns.click(StandIns.row(followed, 1));
        alertShown(doctors);

        tabs.getTabAt(2).select();
        RecyclerView visited = rows(doctors, ConsultDoctorFragment.class, 1);
        StandIns.click(StandIns.row(visited, 0));
        // The visited row also opens a page that carries a pharmacist name.
        assertNotNull(Shadows.shadowOf(doctors).getNextStartedActivity().getStringExtra("extra_pharmacist_name"));
    }
}
