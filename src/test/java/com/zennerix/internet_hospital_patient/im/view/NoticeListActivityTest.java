/*
 * Robolectric test of NoticeListActivity with notices published on the backend: the first page
 * holds ten, newest first; showing them marks them read on the server and hides the red dot;
 * scrolling to the end loads more.
 */
package com.zennerix.internet_hospital_patient.im.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** e诊公告: the platform's notices page by page, marked read once shown. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    /**
     * Scrolls to the position and waits for its view holder, since RecyclerView only binds rows
     * near the visible area.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void noticesPageByTenNewestFirstAndAreMarkedRead() {
        Users.User user = StandIns.loggedInPatient();
        // Eleven notices, one more than a page, so a second page is needed.
        for (int i = 1; i <= 11; i++) {
            StandIns.backend().messages.publishNotice("平台公告" + i, "公告内容" + i, "");
        }
        NoticeListActivity activity = StandIns.launch(NoticeListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandIns.waitFor(() -> adapter.getData().size() == 10);

        assertTrue(StandIns.texts(row(list, 0)).containsAll(Arrays.asList("平台公告11", "公告内容11")));
        StandIns.waitFor(() -> StandIns.backend().messages.unreadNotices(user) == 0);
        // The dot is looked up again through row() on every check, since the row can be rebound
        // after the read state changes.
        StandIns.waitFor(() -> row(list, 0).findViewById(R.id.iv_red_dot).getVisibility() != View.VISIBLE);

        list.scrollToPosition(adapter.getItemCount() - 1);
        StandIns.waitFor(() -> adapter.getData().size() > 10);
        int last = adapter.getData().size() - 1;
        // After paging, the last row is a notice this test did not publish; the backend already
        // holds it.
        assertEquals("互联网医院服务时间调整", StandIns.texts(row(list, last)).get(0));
    }
}
