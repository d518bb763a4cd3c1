/*
 * Robolectric tests for IMLoginManager and the IM side of login, with NimServerStandIn answering
 * for the IM server and StandIns.backend() for the app server. autoLogin reproduces a returning
 * user, so WelcomeActivity logs into IM with the account the backend returned; loggedInPatient
 * gives the other tests a session that is already logged in. Tests then act on the server side
 * (receive, kickOut, createTeam) and check what the app does: broadcasts it sends, stored tokens
 * it clears, CommonEvent codes collected through EventBus, and the intents IMLoginManager starts.
 * history reads stored messages back through MsgService to confirm what a chat sent.
 */
package com.zennerix.internet_hospital_patient.im;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.poly_patient.config.preference.Preferences;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.home.view.WelcomeActivity;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** IM login, kick-out, opening a chat and a notification that opens one. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginManagerTest {

    /**
     * Chat partner's account: P2P messages come from it, and it is passed to createTeam.
     */
    private static final String DOCTOR = "doctor3";

    /**
     * Application Robolectric created for this test; the broadcast receiver and the IMLoginManager
     * calls use it as their context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Codes of CommonEvent posts received while this object is registered on EventBus, in arrival
     * order.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Receives posts only between register and unregister in groupChatTellsTheAppAndOpensTheTeam.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.event);
    }

    /**
     * Same set-up as a returning user at start-up; launching WelcomeActivity with the user's app
     * token is what triggers the IM login.
     */
    private void autoLogin(Users.User user) {
        StandIns.prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        SettingManager.setIsGuided();
        UserManager.get().setToken(user.token);
        StandIns.launch(WelcomeActivity.class, new Intent());
    }

    /**
     * Queries up to 100 stored messages of one session through MsgService, anchored on an empty
     * message built for that session, and waits until onSuccess has delivered them.
     */
    private List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        // A list of lists because the anonymous callback can only add to an effectively final
        // local; a failed query leaves it empty.
        List<List<IMMessage>> found = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, type, 0),
                QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                found.add(messages);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        StandIns.waitFor(() -> !found.isEmpty());
        return found.get(0);
    }

    @Test
    public void autoLoginLogsIntoImWithTheServersAccount() {
        Users.User user = StandIns.backend().users.create("13800001201", "secret1");
        autoLogin(user);

        assertTrue(StandIns.waitForStarted(2).contains(MainActivity.class.getName()));
        assertEquals(user.imAccount, NimServerStandIn.currentAccount());
    }

    @Test
    public void refusedImLoginLeavesTheUserLoggedOut() {
        Users.User user = StandIns.backend().users.create("13800001202", "secret1");
        // Registering the account with a different token makes the IM login with the user's token
        // fail, so start-up falls back to LoginActivity and the account never becomes current.
        NimServerStandIn.registerAccount(user.imAccount, "another-token");
        autoLogin(user);

        assertTrue(StandIns.waitForStarted(2).contains(LoginActivity.class.getName()));
        assertFalse(user.imAccount.equals(NimServerStandIn.currentAccount()));
    }

    @Test
    public void kickedOutElsewhereClearsTheTokenLogsOutAndTellsTheApp() {
        Users.User user = StandIns.loggedInPatient();
        // Stored first so the test can see kick-out reset it to an empty string.
        Preferences.saveUserToken(user.imToken);
        List<String> told = new ArrayList<>();
        // Listens for the local broadcast the app sends on forced logout and records its "data"
        // text.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("com.action.im_logout"));

        // Kick-out with client type 4; the text asserted below is the message the app broadcasts
        // for it.
        NimServerStandIn.kickOut(user.imAccount, 4);
        StandIns.waitFor(() -> !told.isEmpty());

        assertEquals("你的帐号已在电脑端登录，如非本人操作请及时修改密码", told.get(0));
        // Besides the broadcast, kick-out must clear the stored IM token and the DemoCache account
        // and mark the logout as forced.
        assertEquals("", Preferences.getUserToken());
        assertNull(DemoCache.getAccount());
        assertTrue(IMLoginManager.get().isForceLogout());
    }

    @Test
    public void chatWithTheDoctorListsTheConversationAndSendsText() {
        Users.User user = StandIns.loggedInPatient();
        // Puts one incoming P2P message from DOCTOR into the user's history before the chat opens.
        NimServerStandIn.receive(DOCTOR, user.imAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, "请描述一下症状", null);

        IMLoginManager.get().startChat(app, DOCTOR);
        // startChat only starts an intent, so the test launches MessageActivity from that intent
        // itself.
        Activity chat = StandIns.launch(MessageActivity.class, StandIns.startedActivities().get(0));
        StandIns.waitFor(() -> StandIns.texts(chat.getWindow().getDecorView()).contains("请描述一下症状"));
        // Captured before sending, so shown.get(0) is the first text of the chat as it first
        // appears, expected to be the partner's account.
        List<String> shown = StandIns.texts(chat.getWindow().getDecorView());
        StandIns.find(chat.getWindow().getDecorView(), EditText.class).setText("头痛三天");
        StandIns.click(StandIns.find(chat.getWindow().getDecorView(), Button.class));
        StandIns.waitFor(() -> StandIns.texts(chat.getWindow().getDecorView()).contains("头痛三天"));

        assertEquals(DOCTOR, shown.get(0));
        // Index 0 is the doctor's message and index 1 the one just sent, in the order the query
        // returns them.
        List<IMMessage> history = history(DOCTOR, SessionTypeEnum.P2P);
        assertEquals("头痛三天", history.get(1).getContent());
        assertEquals(user.imAccount, history.get(1).getFromAccount());
    }

    @Test
    public void groupChatTellsTheAppAndOpensTheTeam() {
        StandIns.loggedInPatient();
        String teamId = StandIns.createTeam(DOCTOR);
        // Registered only around startGroupChat, so events holds exactly what that call posted;
        // finally unregisters even if the call throws, keeping this object off the default bus.
        EventBus.getDefault().register(this);
        try {
            IMLoginManager.get().startGroupChat(app, teamId);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Activity chat = StandIns.launch(MessageActivity.class, StandIns.startedActivities().get(0));

        assertEquals(Collections.singletonList(42), events);
        // The first text in the team chat is its title.
        assertEquals("问诊群聊", StandIns.texts(chat.getWindow().getDecorView()).get(0));
    }

    @Test
    public void notificationOfOneMessageOpensItsChat() {
        Users.User user = StandIns.loggedInPatient();
        String teamId = StandIns.createTeam(DOCTOR);
        NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.text, "检查结果出来了", null);
        NimServerStandIn.receive(DOCTOR, user.imAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, "在吗", null);
        // one holds only the team message; two adds the P2P message, so it spans two sessions.
        ArrayList<IMMessage> one = new ArrayList<>(history(teamId, SessionTypeEnum.Team));
        ArrayList<IMMessage> two = new ArrayList<>(one);
        two.addAll(history(DOCTOR, SessionTypeEnum.P2P));

        Intent tapped = new Intent(app, MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", one);
        // With a non-null saved state, handleIntent returns false and leaves the extra in place,
        // which is why the next call on the same intent still finds it.
        assertFalse(IMLoginManager.get().handleIntent(app, tapped, new Bundle()));
        // With a null saved state, a list from a single session opens that team's chat and the
        // extra is removed from the intent.
        assertTrue(IMLoginManager.get().handleIntent(app, tapped, null));
        Intent opened = StandIns.startedActivities().get(0);
        assertEquals(teamId, opened.getStringExtra("account"));
        assertFalse(tapped.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));

        Intent several = new Intent(app, MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", two);
        // A list spanning two sessions opens nothing and returns false.
        assertFalse(IMLoginManager.get().handleIntent(app, several, null));
        assertTrue(StandIns.startedActivities().isEmpty());
    }
}
