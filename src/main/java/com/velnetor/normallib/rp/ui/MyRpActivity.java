/*
 * Two-tab screen titled "我的红包" that shows an in list and an out list, each an RpListFragment with
 * index 0 or 1, in one shared container. initData creates and adds the in fragment and selects tab
 * 0. The out fragment is created only on the first click of its tab. Switching hides the current
 * fragment and shows or adds the other, so both stay alive, and updateTabs recolours the labels
 * and moves the underline to match.
 */
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.normallib.R;
import com.velnetor.normallib.rp.fragment.RpListFragment;

public class MyRpActivity extends BaseActivity {

    private LinearLayout inLayout;
    private LinearLayout outLayout;
    private ImageView leftLine;
    private ImageView rightLine;
    private TextView inText;
    private TextView outText;
    /**
     * Tracks the fragment now visible, so switchFragment knows which one to hide.
     */
    private Fragment currentFragment;

    private RpListFragment inFragment;
    private RpListFragment outFragment;
    private String userId;
    private String thirdToken;

    /**
     * Puts the user id and token into the intent extras under the keys userId and thirdToken.
     */
    public static void start(Activity activity, String userId, String thirdToken) {
        Intent intent = new Intent(activity, MyRpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_my_rp;
    }

    @Override
    public void initView() {
        inLayout = findViewById(R.id.ll_in);
        outLayout = findViewById(R.id.ll_out);

        inText = findViewById(R.id.tv_in);
        outText = findViewById(R.id.tv_out);
        leftLine = findViewById(R.id.id_tab_left_line);
        rightLine = findViewById(R.id.id_tab_right_line);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        inLayout.setOnClickListener(this);
        outLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        actionBarView.setTitle("我的红包");

        // userId and thirdToken are restored from the saved state when the screen is recreated.
        if (savedInstanceState != null) {
            thirdToken = savedInstanceState.getString("thirdToken");
            userId = savedInstanceState.getString("userId");
        }

        // Only the in fragment exists at startup; addFragment also makes it current and selects
        // tab 0.
        inFragment = createFragment(0);
        addFragment(inFragment);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.ll_in) {
            // The null check means each tab's fragment is created once and reused on later clicks.
            if (inFragment == null) {
                inFragment = createFragment(0);
            }
            switchFragment(inFragment);
            updateTabs(0);
        } else if (id == R.id.ll_out) {
            if (outFragment == null) {
                outFragment = createFragment(1);
            }
            switchFragment(outFragment);
            updateTabs(1);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Index 0 highlights the in label and shows the left underline, and any other index does the
     * same for out and the right line. INVISIBLE rather than GONE keeps the hidden line's space,
     * so the tab row does not shift.
     */
    private void updateTabs(int index) {
        if (index == 0) {
            inText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            outText.setTextColor(getResources().getColor(R.color.color_959595));
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
        } else {
            inText.setTextColor(getResources().getColor(R.color.color_959595));
            outText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type becomes the index argument, 0 for the in list and 1 for the out list, and is passed
     * along with the userId and thirdToken fields as they stand at the time of the call.
     */
    private RpListFragment createFragment(int type) {
        RpListFragment fragment = new RpListFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putString("thirdToken", thirdToken);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * This is called only for the first fragment, which is why it always selects tab 0.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        currentFragment = fragment;
        updateTabs(0);
    }

    private void switchFragment(Fragment fragment) {
        // Clicking the tab already shown does nothing. Otherwise the current fragment is hidden,
        // not removed, so it keeps its view state, and the target is added on its first use and
        // only shown after that.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fl_container, fragment).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }
}
