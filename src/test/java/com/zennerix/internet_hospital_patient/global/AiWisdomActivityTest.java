/*
 * Launches AiWisdomActivity directly and checks that its WebView loads Constants.AI_WISDOM with
 * the toolbar hidden. Navigating the WebView to a tel: link must then start an ACTION_DIAL intent
 * carrying the same URI.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.view.View;

import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The AI page (nothing in the app starts it): loaded without a title bar, phone links dial. */
@RunWith(RobolectricTestRunner.class)
public class AiWisdomActivityTest {

    @Test
    public void aiPageLoadsFullScreenAndDialsPhoneLinks() {
        // Called before launch for its setup; the returned backend is not needed here.
        StandIns.backend();
        AiWisdomActivity page = StandIns.launch(AiWisdomActivity.class, new Intent());
        assertEquals(Constants.AI_WISDOM, StandIns.loadedUrl(page.webView));
        assertEquals(View.GONE, page.toolBar.getVisibility());

        StandIns.navigate(page.webView, "tel:4000123456");
        List<Intent> started = StandIns.startedActivities();
        assertEquals(Intent.ACTION_DIAL, started.get(0).getAction());
        assertEquals("tel:4000123456", started.get(0).getDataString());
    }
}
