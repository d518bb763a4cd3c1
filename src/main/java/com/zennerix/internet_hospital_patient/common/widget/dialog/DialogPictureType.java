/*
 * Bottom sheet offering camera or gallery as the picture source, reported to the caller as
 * TYPE_TAKE_PICTURE or TYPE_GALLERY. onCreateDialog only sets the window to full width and 200dp
 * high, bottom-aligned, with the bottom animation style. Clicks on tv_take_picture, tv_gallery and
 * tv_cancel reach onViewClicked through DialogPictureType_ViewBinding.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

/**
 * 选择图片获取方式的对话框
 */
public class DialogPictureType extends BaseDialogFragment {

    private OnSelectPictureTypeCallBack callBack;
    /**
     * Codes passed to OnSelectPictureTypeCallBack.onSelect; only these two values are sent.
     */
    public static final int TYPE_TAKE_PICTURE = 1;
    public static final int TYPE_GALLERY = 2;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DeviceUtil.dip2px(getActivity(), 200);
        //对话框参数
        attributes.gravity = Gravity.BOTTOM;
        //动画
        attributes.windowAnimations = R.style.BaseTheme_Dialog_Bottom;
        mWindow.setAttributes(attributes);

        return dialog;
    }


    @Override
    protected int initDialogLayout() {
        return R.layout.dialog_fragment_picture_type;
    }


    /**
     * Each choice is reported before dismissing, and the dialog still dismisses when no callback
     * is set.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take_picture:
                if(callBack != null){
                    callBack.onSelect(TYPE_TAKE_PICTURE);
                }
                dismiss();
                break;
            case R.id.tv_gallery:
                if(callBack != null){
                    callBack.onSelect(TYPE_GALLERY);
                }
                dismiss();
                break;
            // Cancel dismisses and then calls mDialogCallback.onDismiss directly when one is set.
            case R.id.tv_cancel:
                dismiss();
                if (mDialogCallback != null) {
                    mDialogCallback.onDismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setCallBack(OnSelectPictureTypeCallBack callBack){
        this.callBack = callBack;
    }

    public interface OnSelectPictureTypeCallBack{
        void onSelect(int pictureType);
    }

}
