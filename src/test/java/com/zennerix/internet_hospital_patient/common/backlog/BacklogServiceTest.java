/*
 * Checks that BacklogService turns a stored ImBacklog row into an IM team plus a group report to
 * the backend, and that failing attempts are retried and then discarded. setUp logs a patient in,
 * sends RxJava's computation scheduler to the TestScheduler clock, and registers this class on the
 * default EventBus so that ChatEvents land in opened. It then inserts the backlog row and only
 * after that creates the service. Each tick moves virtual time on five seconds and then drains the
 * main looper, so the tests decide when any timed computation-scheduler work runs. tearDown has to
 * unregister and reset RxJava so that later tests get real schedulers again.
 */
package com.zennerix.internet_hospital_patient.common.backlog;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.event.ChatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The consultation groups that could not be made after payment: retried every 5 s, at most three times. */
@RunWith(RobolectricTestRunner.class)
public class BacklogServiceTest {

    /**
     * Virtual time: work scheduled on this clock waits until advanceTimeBy is called, so a test
     * can count the service's attempts tick by tick.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Filled by onEvent; staying empty means no group was ever reported as opened.
     */
    private final List<ChatEvent> opened = new ArrayList<>();
    private ImBacklog backlog;

    @Subscribe
    public void onEvent(ChatEvent event) {
        opened.add(event);
    }

    @Before
    public void setUp() {
        StandIns.loggedInPatient();
        // Installed before the service is created, so any computation-scheduler work the service
        // starts runs on clock rather than in real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        EventBus.getDefault().register(this);
        // What PayResultActivity stores when the group could not be made.
        backlog = new ImBacklog();
        backlog.setAccount(UserManager.get().getRestAccount());
        // Empty because no team exists yet; the first test reads the real group id from the
        // ChatEvent instead.
        backlog.setGroupId("");
        backlog.setPatientUniformId(UserManager.get().getIMAccount());
        backlog.setDoctorUniformId("doctor9");
        backlog.setAdminUniformId("admin1");
        backlog.setIntroduceJson("{\"doctor_name\":\"李医生\",\"patient_name\":\"张三\"}");
        backlog.setDoctorId(9);
        backlog.setPatientId(3);
        // Inserted before the service exists, so the row is already stored when the service
        // starts; stored() later loads the row by the id it holds after this insert.
        App.getDaoInstant().insert(backlog);
        Robolectric.buildService(BacklogService.class).create();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
    }

    /**
     * One retry period: advances virtual time by 5 s, then runs whatever the fired work posted to
     * the main thread.
     */
    private void tick() {
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /**
     * True while the backlog row is still in the database, i.e. not yet consumed by a success and
     * not yet dropped after its last retry.
     */
    private boolean stored() {
        return App.getDaoInstant().getImBacklogDao().load(backlog.getId()) != null;
    }

    @Test
    public void storedBacklogMakesTheGroupAndReportsIt() {
        // The first tick fires the first attempt; waitFor then covers the asynchronous team
        // creation and the ChatEvent that follows it.
        tick();
        StandIns.waitFor(() -> !opened.isEmpty());

        String groupId = opened.get(0).groupId;
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(groupId);
        assertNotNull(team);
        assertEquals("李医生", JSONObject.parseObject(team.getIntroduce()).getString("doctor_name"));
        assertNotNull(NIMClient.getService(TeamService.class).queryTeamMemberBlock(groupId, "doctor9"));
        // Reports are read from the end of imGroups, so the last entry is the one made by this
        // attempt.
        JSONObject reported = StandIns.backend().messages.imGroups.get(StandIns.backend().messages.imGroups.size() - 1);
        assertEquals(groupId, reported.getString("group_id"));
        assertEquals(9L, (long) reported.getLong("doctor_id"));
        assertEquals("admin1", reported.getString("admin_id"));
        assertFalse(stored());
    }

    @Test
    public void failedAttemptsAreRetriedThreeTimesThenDropped() {
        // Logged out of the IM, so every team-creation attempt in this test fails.
        NIMClient.getService(AuthService.class).logout();
        // Three failing ticks must each leave the row stored; the fourth tick must remove it
        // without any ChatEvent, which fixes the limit at three retries.
        for (int i = 0; i < 3; i++) {
            tick();
            assertTrue(stored());
        }
        tick();

        assertFalse(stored());
        assertTrue(opened.isEmpty());
    }
}
