/*
 * Loading dialog fragment that shows a spinning image and an optional message, and closes itself
 * after a given time. newInstance and update both carry the text resource, time and cancelable
 * flag in the fragment arguments. showContent reads them back to set the message and to schedule
 * the timeout again on the dialog's decor view. If the timeout fires while the fragment is still
 * added, mDialogCallback (when set) gets timeout() and the dialog is dismissed allowing state
 * loss.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonor.framework.base.BaseDialogFragment;
import com.zennerix.internet_hospital_patient.R;

/**
 * Loading indicator with a message. It closes itself after its time (calling the callback's
 * timeout()); update() changes text, time and cancelability of the one already showing.
 */
public class DialogLoading extends BaseDialogFragment {

    /**
     * The cancelable value is stored with the others but applied through setDialogCancelable;
     * showContent does not read it back.
     */
    private static final String KEY_TEXT = "textResId";
    private static final String KEY_TIME = "time";
    private static final String KEY_CANCELABLE = "cancelable";

    ImageView ivLoadingView;
    private TextView tvLoadingText;

    /**
     * time is in milliseconds, and zero or less means no automatic close. A text resource of 0
     * keeps the layout's own text.
     */
    public static DialogLoading newInstance(int textResId, long time, boolean cancelable) {
        DialogLoading dialog = new DialogLoading();
        dialog.setArguments(arguments(textResId, time, cancelable));
        dialog.setDialogCancelable(cancelable);
        dialog.setDialogTouchOutsideCancelable(false);
        return dialog;
    }

    private static Bundle arguments(int textResId, long time, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TEXT, textResId);
        bundle.putLong(KEY_TIME, time);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    /**
     * Reuses a dialog that may already be showing. Once the fragment is added, the new values are
     * merged into the existing arguments and, if the dialog exists, applied at once, which
     * restarts the timeout from now. Before that, the arguments are simply replaced.
     */
    public void update(int textResId, long time, boolean cancelable) {
        setDialogCancelable(cancelable);
        if (isAdded()) {
            getArguments().putAll(arguments(textResId, time, cancelable));
            if (mDialog != null) {
                showContent();
            }
        } else {
            setArguments(arguments(textResId, time, cancelable));
        }
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_loading;
    }

    @Override
    protected void initView() {
        super.initView();
        tvLoadingText = mDialog.findViewById(R.id.tv_loading_text);
        // Turns a full circle about the image centre every second, at constant speed, for as long
        // as it is shown.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoadingView.startAnimation(rotate);
        showContent();
    }

    private void showContent() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        int textResId = args.getInt(KEY_TEXT);
        if (textResId != 0) {
            tvLoadingText.setText(textResId);
        }
        long time = args.getLong(KEY_TIME);
        // Removing any pending timeout first keeps at most one scheduled, counted from the latest
        // call.
        mDialog.getWindow().getDecorView().removeCallbacks(timeoutTask);
        if (time > 0) {
            mDialog.getWindow().getDecorView().postDelayed(timeoutTask, time);
        }
    }

    /**
     * Posted to the decor view, so it runs on the main thread; the isAdded check skips it once the
     * fragment has been removed.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                if (mDialogCallback != null) {
                    mDialogCallback.timeout();
                }
                dismissAllowingStateLoss();
            }
        }
    };
}
