// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its loading dialog, one per activity.
package com.velnetor.normallib.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class DialogDisplay {
    /** Told when the user cancels the loading dialog with the back key. */
    public interface OnLoadingCancelListener {
        void onLoadingCancel();
    }

    private static final DialogDisplay INSTANCE = new DialogDisplay();
    private final Map<Context, Dialog> dialogs = new WeakHashMap<>();

    public static DialogDisplay getInstance() {
        return INSTANCE;
    }

    public void dialogLoading(final Activity activity, String message, final OnLoadingCancelListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialogCloseLoading(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        box.addView(text);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                dialogs.remove(activity);
                if (listener != null) {
                    listener.onLoadingCancel();
                }
            }
        });
        dialogs.put(activity, dialog);
        dialog.show();
    }

    public void dialogCloseLoading(Context context) {
        Dialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
