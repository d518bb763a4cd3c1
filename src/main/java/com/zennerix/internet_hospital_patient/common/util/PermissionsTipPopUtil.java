/*
 * Keeps at most one permission tip popup and one settings dialog, each in a static field. Every
 * show call first closes whatever that field holds and then builds a fresh instance, so repeated
 * calls replace the previous one rather than stacking.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;

public class PermissionsTipPopUtil {

    private static PopupWindow popupWindow;

    public static void showPermissionsTipPop(Context context, String title, String msg, View mainView) {
        // close() clears the field only when the popup was showing; otherwise the stale reference
        // is simply overwritten below.
        close();
        // Inflated without a parent, so the size comes from the MATCH_PARENT width and
        // WRAP_CONTENT height given to PopupWindow.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_permission_tip, null);
        TextView tipTitle = (TextView)view.findViewById(R.id.permission_title);
        TextView tipContent = (TextView)view.findViewById(R.id.permission_content);
        tipTitle.setText(title);
        tipContent.setText(msg);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // mainView only supplies the window to attach to; the popup is pinned full width to that
        // window's top with no offset.
        popupWindow.showAtLocation(mainView, Gravity.TOP, 0, 0);
    }

    public static void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private static PermissionSettingDialog dialog;

    public static void showSettingDialog(Context context) {
        // closeSettingDialog always leaves dialog null, so the check below always passes and each
        // call shows a new dialog.
        closeSettingDialog();
        if (dialog == null) {
            dialog = new PermissionSettingDialog(context);
            dialog.show();
        }
    }

    public static void showSettingDialog(Context context, DialogListener listener) {
        closeSettingDialog();
        if (dialog == null) {
            dialog = new PermissionSettingDialog(context, listener);
            dialog.show();
        }
    }

    public static void closeSettingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface DialogListener {
        void cancel();
        void confirm();
    }
}
