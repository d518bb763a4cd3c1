/*
 * Opens SettingActivity the way the navite_setting route does and waits for the nickname to load
 * from the server. The tests then check which activity and "type" extra each row starts, that the
 * notification switch and the nickname are written to the backend, the proxy form, and logout.
 * confirm() taps the positive button of the DialogConfirm dialog, and PatientsTest's delete test
 * uses it too.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings page as the Flutter "mine" page opens it (navite_setting), and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /** The Intent SophixStubApplication's navite_setting route builds. */
    private SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        // The Intent is built on the application context, as the route's is, and starting an
        // activity from there needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SettingActivity setting = StandIns.launch(SettingActivity.class, intent);
        TextView nick = setting.findViewById(R.id.tv_nick);
        // The nickname arrives from the server after launch; waiting for it keeps later reads from
        // seeing an empty page.
        StandIns.waitFor(() -> nick.getText().length() > 0);
        return setting;
    }

    static void confirm(FragmentActivity activity) {
        // This must run while the dialog is showing, since the lookup by the "DialogConfirm" tag
        // returns null otherwise.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogConfirm");
        StandIns.click(dialog.getDialog().findViewById(R.id.btn_positive));
    }

    @Test
    public void showsTheServerSettingsAndRowsOpenTheirPages() {
        SettingActivity setting = open();
        // The default nickname is 用户 plus the phone's last four digits, which substring(7) cuts
        // from an 11-digit number.
        assertEquals("用户" + user.phone.substring(7), ((TextView) setting.findViewById(R.id.tv_nick)).getText().toString());
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_notification)).isChecked());

        int[] rows = {R.id.tv_nick, R.id.rl_modify_pwd, R.id.tv_contract, R.id.rl_law, R.id.rl_people_info,
                R.id.rl_sdk_info, R.id.rl_about, R.id.rl_cancel_account};
        List<String> started = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        // Each click starts one Intent, read with getNextStartedActivity. The greedy ".*\\."
        // strips everything up to the last dot, leaving the simple class name, and a missing
        // "type" extra reads as 0.
        for (int row : rows) {
            StandIns.click(setting.findViewById(row));
            Intent intent = Shadows.shadowOf(setting).getNextStartedActivity();
            started.add(intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
            types.add(intent.getIntExtra("type", 0));
        }
        assertEquals(Arrays.asList("NickSettingActivity", "ResetPwdActivity", "CommonWebViewActivity",
                "UserServiceContractActivity", "CommonWebViewActivity", "CommonWebViewActivity", "UpdateActivity",
                "CancelAccountActivity"), started);
        // Three rows open CommonWebViewActivity, and only their "type" extra tells those pages
        // apart.
        assertEquals(Arrays.asList(0, 0, CommonWebViewActivity.TYPE_STATEMENT, UserServiceContractActivity.TYPE_LAW,
                CommonWebViewActivity.TYPE_PEOPLE, CommonWebViewActivity.TYPE_SDK, 0, 0), types);
    }

    @Test
    public void notificationSwitchIsSavedOnTheServerAndOnTheDevice() {
        SettingActivity setting = open();
        // Unchecking ends with both the backend's is_on_msnotify and the device setting false.
        StandIns.click(setting.findViewById(R.id.cb_notification));

        StandIns.waitFor(() -> !backend.account.settings(user).getBooleanValue("is_on_msnotify"));
        StandIns.waitFor(() -> !SettingManager.isIsNotificationOpen());
        assertFalse(((CheckBox) setting.findViewById(R.id.cb_notification)).isChecked());
    }

    @Test
    public void nicknameIsCheckedThenSaved() {
        SettingActivity setting = open();
        StandIns.click(setting.findViewById(R.id.tv_nick));
        Intent toNick = Shadows.shadowOf(setting).getNextStartedActivity();
        NickSettingActivity nick = StandIns.launch(NickSettingActivity.class, toNick);
        EditText name = nick.findViewById(R.id.edt_name);
        assertEquals("用户" + user.phone.substring(7), name.getText().toString());

        // The clear icon empties the field, and an empty nickname is refused with the page left
        // open.
        StandIns.click(nick.findViewById(R.id.iv_icon_delete));
        StandIns.click(nick.findViewById(R.id.btn_submit));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        name.setText("小明");
        StandIns.click(nick.findViewById(R.id.btn_submit));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(nick).getResultCode());
        // NickSettingActivity only returns the name; the settings page saves it to the server
        // after the result comes back, so the test waits on the backend, then on the shown text.
        Shadows.shadowOf(setting).receiveResult(toNick, Activity.RESULT_OK, Shadows.shadowOf(nick).getResultIntent());

        StandIns.waitFor(() -> "小明".equals(backend.account.settings(user).getString("nickname")));
        TextView shown = setting.findViewById(R.id.tv_nick);
        StandIns.waitFor(() -> "小明".equals(shown.getText().toString()));
    }

    @Test
    public void proxyNeedsAddressAndPort() {
        ProxyActivity proxy = StandIns.launch(ProxyActivity.class, new Intent());
        ((EditText) proxy.findViewById(R.id.activity_proxy_address)).setText("127.0.0.1");
        // A port is needed as well as an address; with both, they are stored joined by a colon
        // under ProxyActivity.key_address and the page closes.
        StandIns.click(proxy.findViewById(R.id.activity_proxy_confirm));
        assertEquals("地址和端口不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(proxy.isFinishing());

        ((EditText) proxy.findViewById(R.id.activity_proxy_porn)).setText("8888");
        StandIns.click(proxy.findViewById(R.id.activity_proxy_confirm));
        assertEquals("127.0.0.1:8888", StandIns.prefs().getString(ProxyActivity.key_address, ""));
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        // The IM account is set first so that logout's clearing of it can be seen.
        UserManager.get().setImAccount(user.imAccount);
        SettingActivity setting = open();
        StandIns.click(setting.findViewById(R.id.rl_logout));
        confirm(setting);

        // After confirming, the token and IM account are empty, LoginActivity starts on a cleared
        // task, and the settings page finishes.
        assertEquals("", UserManager.get().getToken());
        assertEquals("", UserManager.get().getIMAccount());
        Intent login = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
    }
}
