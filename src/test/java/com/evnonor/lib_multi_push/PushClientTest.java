/*
 * Runs MainActivity with a logged-in patient and a fixed device id. It then checks that the
 * backend received a device record tying that id to the account. Finally it logs out through
 * SettingActivity's confirm dialog and checks that push has stopped. Executor's work reaches the
 * backend only because RunningJobScheduler runs each enqueued job at once.
 */
package com.evnonor.lib_multi_push;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.user.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device and the logged-in account registered with the push platform (through Executor's jobs), push stopped at logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushClientTest.RunningJobScheduler.class)
public class PushClientTest {

    /** The system runs each enqueued job at once (Robolectric's own scheduler only records it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * From API 26, JobIntentService hands work to JobScheduler.enqueue, so this is the call
         * that must run the job; a new Executor is created for each job.
         */
        @Implementation(minSdk = 26)
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            Robolectric.buildService(Executor.class).create().get().onHandleWork(work.getIntent());
            return JobScheduler.RESULT_SUCCESS;
        }
    }

    /** JobIntentService keeps the scheduler it first got (in an earlier test, without this shadow). */
    @After
    public void closeScreens() {
        // Closes the screens opened through StandIns.launch so they do not carry over into the
        // next test.
        StandIns.closeLaunched();
    }

    @Before
    @After
    public void forgetCachedScheduler() throws ReflectiveOperationException {
        // The map is keyed by service class; emptying it before and after each test means the next
        // enqueue creates a fresh enqueuer.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    @Test
    public void mainScreenRegistersDeviceAndAccountAndLogoutStopsPush() {
        // The device record is looked up below by this same ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8f3a2c1d");
        Users.User user = StandIns.loggedInPatient();
        StandIns.launch(MainActivity.class, new Intent());

        JSONObject device = StandIns.backend().messages.device("8f3a2c1d");
        assertEquals("android", device.getString("operating_system"));
        assertEquals("internet_hospital_patient", device.getString("project_slug"));
        assertEquals(user.imAccount, device.getString("account"));
        assertTrue(PushClient.get().getProxyClient().getPushConfig().isStart());

        SettingActivity setting = StandIns.launch(SettingActivity.class, new Intent());
        StandIns.click(setting.findViewById(R.id.rl_logout));
        // The tag matches DialogConfirm's simple class name, which SettingActivity uses when it
        // shows the dialog; btn_positive is the button whose callback calls logout.
        DialogFragment confirm = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("DialogConfirm");
        StandIns.click(confirm.getDialog().findViewById(R.id.btn_positive));
        assertFalse(PushClient.get().getProxyClient().getPushConfig().isStart());
    }
}
