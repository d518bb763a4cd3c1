// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its screen base class. Puts the screen's layout (or views added in code to rootView)
// under a title bar, passes the launch extras to initData, and routes clicks to onClick(id).
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.velnetor.normallib.JrmfClient;
import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.manager.CusActivityManager;
import com.velnetor.normallib.rp.widget.ActionBarView;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, DialogDisplay.OnLoadingCancelListener {
    protected Activity context;
    protected ActionBarView actionBarView;
    protected LinearLayout rootView;
    /** Ids this screen was launched with. */
    protected String userId;
    protected String thirdToken;
    /** Ids of the last screen launched with ids. */
    protected String currentUserId;
    protected String currentThirdToken;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    protected void initData(Bundle bundle) {
    }

    public void onClick(int id) {
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    @Override
    public void onLoadingCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        CusActivityManager.getInstance().addActivity(this);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (getLayoutId() != 0) {
            View content = getLayoutInflater().inflate(getLayoutId(), rootView, false);
            rootView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        actionBarView = rootView.findViewById(R.id.actionbar);
        if (actionBarView == null) {
            actionBarView = new ActionBarView(this);
            actionBarView.getIvBack().setOnClickListener(v -> onBackPressed());
            rootView.addView(actionBarView, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(rootView);

        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null && bundle.getString("userId") != null) {
            userId = bundle.getString("userId");
            thirdToken = bundle.getString("thirdToken");
            JrmfClient.setCurrentUser(userId, thirdToken);
        }
        currentUserId = JrmfClient.getCurrentUserId();
        currentThirdToken = JrmfClient.getCurrentThirdToken();
        initView();
        initListener();
        initData(bundle);
    }

    /** A grey button must not take taps: clickable and enabled go together. */
    protected void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
        view.setEnabled(clickable);
    }

    @Override
    protected void onDestroy() {
        DialogDisplay.getInstance().dialogCloseLoading(this);
        CusActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
