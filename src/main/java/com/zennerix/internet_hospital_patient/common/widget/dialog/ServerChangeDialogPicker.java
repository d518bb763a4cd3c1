/*
 * Shows a dialog that lets the user switch between three server environments, one radio button
 * each, plus a close icon. initView sizes the window, then checks the button for the type
 * ServerUtil currently reports. Clicks arrive through onDialogViewClick, which calls the matching
 * ServerDialogCallBack method only when the chosen server differs from the current one, and then
 * dismisses the dialog. The callback must be set with setDialogCallBack before a click, or the
 * choice is dropped without notice.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.util.ServerUtil;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class ServerChangeDialogPicker extends BaseDialogFragment {

    // Views are bound by ServerChangeDialogPicker_ViewBinding
    TextView tvTitle;

    TextView tvContent;

    RadioButton rbTest;

    RadioButton rbUAT;

    RadioButton rbProduct;

    private ServerDialogCallBack dialogCallBack;

    public ServerChangeDialogPicker() {
    }

    @Override
    protected void initView() {
        super.initView();
        if (mWindow != null) {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            // The width is 80% of the device width, so 1080 px gives 864 px; the height stays as
            // the window already has it.
            layoutParams.width = (int) (DeviceUtil.getWidth(getContext()) * 0.8f);
            mWindow.setAttributes(layoutParams);
        }
        // This reads the radio-button fields, so the views must already be bound when initView
        // runs, or it throws NullPointerException.
        setDefaultCheck();
        setCancelable(true);
    }

    // 1001 = test, 1002 = UAT, 1003 = release
    private void setDefaultCheck() {
        // Only the checked button gets white text; the others keep their layout colour. An unknown
        // type falls to default and leaves every button in its layout state.
        switch (ServerUtil.getServerType()) {
            case 1003:
                rbTest.setChecked(false);
                rbUAT.setChecked(false);
                rbProduct.setChecked(true);
                rbProduct.setTextColor(Color.WHITE);
                break;
            case 1001:
                rbTest.setChecked(true);
                rbUAT.setChecked(false);
                rbProduct.setChecked(false);
                rbTest.setTextColor(Color.WHITE);
                break;
            case 1002:
                rbTest.setChecked(false);
                rbUAT.setChecked(true);
                rbProduct.setChecked(false);
                rbUAT.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    public void onDialogViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // Picking the server already in use skips the callback, but every environment
                // button still closes the dialog. dismissAllowingStateLoss avoids the exception a
                // plain dismiss throws once the host's state is saved.
                if (dialogCallBack != null && ServerUtil.getServerType() != 1003) {
                    dialogCallBack.onButtonRelease();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_test:
                if (dialogCallBack != null && ServerUtil.getServerType() != 1001) {
                    dialogCallBack.onButtonTest();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_uat:
                if (dialogCallBack != null && ServerUtil.getServerType() != 1002) {
                    dialogCallBack.onButtonUAT();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public void setDialogCallBack(ServerDialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_server_change;
    }

    /**
     * The host implements this. Each method fires for one button, and only when that button names
     * a server other than the current one.
     */
    public interface ServerDialogCallBack {

        void onButtonRelease();

        void onButtonTest();

        void onButtonUAT();

    }
}
