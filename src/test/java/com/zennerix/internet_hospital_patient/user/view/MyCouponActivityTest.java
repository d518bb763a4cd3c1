/*
 * Seeds coupons in the backend from StandIns and opens MyCouponActivity with a new-task Intent
 * built on the application context. It then reads each row's texts and stamp image, and checks
 * that a coupon added afterwards appears after a pull-to-refresh.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.util.Arrays;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;

/** 优惠券 as the Flutter "mine" page opens it (navite_coupons): the list, its stamps, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Returns 0 for a hidden stamp, otherwise the resource id its drawable was created from, so
     * stamps compare as plain ints.
     */
    private static int stamp(View row) {
        ImageView used = row.findViewById(R.id.iv_used);
        return used.getVisibility() != View.VISIBLE ? 0 : Shadows.shadowOf(used.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsCouponsWithUsedAndExpiredStampsAndRefreshes() {
        // The first coupon is unused and runs 30 days, so it has no stamp; true marks the second
        // as used; -1 days makes the third expired.
        backend.account.giveCoupon(user, "图文问诊券", "图文问诊", 30, false);
        backend.account.giveCoupon(user, "视频问诊券", "视频问诊", 30, true);
        backend.account.giveCoupon(user, "续方券", "慢病续方", -1, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class);
        // NEW_TASK is needed because the Intent is built on the application context, not on an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyCouponActivity coupons = StandIns.launch(MyCouponActivity.class, intent);
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.listed(rows) == 3);

        // today holds the day before the current date, which is the expected start; the end is 30
        // days after now, with the spacing exactly as the row prints it.
        String today = LocalDate.now().minusDays(1).toString();
        assertEquals(Arrays.asList("图文问诊券", "图文问诊", today + "   —  " + LocalDate.now().plusDays(30) + " "),
                StandIns.texts(StandIns.row(rows, 0)));
        // Rows keep the order in which the coupons were given: no stamp, used, out of date.
        assertEquals(Arrays.asList(0, R.mipmap.coupon_used, R.mipmap.coupon_out_date),
                Arrays.asList(stamp(StandIns.row(rows, 0)), stamp(StandIns.row(rows, 1)), stamp(StandIns.row(rows, 2))));

        backend.account.giveCoupon(user, "新人券", "图文问诊", 7, false);
        ((SmartRefreshLayout) coupons.findViewById(R.id.refreshLayout)).autoRefresh();
        StandIns.waitFor(() -> StandIns.listed(rows) == 4);
    }
}
