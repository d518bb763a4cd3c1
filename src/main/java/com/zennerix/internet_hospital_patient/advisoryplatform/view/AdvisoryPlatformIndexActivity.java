/*
 * Runs the consultation platform home screen: a pull-to-refresh, paged list of questions under a
 * header that starts a new question and shows the price. initView wires the adapter, header,
 * divider, error view and refresh listener, and initData asks the presenter for the first load.
 * The presenter answers through setData, setPrice, setRefreshFail and setLoadMoreFail.
 * Pull-to-refresh, the error view's retry button and an OK result from the create-question screen
 * all call refresh, while reaching the list end calls loadMore. The status-bar helpers make the
 * bar transparent and darken its icons, using the system flag on API 23+ and ROM-specific
 * reflection where RomUtil detects it.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.adapter.AdvisoryPlatformIndexQuestionAdapter;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryPlatformIndexContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.AdvisoryPlatformIndexPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.zennerix.internet_hospital_patient.common.util.StatusbarColorUtils;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnonor.framework.util.RomUtil;
import com.evnonor.framework.util.StatusBarUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @Description: 问诊平台首页
 */

public class AdvisoryPlatformIndexActivity extends MVPActivityImpl<AdvisoryPlatformIndexContract.Presenter>
        implements AdvisoryPlatformIndexContract.View, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both views are assigned by the binding class from layout ids, so they are null before
     * binding and again after unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Kept after initView so setPrice can later find tv_price inside it; setPrice therefore needs
     * initView to have run first.
     */
    private View headerView;
    private AdvisoryPlatformIndexQuestionAdapter questionAdapter;
    /**
     * Request code used to recognise, in onActivityResult, the result coming back from
     * InitiateQuestionActivity.
     */
    private static final int KEY_PLATFORM_CODE = 200;//发起问诊


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advisory_platform_index;
    }

    @Override
    protected AdvisoryPlatformIndexContract.Presenter createPresenter() {
        return new AdvisoryPlatformIndexPresenter();
    }

    /**
     * Read by setupImmersiveStatusBar; returning true means its early return is never taken.
     */
    protected boolean hasImmersiveStatusBar() {
        return true;
    }

    /**
     * True makes setupImmersiveStatusBar run the branch that switches status-bar icons to a dark
     * colour.
     */
    protected boolean isImmersiveStatusBarTextDarkMode() {
        return true;
    }

    @Override
    protected void configureStatusBar() {
        // Paints the status bar with the solid color_36D19E resource through StatusBarUtil.
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_36D19E);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("咨询平台");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new AdvisoryPlatformIndexQuestionAdapter(this);
        questionAdapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(questionAdapter);
        // Inflated with a null parent, so the header is not attached here; setHeaderView below
        // places it above the list rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_advisory_index_header, null, false);
        // The header opens InitiateQuestionActivity for a result so that a newly created question
        // can trigger a refresh when the user comes back.
        headerView.findViewById(R.id.rl_inquiry).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InitiateQuestionActivity.class);
            startActivityForResult(intent, KEY_PLATFORM_CODE);
        });
        questionAdapter.setHeaderView(headerView);
        // Opens the clicked question's detail screen with its id and a type of 1 when is_mine is
        // true, otherwise 2.
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResQuestionListBean.DataBean dataBean = (ResQuestionListBean.DataBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtra("extra_question_id", dataBean.getId());
            intent.putExtra("extra_question_type", dataBean.isIs_mine() ? 1 : 2);
            startActivity(intent);
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the divider's default drawable with a 15dp shape, so rows are separated by that
        // gap.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        // Error view shown by setRefreshFail; its retry button repeats the same refresh a pull
        // gesture would do.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            mPresenter.refresh();
        });
        questionAdapter.setErrorView(errorView);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Pull gestures now reach onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Starts the first load; results arrive later through setData and setPrice.
        mPresenter.initData();
    }


    /**
     * Id of the view that compatFixSystemWindows looks up to attach its insets listener.
     */
    protected int getContentId() {
        return 0;
    }

    /**
     * Click target that the binding class attaches to iv_back, toolBar and tv_my_questions;
     * tapping the toolbar jumps the list back to its first position, and any other id does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.toolBar:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.tv_my_questions:
                startToActivity(new Intent(this, QuestionListActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a create-question screen that finished with RESULT_OK reloads the list; a cancelled
        // one leaves it as it was.
        if (requestCode == KEY_PLATFORM_CODE && resultCode == Activity.RESULT_OK) {
            mPresenter.refresh();
        }
    }

    /**
     * Does nothing below API 21. Otherwise it clears the root background, stops the root from
     * fitting system windows, then decides whether dark icons can be applied: on API 23+ the
     * system flag's result decides; below that only a detected MIUI ROM can succeed, Flyme keeps
     * the flag true, and any other ROM turns it false. Only when the flag stays true is the layout
     * drawn under a transparent bar.
     */
    protected void setupImmersiveStatusBar(View statusBarPlaceHolderView) {
        if (!hasImmersiveStatusBar()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android版本5.0
            //根布局透明
            findViewById(R.id.rootView)
                    .setBackground(null);
            findViewById(R.id.rootView).
                    setBackgroundColor(Color.TRANSPARENT);
            setRootViewFitsSystemWindows(this, false);

            // Stays true if dark text is not requested, so the transparent bar is still applied in
            // that case.
            boolean compatImmersiveStatusBar = true;

            if (isImmersiveStatusBarTextDarkMode()) {
                // 6.0、小米、魅族 可以修改状态栏颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ only this call's result counts; the ROM-specific calls that
                    // follow run in addition and their results are ignored.
                    compatImmersiveStatusBar = setStatusBarModeFor6_0(getWindow(), true);
                    // 小米
                    if (RomUtil.isMiui()) {
                        setStatusBarFontForMiui(getWindow(), true);
                    }
                    // 魅族
                    else if (RomUtil.isFlyme()) {
                        setStatusBarFontForMeizu(this, true);
                    }
                } else {
                    // 小米
                    if (RomUtil.isMiui()) {
                        // Below API 23 the reflection result is the only way to succeed; if it
                        // throws, the transparent bar is skipped.
                        compatImmersiveStatusBar = setStatusBarFontForMiui(getWindow(), true);
                    }
                    // 魅族
                    else if (RomUtil.isFlyme()) {
                        setStatusBarFontForMeizu(this, true);
                    } else {
                        // 没法修改状态栏颜色
                        compatImmersiveStatusBar = false;
                    }
                }
            }
            if (compatImmersiveStatusBar) {
                // Without a window or decor view there is nothing to configure, so the method
                // stops here.
                if (getWindow() == null || getWindow().getDecorView() == null) {
                    return;
                }

                // Translucent status must be cleared and system bar backgrounds enabled, otherwise
                // setStatusBarColor below has no effect.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // OR-ing keeps flags already set, such as LIGHT_STATUS_BAR from
                // setStatusBarModeFor6_0; LAYOUT_FULLSCREEN lets content draw under the status bar
                // and LAYOUT_STABLE keeps the insets steady.
                int option = getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (statusBarPlaceHolderView != null) {
                    if (hasImmersiveStatusBar()) {
                        statusBarPlaceHolderView.setVisibility(View.VISIBLE);
                        statusBarPlaceHolderView.setBackgroundColor(getImmersiveStatusBarPlaceholderColor());
                        ViewGroup.LayoutParams statusBarPlaceHolderLp = statusBarPlaceHolderView.getLayoutParams();
                        // The placeholder takes exactly the status bar height, so content that now
                        // draws under the bar starts below it instead of being covered.
                        statusBarPlaceHolderLp.height = StatusBarUtil.getStatusBarHeight(this);
                        statusBarPlaceHolderView.setLayoutParams(statusBarPlaceHolderLp);
                    } else {
                        statusBarPlaceHolderView.setVisibility(View.GONE);
                    }
                }
                // Installs the insets listener once the window flags are in place.
                compatFixSystemWindows();
            }
        }
    }

    /**
     * 根布局是否占位状态栏
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // Takes the first child of android.R.id.content as the root; below KitKat, or when content
        // has no children, nothing changes. Passing false lets the root extend under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup winContent = (ViewGroup) activity.findViewById(android.R.id.content);
            if (winContent.getChildCount() > 0) {
                ViewGroup rootView = (ViewGroup) winContent.getChildAt(0);
                if (rootView != null) {
                    rootView.setFitsSystemWindows(fitSystemWindows);
                }
            }
        }
    }

    /**
     * android 6.0以上设置方式
     */
    private static boolean setStatusBarModeFor6_0(Window window, boolean dark) {
        // Setting LIGHT_STATUS_BAR makes status-bar icons dark and clearing it restores light
        // ones; returns false for a null window or an exception, and true otherwise.
        if (window == null) {
            return false;
        }
        try {

            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 小米MIUI
     */
    private static boolean setStatusBarFontForMiui(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        // Reads the dark-mode flag value from MiuiWindowManager$LayoutParams by reflection and
        // calls setExtraFlags(value, mask) on the window. Dark passes the flag as both value and
        // mask to set it, light passes 0 with the flag as mask to clear it. On ROMs without these
        // members the lookup throws, and the method returns false.
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 魅族
     */
    private static void setStatusBarFontForMeizu(Activity activity, boolean dark) {
        // Delegates to StatusbarColorUtils and reports no result, so callers cannot tell whether
        // it worked.
        StatusbarColorUtils.setMeiZuStatusBarColor(activity, dark);
    }


    /**
     * 系统适配
     */
    private void compatFixSystemWindows() {
        // The listener keeps only the bottom system-window inset and zeroes top, left and right.
        // The view therefore pads for the bottom inset but not for the status bar, whose height
        // the placeholder already covers.
        View contentView = findViewById(getContentId());
        if (contentView != null) {
            contentView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int top = 0;
                    int left = 0;
                    int right = 0;
                    int bottom = insets.getSystemWindowInsetBottom();
                    insets = insets.replaceSystemWindowInsets(left,
                            top, right, bottom);
                    v.onApplyWindowInsets(insets);
                    return insets;
                }
            });
        }
    }

    /**
     * 状态栏颜色占位
     */
    private int getImmersiveStatusBarPlaceholderColor() {
        // 0 as an ARGB int is fully transparent, so the placeholder shows whatever is behind it.
        return 0;
    }

    @Override
    public void setLoadMoreFail() {
        // Switches the load-more footer to its failed state instead of appending rows.
        questionAdapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        // The refresh spinner must be stopped on failure too, otherwise it keeps turning over the
        // error view.
        refreshLayout.finishRefresh();
        questionAdapter.showErrorView();
    }

    /**
     * Example: page 1 of maxPage 3 replaces the rows, registers this activity as the load-more
     * listener, scrolls to the top when rows came back, and calls loadMoreComplete. Page 3 of 3
     * appends and calls loadMoreEnd(false). Page 1 of 1 calls loadMoreEnd(true) after replacing
     * the rows. The load-more listener is registered only when the first page says more pages
     * exist.
     */
    @Override
    public void setData(List<ResQuestionListBean.DataBean> data, int page, int maxPage) {
        refreshLayout.finishRefresh();
        if (page == 1) {
            questionAdapter.replaceData(data);
            if (page < maxPage) {
                questionAdapter.setOnLoadMoreListener(this, recyclerView);
                questionAdapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            questionAdapter.addData(data);
        }
        if (page < maxPage) {
            questionAdapter.loadMoreComplete();
        } else {
            questionAdapter.loadMoreEnd(page == 1);
        }
    }

    /**
     * Shows the price with a ¥ prefix in the header's tv_price; headerView must already be
     * inflated by initView.
     */
    @Override
    public void setPrice(String price) {
        ((TextView) headerView.findViewById(R.id.tv_price)).setText("¥" + price);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list reaches its load-more footer; which page comes next
        // is up to the presenter.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from the presenter; setData or setRefreshFail then ends the
        // spinner.
        mPresenter.refresh();
    }
}
