/*
 * Starts UpdateActivity from an empty Intent through StandIns.launch and checks, in one test, the
 * title text, an empty down_info, that down_load has no click listener, and that a click on
 * iv_back through StandIns.click leaves the activity finishing.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 检查更新, as the settings row opens it: Bugly's upgrade service knows no new version here, so nothing is offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void withoutUpgradeInfoNothingIsOfferedAndBackCloses() {
        UpdateActivity update = StandIns.launch(UpdateActivity.class, new Intent());
        assertEquals("检查更新", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) update.findViewById(R.id.down_info)).getText().toString());
        assertFalse(update.findViewById(R.id.down_load).hasOnClickListeners());

        StandIns.click(update.findViewById(R.id.iv_back));
        // isFinishing is true as soon as finish() has been called, so the test needs no further
        // lifecycle steps after the click.
        assertTrue(update.isFinishing());
    }
}
