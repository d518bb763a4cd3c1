/*
 * Loads MediaCollectionsActivity after seeding the backend from StandIns, then reads its
 * RecyclerView rows. As the collection list, it pages newest first and deletes the selected rows
 * after a confirm dialog. With extra_show_type 2, it lists read articles, hides the delete icon,
 * and opens an article on tap. After a delete, the backend's own list is checked as well as the
 * screen.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的收藏 (MineModel's entry) and 观看记录 (MineFragment's branch, extra_show_type 2): newest first, paging, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MediaCollectionsActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Waits for at least count rows, since more may already be loaded.
     */
    private static RecyclerView rows(MediaCollectionsActivity page, int count) {
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.listed(rows) >= count);
        return rows;
    }

    private static String title(RecyclerView rows, int position) {
        return ((TextView) StandIns.row(rows, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void collectionsComeNewestFirstInPagesAndSelectedOnesAreDeleted() {
        // Twelve collections with ids 101 to 112; the last one collected is 文章12.
        for (int i = 1; i <= 12; i++) {
            backend.account.collect(user, 100 + i, "文章" + i);
        }
        MediaCollectionsActivity page = StandIns.launch(MediaCollectionsActivity.class, new Intent());
        assertEquals("我的收藏", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds ten rows with the newest on top.
        RecyclerView rows = rows(page, 10);
        assertEquals("文章12", title(rows, 0));
        // The last loaded row is fetched only for its effect; afterwards the list reaches all
        // twelve, with 文章1 last.
        StandIns.row(rows, rows.getAdapter().getItemCount() - 1);
        StandIns.waitFor(() -> StandIns.listed(rows) == 12);
        assertEquals("文章1", title(rows, 11));

        // The delete icon switches to select mode and shows the operate bar.
        StandIns.click(page.findViewById(R.id.iv_delete));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ctl_operate_bar).getVisibility());
        // Selecting the top two rows, 文章12 and 文章11, puts the count 2 into both the button text
        // and the confirm text.
        StandIns.click(StandIns.row(rows, 0));
        StandIns.click(StandIns.row(rows, 1));
        TextView delete = page.findViewById(R.id.tv_delete);
        assertEquals("删除(2)", delete.getText().toString());
        StandIns.click(delete);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogConfirm");
        assertEquals("确认删除2条收藏？", ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString());
        // Confirms the DialogConfirm dialog through SettingActivityTest's helper.
        SettingActivityTest.confirm(page);

        StandIns.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reload, 文章10 is on top.
        StandIns.waitFor(() -> "文章10".equals(title(rows, 0)));
        List<String> left = new ArrayList<>();
        for (JSONObject each : backend.account.collections(user)) {
            left.add(each.getString("title"));
        }
        // Twelve minus two leaves ten in the backend, and neither deleted title is among them.
        assertEquals(10, left.size());
        assertFalse(left.contains("文章12") || left.contains("文章11"));
    }

    @Test
    public void watchHistoryListsReadArticlesWithoutDelete() {
        backend.account.read(user, 201, "读过的文章");
        Intent intent = new Intent();
        // The value 2 switches the screen to the watch history.
        intent.putExtra("extra_show_type", 2);
        MediaCollectionsActivity page = StandIns.launch(MediaCollectionsActivity.class, intent);
        assertEquals("观看记录", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = rows(page, 1);
        assertEquals("读过的文章", title(rows, 0));
        assertEquals(View.GONE, page.findViewById(R.id.iv_delete).getVisibility());

        StandIns.click(StandIns.row(rows, 0));
        Intent article = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("读过的文章", article.getStringExtra("title"));
        // The article URL is the backend's base URL followed by the article path carrying id 201.
        assertEquals(backend.baseUrl() + "v2/#/patient/article?id=201", article.getStringExtra("url"));
    }
}
