/*
 * Base activity for MVP screens that supplies shared view behaviour: a white status bar, a title
 * and back button looked up by fixed ids, centred toasts, and one loading dialog kept in the
 * fragment manager under the tag activityDialogLoading. The dialog is looked up by that tag rather
 * than taken from the field, so show and hide act on whatever instance the manager holds.
 */
package com.zennerix.internet_hospital_patient.common.mvp;

import android.view.View;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogLoading;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.mvp.AbstractMvpActivity;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.util.StatusBarUtil;

/**
 * MVPActivity
 */
public abstract class MVPActivityImpl<P extends IBasePresenter> extends AbstractMvpActivity<P> {

    private TextView mTitle;
    private DialogLoading mDialogLoading;

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        // This runs after the framework's own configuration, so the pure white colour is applied
        // over whatever that set up.
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }


    protected void setTitleText(CharSequence title) {
        // The title view is looked up once and cached. If the layout has no tv_title, the call
        // does nothing and the lookup is tried again next time.
        if (mTitle == null) {
            mTitle = (TextView) findViewById(R.id.tv_title);
        }

        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    protected void setTitleText(int stringRes) {
        if (mTitle == null) {
            mTitle = (TextView) findViewById(R.id.tv_title);
        }

        if (mTitle != null) {
            mTitle.setText(getString(stringRes));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showLoadingTextDialog(int textResID, long time) {
        showLoadingTextDialog(textResID, time, false, null);
    }

    @Override
    public void showLoadingTextDialog(int textResID, long time, boolean isCancelable,
                                      BaseDialogFragment.BaseDialogCallback dialogCallback) {
        // Looking up the tag first makes repeated calls reuse one dialog instance. newInstance is
        // needed only when none is registered.
        mDialogLoading = (DialogLoading) getSupportFragmentManager().findFragmentByTag("activityDialogLoading");
        if (mDialogLoading == null) {
            mDialogLoading = DialogLoading.newInstance(textResID, time,isCancelable);
        }
        // The callback is attached only when time is positive. In both cases the dialog's text,
        // time and cancelability are refreshed in place.
        if(time > 0){
            mDialogLoading.setDialogCallback(dialogCallback);
        }
        mDialogLoading.update(textResID, time, isCancelable);
        mDialogLoading.show(getSupportFragmentManager(), "activityDialogLoading");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDialogLoading != null){
            // The callback is dropped first, so the dialog no longer holds the one this activity
            // passed in. Then the dialog is dismissed.
            mDialogLoading.setDialogCallback(null);
            hideLoadingTextDialog();
        }
    }

    @Override
    public void hideLoadingTextDialog() {
        BaseDialogFragment dialogLoading = (BaseDialogFragment) getSupportFragmentManager()
               .findFragmentByTag("activityDialogLoading");
       // isAdded skips a fragment that is not currently added. dismissAllowingStateLoss lets the
       // dismissal go through even after the activity's state has been saved.
       if(dialogLoading != null && dialogLoading.isAdded()){
           dialogLoading.dismissAllowingStateLoss();
       }
    }

    @Override
    public void showWarningDialog(int textResID) {
    }

    @Override
    public void showToast(int resID) {
        CenterToastUtil.showToast(this,resID);
    }

    @Override
    public void showToast(String msg) {
        CenterToastUtil.showToast(this,msg);
    }

    @Override
    public void showToastLong(String msg) {
        CenterToastUtil.showToastLong(this,msg);
    }

    @Override
    public void showToastLong(int resID) {
        CenterToastUtil.showToastLong(this, resID);
    }

    protected void setupBackBtn() {
        // The listener is set only when the layout contains iv_back. A click goes back through
        // onBackPressed and then reports the click to the Sensors Data tracker.
        View backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    //埋点代码块
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
