/*
 * Shows a promotion popup whose image comes from the PopBean passed to setData() and whose click
 * area opens that bean's destination through ActivityRoute. onCreateDialog sizes the window, looks
 * up the views and loads the image. Button clicks wired by DialogUserPrize_ViewBinding arrive in
 * onViewClicked.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.view.RouterAiActivity;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.util.GlideUtils;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class DialogUserPrize extends BaseDialogFragment {
  ImageView mainImage;

  private ActivityBean.PopBean popBean;

  /**
   * Must be called before the dialog is created; the bean is kept only in this field, not in the
   * arguments, so a recreated dialog has none.
   */
  public void setData(ActivityBean.PopBean popBean) {
    this.popBean = popBean;
  }


  @Override
  protected void initView() {
    super.initView();
  }



  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    float ratio = 0.8f;
    // Width is 80% of the screen width and the image height is 1.15 times that; for example 1080
    // px gives 864 by 993 px after truncation.
    int width = (int) (DeviceUtil.getWidth(getContext()) * ratio);
    int height = (int) (width *1.15);

    if (mWindow != null) {
      WindowManager.LayoutParams lp = mWindow.getAttributes();
      lp.width = width;
      mWindow.setAttributes(lp);
      mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    Log.e("TAG","onCreateDialog");
    Window window = dialog.getWindow();
    // Views are searched in the window's decor view; iv_main and to_list must already be in it, or
    // findViewById returns null and the next calls throw.
    View view = window.getDecorView();
    mainImage = view.findViewById(R.id.iv_main);
    view.findViewById(R.id.to_list).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityRoute.goByDataBean(getContext(),popBean);
        dismissAllowingStateLoss();

      }
    });

    FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(width, height);
    mainImage.setLayoutParams(imgParams);
    // Without a bean the image keeps its size but loads nothing.
    if (popBean != null) {
      Log.e("TAG","popBean--->" + popBean.getBig_image());
      GlideUtils.loadImageOnly(getContext(), popBean.getBig_image(), mainImage);
    }
    return dialog;
  }


  public void onViewClicked(View view) {
    // The coupon button opens the coupon list, close dismisses, and btn_use has no action here.
    switch (view.getId()) {
      case R.id.btn_coupon:
        MyCouponActivity.start(getActivity());
        dismissAllowingStateLoss();
        break;

      case R.id.btn_use:
        break;

      case R.id.iv_close:
        dismissAllowingStateLoss();
        break;
    }
  }

  private void goRouterUi(int imageId, String title) {
    RouterAiActivity.start(getActivity(), imageId, title);
  }

  @Override
  protected int initDialogLayout() {
    return R.layout.fragment_dialog_user_prize;
  }
}
