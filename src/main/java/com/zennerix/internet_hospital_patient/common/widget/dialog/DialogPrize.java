/*
 * Shows a dialog 80 percent of the screen wide whose title comes from the "prize_title" entry of
 * the "preference" shared preferences. Its button opens PrizeWebViewActivity and then dismisses;
 * the close icon only dismisses.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnonor.framework.base.BaseDialogFragment;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.user.view.PrizeWebViewActivity;

/**
 * Announces the running prize activity (title stored as "prize_title" by HomePresenter) and opens
 * the "我的福利" page.
 */
public class DialogPrize extends BaseDialogFragment {

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_prize;
    }

    @Override
    protected void initView() {
        super.initView();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog is (int)(1080 * 0.8) = 864 pixels wide.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        mWindow.setAttributes(lp);
        String title = getActivity().getSharedPreferences("preference", Context.MODE_PRIVATE).getString("prize_title", "");
        TextView tvTitle = mDialog.findViewById(R.id.tv_prize_title);
        // An empty or missing stored title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        mDialog.findViewById(R.id.btn_go_prize).setOnClickListener(v -> {
            PrizeWebViewActivity.start(getActivity());
            dismissAllowingStateLoss();
        });
        mDialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
