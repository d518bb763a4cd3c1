/*
 * Follows the customer-service path on the home screen through two dialogs to a dial intent. A
 * user created in the backend gets its token set and consent given, and then MainActivity is set
 * up. Tapping the customer-service icon must show DialogCallConfirm, its second line opens
 * DialogBottomCall, and the sheet's second line starts ACTION_DIAL. shown finds each dialog by the
 * fragment tag equal to its class's simple name and fails unless that dialog is showing. tearDown
 * takes the activity through pause, stop and destroy.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calling customer service from the home page. */
@RunWith(RobolectricTestRunner.class)
public class DialogCallConfirmTest {

    /**
     * Assigned inside the test; tearDown relies on the test having built it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * The assertion message is the class's simple name, so a failure names the dialog that is
     * missing or hidden.
     */
    private static DialogFragment shown(FragmentManager manager, Class<?> type) {
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(type.getSimpleName());
        assertTrue(type.getSimpleName(), dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void hotlineLineOpensTheCallSheetWhichDialsTheNumber() {
        HospitalBackend backend = StandIns.backend();
        UserManager.get().setToken(backend.users.create("13900001401", "secret1").token);
        StandIns.consented();
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        FragmentManager manager = main.get().getSupportFragmentManager();

        StandIns.click(main.get().findViewById(R.id.iv_customer_service));
        DialogFragment confirm = shown(manager, DialogCallConfirm.class);
        // The confirm dialog shows 4000-000-000 while the sheet shows another number, and the
        // dialed number must match the sheet's.
        assertTrue(StandIns.texts(confirm.getDialog().getWindow().getDecorView()).contains("4000-000-000"));

        StandIns.click(confirm.getDialog().findViewById(R.id.tv_content_second));
        DialogFragment sheet = shown(manager, DialogBottomCall.class);
        assertTrue(StandIns.texts(sheet.getDialog().getWindow().getDecorView()).contains("4000-123-456"));
        // Clears the intents started so far, so the next read sees only the dial.
        StandIns.startedActivities();

        StandIns.click(sheet.getDialog().findViewById(R.id.tv_content_second));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(Intent.ACTION_DIAL, started.get(0).getAction());
        // The tel: URI holds the digits without dashes: 4000-123-456 is dialed as tel:4000123456.
        assertEquals("tel:4000123456", started.get(0).getDataString());
    }
}
