/*
 * Shows the screen that follows a cancelled account and sends the user to the login screen. Other
 * code opens it through start. The back icon and the go-to-login text both reach onViewClicked
 * through the click listeners set by CancelAccountSucActivity_ViewBinding.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.user.contract.CancelAccountSucContract;
import com.zennerix.internet_hospital_patient.user.presenter.CancelAccountSucPresenter;

public class CancelAccountSucActivity extends MVPActivityImpl<CancelAccountSucContract.Presenter> implements CancelAccountSucContract.View {

    public static void start(Context context){
        Intent intent = new Intent(context, CancelAccountSucActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_account_suc;
    }

    @Override
    protected CancelAccountSucContract.Presenter createPresenter() {
        return new CancelAccountSucPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("注销成功");
    }

    //跳转到登录界面
    private void jumpToLogin(){
        Intent mainIntent = new Intent(CancelAccountSucActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before login opens, so
        // pressing back on login cannot return to this screen or any earlier one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    /**
     * Both ids lead to the same login jump, so the back icon never performs an ordinary back step;
     * any other view id is ignored.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            jumpToLogin();
        } else if(viewId == R.id.tv_go_login){
            jumpToLogin();
        }
    }
}
