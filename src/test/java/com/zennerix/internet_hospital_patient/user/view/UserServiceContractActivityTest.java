/*
 * Runs StandIns.backend() and StandIns.login() before each test, then opens
 * UserServiceContractActivity once for each TYPE extra from 1 to 4. It collects each page's title
 * text and WebView URL and compares all four against one expected list.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** UserServiceContractActivity's four documents, as its start(context, type) opens them (the settings row uses type 2). */
@RunWith(RobolectricTestRunner.class)
public class UserServiceContractActivityTest {

    @Before
    public void setUp() {
        StandIns.backend();
        StandIns.login();
    }

    @Test
    public void eachTypeShowsItsDocument() {
        List<String> shown = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            Intent intent = new Intent();
            intent.putExtra(UserServiceContractActivity.TYPE, type);
            UserServiceContractActivity page = StandIns.launch(UserServiceContractActivity.class, intent);
            // Joining title and URL into one string per type lets a single list comparison show
            // both values of any type that differs.
            shown.add(((TextView) page.findViewById(R.id.tv_title)).getText() + " " + ((WebView) page.findViewById(R.id.webView)).getUrl());
        }
        // Entries are in type order 1, 2, 3, 4, so each title and URL constant here is tied to the
        // type at the same position in the loop.
        assertEquals(Arrays.asList("示例医疗隐私保护政策 " + Constants.PAGE_SERVICE_CONTRACT_URL, "法律声明 " + Constants.PAGE_LAW_URL,
                "示例医疗用户协议 " + Constants.PRIVACY_PAGE, "知情同意书 " + Constants.INFORMED_CONSENT), shown);
    }
}
