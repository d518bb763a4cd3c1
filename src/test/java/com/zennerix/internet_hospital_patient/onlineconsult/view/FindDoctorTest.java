/*
 * Robolectric tests walk the doctor-finding flow across OnlineConsultActivity,
 * DoctorSearchActivity, DepartmentListActivity with its department and doctor list fragments, and
 * SelectHospitalActivity, with setUp logging a user in. Screens are launched with hand-built
 * intents or with intents an earlier screen started, which StandIns.startedActivities returns in
 * start order. Lists are read through their RecyclerView adapters or the texts of bound rows. Each
 * backend-driven change is awaited with StandIns.waitFor before asserting. Select-mode screens are
 * checked by the result code and result intent they set before finishing.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.AdvisoryPlatformIndexActivity;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SearchSuggestBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finding a doctor: the consult hub, the search screen, the filtered list, and picking a department or hospital. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    @Before
    public void setUp() {
        // Only the logged-in side effect is needed; no test here reads the returned user.
        StandIns.login();
    }

    @Test
    public void hubShowsBothDepartmentTabsAndThePriceAndOpensSearchAndPlatform() {
        OnlineConsultActivity hub = StandIns.launch(OnlineConsultActivity.class, new Intent());
        View root = hub.findViewById(R.id.rootView);
        // The names from both department tabs and the 19.90 price must all be among the hub's
        // texts before anything is tapped.
        StandIns.waitFor(() -> StandIns.texts(root).containsAll(Arrays.asList("内科", "外科", "儿科", "眼科", "19.90")));

        // tv_discount_consult narrows the tabs to 内科 and 儿科, and the switch is recorded in the
        // static field OnlineConsultActivity.type, not on the instance.
        StandIns.click(hub.findViewById(R.id.tv_discount_consult));
        StandIns.waitFor(() -> StandIns.texts(root).containsAll(Arrays.asList("内科", "儿科")) && !StandIns.texts(root).contains("外科"));
        assertEquals(OnlineConsultActivity.DISCOUNT_CONSULT, OnlineConsultActivity.type);

        StandIns.click(hub.findViewById(R.id.rl_search));
        StandIns.click(hub.findViewById(R.id.btn_consult));
        // Search and the advisory platform start in click order, and waitForStarted(2) yields
        // their class names in that order.
        assertEquals(Arrays.asList(DoctorSearchActivity.class.getName(), AdvisoryPlatformIndexActivity.class.getName()), StandIns.waitForStarted(2));
    }

    @Test
    public void searchSuggestsAsYouTypeAndKeepsTenNewestDistinctKeys() {
        DoctorSearchActivity search = StandIns.launch(DoctorSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.edit_search);
        RecyclerView suggestions = search.findViewById(R.id.rv_search_result);
        box.setText("仁和");
        // Suggestions load after the text changes, so the first item is read only once the adapter
        // is non-empty.
        StandIns.waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        assertEquals("广州仁和医院", ((SearchSuggestBean) adapter(suggestions).getItem(0)).getName());
        box.setText("内科");
        // A new key replaces the earlier suggestions; the list must equal these four names in this
        // order.
        StandIns.waitFor(() -> names(suggestions).equals(Arrays.asList("心血管内科", "消化内科", "呼吸内科", "小儿内科")));
        StandIns.click(StandIns.row(suggestions, 1));
        // Tapping the second suggestion passes its name, not the typed key, as extra_search_key.
        assertEquals("消化内科", StandIns.startedActivities().get(0).getStringExtra("extra_search_key"));

        // Worked example: eleven distinct searches, then key5 again. key5 moves to the front
        // instead of appearing twice, and with ten kept, key1, the oldest, drops out, giving the
        // history asserted below.
        for (int i = 1; i <= 11; i++) {
            searchFor(box, "key" + i);
        }
        searchFor(box, "key5");
        List<Intent> started = StandIns.startedActivities();
        // Index 11 is the repeated key5 search, so the assertion expects key1 at index 0 and
        // nothing left from the suggestion tap read earlier.
        assertEquals(DepartmentListActivity.class.getName(), started.get(11).getComponent().getClassName());
        assertEquals("key5", started.get(11).getStringExtra("extra_search_key"));
        box.setText("");
        RecyclerView history = search.findViewById(R.id.rvListHistory);
        assertEquals(Arrays.asList("key5", "key11", "key10", "key9", "key8", "key7", "key6", "key4", "key3", "key2"),
                adapter(history).getData());

        // Clearing history needs the confirmation's positive button; afterwards the list is empty
        // and its tvHistory heading is gone.
        StandIns.click(search.findViewById(R.id.ivClearHistory));
        StandIns.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(adapter(history).getData().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.tvHistory).getVisibility());

        // Clearing the key on the result list closes it and empties the search box (CommonEvent 10086).
        box.setText("key5");
        // started.get(11) carries extra_search_key key5, the same key just typed back into the
        // box.
        DepartmentListActivity results = StandIns.launch(DepartmentListActivity.class, started.get(11));
        StandIns.click(results.findViewById(R.id.iv_icon_delete));
        assertTrue(results.isFinishing());
        assertEquals("", box.getText().toString());
    }

    @Test
    public void searchResultsNarrowByCityDepartmentAndSort() {
        // With 内科 as the key, seven doctors are listed before any filter.
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class,
                new Intent().putExtra(DepartmentListActivity.EXTRA_SEARCH_KEY, "内科"));
        RecyclerView doctors = doctorList(list);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).equals(Arrays.asList("李明", "王芳", "张伟", "杨光", "周婷", "吴刚", "孙丽")));

        // pickFilter opens tv_city and takes province row 2, then city row 0. In this data that is
        // 广州市, which leaves two doctors.
        StandIns.pickFilter(list, R.id.tv_city, R.id.rv_province, 2, R.id.rv_city, 0);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).equals(Arrays.asList("李明", "王芳")));
        assertEquals("广州市", ((TextView) list.findViewById(R.id.tv_city)).getText().toString());

        StandIns.click(list.findViewById(R.id.rl_sort));
        // The sort menu is a PopupWindow, found as the latest one the application showed; its row
        // 4 puts 王芳 ahead of 李明.
        PopupWindow sort = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIns.click(StandIns.row(sort.getContentView().findViewById(R.id.rv_sort), 4));
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).equals(Arrays.asList("王芳", "李明")));

        // Category row 1 and then department row 2 give 消化内科, which keeps only 王芳 and replaces the
        // tv_department label; it combines with the city filter and sort chosen above.
        StandIns.pickFilter(list, R.id.tv_department, R.id.rv_department_category, 1, R.id.rv_department, 2);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).equals(Collections.singletonList("王芳")));
        assertEquals("消化内科", ((TextView) list.findViewById(R.id.tv_department)).getText().toString());
    }

    @Test
    public void doctorListPagesToTheLastDoctor() {
        // With no search key the list is unfiltered, and its first load has at least ten doctors.
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class, new Intent());
        RecyclerView doctors = doctorList(list);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).size() >= 10);
        // Scrolled to the end of the first page: its loading row asks for the next page.
        StandIns.row(doctors, 10);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).size() == 11);
        // The eleventh doctor, at index 10, is the one added after the loading row was bound.
        assertEquals("孙丽", StandIns.column(doctors, R.id.tv_doctor_name).get(10));
    }

    @Test
    public void keywordWithoutMatchSaysSoAndSuggestsOtherDoctors() {
        // No doctor matches 牙科, yet ten doctors are still listed alongside the no-result notice.
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class,
                new Intent().putExtra(DepartmentListActivity.EXTRA_SEARCH_KEY, "牙科"));
        RecyclerView doctors = doctorList(list);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).size() == 10);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_has_no_result).getVisibility());
    }

    @Test
    public void tappingADoctorOpensTheFlutterDoctorPageWithItsArguments() {
        // consented() is called before launch, as in the medical-record test, which also ends on a
        // Flutter page.
        StandIns.consented();
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class, new Intent());
        RecyclerView doctors = doctorList(list);
        StandIns.waitFor(() -> StandIns.column(doctors, R.id.tv_doctor_name).size() == 10);
        // Row 3 of the unfiltered list is doctor 4, 刘洋, as the arguments checked below show.
        StandIns.click(StandIns.row(doctors, 3));

        Intent page = StandIns.startedActivities().get(0);
        assertEquals(FlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        // Launching the started intent renders a text summary of the Flutter route and its
        // arguments, read back from the decor view.
        Activity flutter = StandIns.launch(FlutterBoostActivity.class, page);
        String shown = String.join("\n", StandIns.texts(flutter.getWindow().getDecorView()));
        assertTrue(shown, shown.startsWith("Flutter page: doctorInfoPage"));
        assertTrue(shown, shown.contains("extra_doctor_id = 4") && shown.contains("extra_doctor_name = 刘洋"));
        // url_param is a serializable map in which the doctor id is a Long, so it is compared with
        // 4L, not 4.
        Map<?, ?> arguments = (Map<?, ?>) page.getSerializableExtra("url_param");
        assertEquals(4L, arguments.get("extra_doctor_id"));
    }

    @Test
    public void pickingADepartmentInSelectModeReturnsIt() {
        // EXTRA_FOR_SELECT_DEPARTMENT makes a department tap return a result instead of opening
        // doctors; the target name 全部科室 is passed along with it.
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class, new Intent()
                .putExtra(DepartmentListActivity.EXTRA_FOR_SELECT_DEPARTMENT, true)
                .putExtra(DepartmentListActivity.EXTRA_TARGET_DEPARTMENT_NAME, "全部科室"));
        DepartmentListFragment departments = (DepartmentListFragment) list.getSupportFragmentManager().findFragmentByTag("DepartmentListFragment");
        // The fragment's list holds nine departments once loaded.
        StandIns.waitFor(() -> departments.rvDepartment.getAdapter().getItemCount() == 9);
        StandIns.click(StandIns.row(departments.rvDepartment, 5));

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        Intent result = Shadows.shadowOf(list).getResultIntent();
        // The picked department comes back under the doctor id and name keys: id 301 as an int and
        // name 小儿内科. The consult triage step reads a picked department under the same keys.
        assertEquals(301, result.getIntExtra("extra_doctor_id", 0));
        assertEquals("小儿内科", result.getStringExtra("extra_doctor_name"));
    }

    @Test
    public void hospitalSearchWaitsForTypingToPauseAndReturnsThePick() throws InterruptedException {
        SelectHospitalActivity select = StandIns.launch(SelectHospitalActivity.class, new Intent());
        EditText box = select.findViewById(R.id.edt_search_key);
        RecyclerView hospitals = select.recyclerView;
        // Type 仁和, advance the main looper 300 ms, type 康宁, advance 499 ms, sleep 300 ms of real
        // time and drain the looper: the list is still empty. It then fills with exactly the one
        // 康宁 hit, so the 仁和 search never shows.
        box.setText("仁和");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        box.setText("康宁");
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, hospitals.getAdapter().getItemCount());

        StandIns.waitFor(() -> hospitals.getAdapter().getItemCount() == 1);
        StandIns.click(StandIns.row(hospitals, 0));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        // The pick returns with RESULT_OK as a Parcelable DataBean under KEY_BUNDLE_DATA.
        ResSelectHospitalBean.DataBean pick = Shadows.shadowOf(select).getResultIntent().getParcelableExtra(SelectHospitalActivity.KEY_BUNDLE_DATA);
        assertEquals("深圳康宁医院", pick.getName());
    }

    /**
     * Sends IME_ACTION_SEARCH as the keyboard's search key would; each call starts
     * DepartmentListActivity with the key, as the history test counts.
     */
    private static void searchFor(EditText box, String key) {
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The doctor fragment is added after launch, so its tag is awaited before the public
     * recyclerView field is read.
     */
    private static RecyclerView doctorList(DepartmentListActivity list) {
        StandIns.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("DepartmentDoctorListFragment") != null);
        return ((DepartmentDoctorListFragment) list.getSupportFragmentManager().findFragmentByTag("DepartmentDoctorListFragment")).recyclerView;
    }

    /**
     * Collects suggestion names in adapter order so the whole list can be compared at once; each
     * item must be a SearchSuggestBean.
     */
    private static List<String> names(RecyclerView suggestions) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter(suggestions).getData()) {
            names.add(((SearchSuggestBean) item).getName());
        }
        return names;
    }

    /**
     * The cast is unchecked, so every list passed must use a BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }
}
