/*
 * Robolectric tests for 我的问诊, a ViewPager of order lists, one tab per status. setUp logs a patient
 * in and adds one patient record, and order() creates orders with doctor 9. open() starts the
 * screen the way ConsultListActivity.starter does, and list() finds the fragment on the current
 * tab and waits until its list holds the expected count. The tests check paging, the status tabs,
 * and what each row's buttons do: pay, cancel, enter the chat by its group, or look for another
 * doctor.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的问诊: the consult orders by status, paging, and what each row's button does. */
@RunWith(RobolectricTestRunner.class)
public class ConsultListActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private long patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.loggedInPatient();
        patient = backend.patients.add(user, "张三").getLongValue("id");
    }

    private Orders.Order order(int type, String price) {
        return backend.orders.create(user, type, patient, 9, price, new JSONObject());
    }

    /** My consults as the Home tab's counters open it, on a tab. */
    private static ConsultListActivity open(int tab) {
        // starter only starts an intent from the host, so the screen is launched from the first
        // intent that was started.
        ConsultListActivity.starter(StandIns.host(), tab);
        return StandIns.launch(ConsultListActivity.class, StandIns.startedActivities().get(0));
    }

    /** The list of the tab shown, once it holds count orders. */
    private static RecyclerView list(ConsultListActivity screen, int count) {
        int tab = ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem();
        // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
        // page fragments.
        View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Rows load asynchronously, so the list is returned only once it holds count items.
        StandIns.waitFor(() -> StandIns.listed(list) == count);
        return list;
    }

    private static void tapButton(RecyclerView list, int row, int button) {
        StandIns.click(StandIns.row(list, row).findViewById(button));
    }

    @Test
    public void aTabListsItsStatusPageByPageAndTheScreenIsLeft() {
        for (int i = 0; i < 11; i++) {
            order(1, "30.00");
        }
        // A paid type-2 order, so tab 2 has exactly one row.
        backend.orders.markPaid(order(2, "60.00").id);
        ConsultListActivity screen = open(1);
        assertEquals("待支付", ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getPageTitle(1));
        // The first page of the unpaid tab shows 10 of the 11 unpaid orders.
        RecyclerView list = list(screen, 10);
        assertEquals(Collections.nCopies(10, "去付款"), StandIns.column(list, R.id.btn_right));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page, which brings the count to 11.
        list(screen, 11);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(Collections.singletonList("视语问诊"), StandIns.column(list(screen, 1), R.id.tv_order_type));

        // Leaving the screen detaches its fragments, which end their refresh with their bound views.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Closes the launched screens now that this one is finishing.
        StandIns.closeLaunched();
    }

    /** A consult group the patient is not in: one the doctor's account made alone. */
    private String othersTeam() {
        // Logs in a second account and creates the group while signed in to chat as that account.
        Users.User doctor = StandIns.login();
        StandIns.imLogin(doctor);
        String team = StandIns.createTeam();
        // Both the chat login and the token are switched back, so later requests and chats run as
        // the patient again.
        StandIns.imLogin(user);
        UserManager.get().setToken(user.token);
        return team;
    }

    @Test
    public void rowButtonsPayCancelAndOpenTheChatByTheirLabels() {
        Orders.Order unpaid = order(1, "30.00");
        Orders.Order covid = order(4, "0.00");
        backend.orders.markPaid(covid.id);
        // Paid orders in creation order: the first is tied to the patient's own group, the second
        // to the other account's group, and the third has no group.
        int[] paid = new int[3];
        String[] groups = {StandIns.createTeam(), othersTeam(), null};
        for (int i = 0; i < 3; i++) {
            paid[i] = order(1, "30.00").id;
            backend.orders.markPaid(paid[i]);
            if (groups[i] != null) {
                backend.orderHistory.accept(paid[i], groups[i]);
            }
        }
        ConsultListActivity screen = open(0);
        // Five orders in all: one unpaid, the COVID one and three paid ones.
        RecyclerView list = list(screen, 5);
        // Newest first, so rows 0 to 2 are paid[2], paid[1] and paid[0], row 3 is the COVID order
        // and row 4 is the unpaid one.
        assertEquals(Arrays.asList("进入问诊", "进入问诊", "进入问诊", "更多医生", "去付款"), StandIns.column(list, R.id.btn_right));

        tapButton(list, 4, R.id.btn_right);
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.id, pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));

        tapButton(list, 0, R.id.btn_right);
        // Row 0 is paid[2], accepted with no group, so there is no chat to open.
        assertEquals("聊天不存在", ShadowToast.getTextOfLatestToast());
        tapButton(list, 1, R.id.btn_right);
        // Row 1 is paid[1], whose group the patient is not in.
        assertEquals("不是我的群聊", ShadowToast.getTextOfLatestToast());
        tapButton(list, 2, R.id.btn_right);
        // Row 2 is paid[0], so the chat opens on the patient's own group.
        assertEquals(groups[0], StandIns.startedActivities().get(0).getStringExtra("account"));

        tapButton(list, 3, R.id.btn_right);
        // The COVID order's "更多医生" button opens the department list.
        assertEquals(DepartmentListActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());
        // The free COVID consult not yet taken can be cancelled from its row, and then asked again.
        tapButton(list, 3, R.id.btn_left);
        // Confirms the cancel prompt.
        StandIns.confirm(screen);
        StandIns.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Orders.CANCELED, backend.orders.find(covid.id).status);
        // Once the list refreshes, the cancelled order's button reads "再次咨询".
        StandIns.waitFor(() -> StandIns.column(list, R.id.btn_right).get(3).equals("再次咨询"));
        tapButton(list, 3, R.id.btn_right);
        // Asking again opens a page whose URI names doctorInfoPage.
        assertTrue(StandIns.startedActivities().get(0).toUri(0).contains("doctorInfoPage"));
    }
}
