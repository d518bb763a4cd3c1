/*
 * Checks how MainActivity connects to the IM, using a logged-in patient and a team created for one
 * doctor account. Text messages received through NimServerStandIn must show on the Message tab
 * badge. A Flutter "native_im" route and a notification tap must each start MessageActivity for
 * that team. Opening the system message list must clear the unread mark on the message list's
 * first row. closeScreens closes the screens the tests launched after each test.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.im.view.MessageListFragment;
import com.zennerix.internet_hospital_patient.im.view.SystemMsgListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Users;

import static org.junit.Assert.assertEquals;

/** What reaches the IM through the main screen: the Message tab's badge, the chat routes, a notification tap. */
@RunWith(RobolectricTestRunner.class)
public class MainMessagesTest {

    /**
     * The account that the team is created for and that sends the team messages.
     */
    private static final String DOCTOR = "doctor7";
    private Users.User user;
    private String teamId;

    @After
    public void closeScreens() {
        StandIns.closeLaunched();
    }

    @Before
    public void setUp() {
        user = StandIns.loggedInPatient();
        teamId = StandIns.createTeam(DOCTOR);
    }

    private static Intent startedChat() {
        Intent chat = StandIns.startedActivities().get(0);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    /**
     * Throws instead of returning null, so a missing tab fails with a clear message rather than a
     * NullPointerException.
     */
    private static Fragment messageTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageListFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no message tab");
    }

    @Test
    public void unreadChatsShowOnTheMessageTabUpTo99Plus() {
        MainActivity main = StandIns.launch(MainActivity.class, new Intent());
        TextView badge = main.findViewById(R.id.tv_message_unread);
        // One team text from the doctor should make the badge visible and show "1".
        NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.text, "复诊提醒", null);
        StandIns.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // Ninety-nine more bring the unread count to 100, which the badge caps as "99+".
        for (int i = 0; i < 99; i++) {
            NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.text, "复诊提醒" + i, null);
        }
        StandIns.waitFor(() -> badge.getText().toString().equals("99+"));
    }

    @Test
    public void flutterChatRouteOpensTheGroupChat() {
        StandIns.launch(MainActivity.class, new Intent());
        StandIns.startedActivities();
        Map<String, Object> args = new HashMap<>();
        args.put("groupId", teamId);
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName("native_im").arguments(args).build());

        // The chat's account extra holds the team id taken from the route's groupId argument.
        assertEquals(teamId, startedChat().getStringExtra("account"));
    }

    @Test
    public void notificationTapOpensTheChatThroughMain() {
        Map<String, String> payload = new HashMap<>();
        payload.put("sessionID", teamId);
        payload.put("sessionType", "1");
        // The payload names the team as the session. The click records an intent, and that intent
        // is then used as MainActivity's start intent, which leads on to the chat.
        NIMPushClient.getPushMessageHandler().onNotificationClicked(RuntimeEnvironment.getApplication(), payload);
        Intent tapped = StandIns.startedActivities().get(0);

        StandIns.launch(MainActivity.class, tapped);
        assertEquals(teamId, startedChat().getStringExtra("account"));
    }

    @Test
    public void readingSystemMessagesClearsTheMessageTabsCount() {
        JSONObject body = new JSONObject();
        body.put("title", "预约成功");
        body.put("order_id", 43);
        // A system message pushed before launch should show as unread in the first row of the
        // message list.
        StandIns.backend().messages.pushSystemMessage(user, 2, "reservation_create", body);
        MainActivity main = StandIns.launch(MainActivity.class, new Intent());
        StandIns.click(main.findViewById(R.id.rl_message));
        RecyclerView tab = messageTab(main).getView().findViewById(R.id.recyclerView);
        View unread = StandIns.row(tab, 0).findViewById(R.id.tv_unread);
        StandIns.waitFor(() -> unread.getVisibility() == View.VISIBLE);

        StandIns.launch(SystemMsgListActivity.class, new Intent());
        // Row 0 is looked up again on each check instead of reusing the view found earlier, so the
        // wait follows whichever view holds that row after the list updates.
        StandIns.waitFor(() -> StandIns.row(tab, 0).findViewById(R.id.tv_unread).getVisibility() != View.VISIBLE);
    }
}
