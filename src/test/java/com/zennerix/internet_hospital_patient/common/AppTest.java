/*
 * Follows a tapped push notification from the push client's click callback to the page it names.
 * The callback stores the message extras in NotificationJumpManager and starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Delivering that intent to the running MainActivity makes it open the
 * web view and clear the stored jump. The activity controller is shared between the test and
 * tearDown.
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Intent;

import com.evnonor.lib_multi_push.PushClient;
import com.evnonor.lib_multi_push.bean.PushMessageBean;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A tapped push notification: its jump is kept for MainActivity, which is brought to the front and opens it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Held so that tearDown takes down the same MainActivity that received the new intent.
     */
    private ActivityController<MainActivity> running;

    /** Its start-up requests still on their way are dropped with it instead of reaching the next test. */
    @After
    public void tearDown() {
        running.pause().stop().destroy();
    }

    @Test
    public void tappedPushOpensMainWithItsJump() {
        StandIns.loggedInPatient();
        // setup() takes MainActivity through create, start and resume before the push arrives, so
        // there is a running instance to bring forward.
        running = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The result is discarded; the call is made for its effect, so that index 0 below is the
        // start made by the push.
        StandIns.startedActivities();
        Map<String, String> extras = new HashMap<>();
        extras.put("type", "message_notice_push");
        extras.put("url", "http://h5/notice/7");
        PushMessageBean message = new PushMessageBean();
        message.setExtras(extras);

        PushClient.get().getMessageCallback().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);

        Intent main = StandIns.startedActivities().get(0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP brings the existing MainActivity forward instead of stacking a second one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("message_notice_push", NotificationJumpManager.get().getJumpInfoParams().get("type"));
        assertEquals("http://h5/notice/7", NotificationJumpManager.get().getJumpInfoParams().get("url"));

        // newIntent delivers the intent to the running instance through onNewIntent, and that is
        // where the stored jump is opened.
        running.newIntent(main);
        Intent page = StandIns.startedActivities().get(0);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // For a message_notice_push jump the web view receives type 8 and the jump's url.
        assertEquals(8, page.getIntExtra("type", 0));
        assertEquals("http://h5/notice/7", page.getStringExtra("url"));
        // The jump is used only once: the manager's params are null afterwards, so it is not
        // opened again.
        assertNull(NotificationJumpManager.get().getJumpInfoParams());
    }
}
