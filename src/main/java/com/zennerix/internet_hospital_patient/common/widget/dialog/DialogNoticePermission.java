/*
 * Plain dialog with a yes and a no button whose clicks are reported through an optional listener.
 * onCreate builds a window with no title, a transparent background so the layout's own shape
 * shows, and 80% of the screen width. Yes always dismisses before notifying. No leaves dismissing
 * to the listener when one is set and closes by itself only when none is.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zennerix.internet_hospital_patient.R;

/**
 * Asks the user to turn on system notifications for the app ("去开启" / "暂不开启").
 */
public class DialogNoticePermission extends Dialog {

    /**
     * When null, each button just dismisses the dialog.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickYes(View view);

        void onClickNo(View view);
    }

    public DialogNoticePermission(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice_permission);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // E.g. a 1080px-wide screen gives an 864px-wide dialog.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickYes(v);
                }
            }
        });
        findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickNo(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
