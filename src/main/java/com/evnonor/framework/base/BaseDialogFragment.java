/*
 * Builds and runs a dialog fragment. onCreateDialog inflates initDialogLayout(), binds it and puts
 * it in a Dialog with no title and a transparent window background, then calls initBundle() and
 * initView(). show() refuses a second show while one is pending or added, and the isShowing flag
 * is cleared again by dismiss, back press and onDismiss. An optional timeout posts timeoutRunnable
 * on the window's decor view, and both dismiss overrides and the back key remove it. Button,
 * timeout, reset and dismiss events go to the DialogCallback set beforehand.
 */
package com.evnonor.framework.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;

import java.lang.reflect.Field;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for dialog fragments: builds its own Dialog from initDialogLayout(), binds the views with
 * ButterKnife, can dismiss itself after a timeout, and reports buttons, timeout, back press and
 * dismiss to an optional DialogCallback.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {

    /**
     * Default wait in ms for setDialogTimeout() with no argument: 15000 dismisses the dialog after
     * 15 seconds.
     */
    protected static long DIALOG_TIMEOUT = 15000;

    protected Unbinder unbinder;
    /**
     * Set in onCreateDialog; null before then, which the timeout methods check for.
     */
    protected Dialog mDialog;
    protected Window mWindow;
    protected DialogCallback mDialogCallback;

    /**
     * True from the moment show() passes its checks until a dismiss or back press; together with
     * isAdded() it stops a second show() from adding a duplicate.
     */
    private boolean isShowing;
    /**
     * Checked by timeoutRunnable before it acts; cancelTimeout clears it as well as removing the
     * posted runnable.
     */
    private boolean isTimeout = false;
    /**
     * Read on every back key press, so changing it while the dialog is shown takes effect at once.
     */
    private boolean pressBackCancelable = true;
    /**
     * Applied to the Dialog only in onStart, so it must be set before the dialog starts.
     */
    private boolean touchOutsideCancelable = true;

    /**
     * Set it before show(); while it is null, button, timeout, reset and dismiss events reach no
     * one.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.mDialogCallback = dialogCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent; the Dialog's window becomes the parent in setContentView.
        View view = getActivity().getLayoutInflater().inflate(initDialogLayout(), null);
        unbinder = ButterKnife.bind(this, view);
        mDialog = new Dialog(getActivity(), setTheme());
        // Must come before setContentView, because a window accepts feature requests only before
        // content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setOnDismissListener(this);
        mWindow = mDialog.getWindow();
        // Transparent so the layout's own background and shape show instead of the window's.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.getDecorView().setFitsSystemWindows(true);
        mDialog.setContentView(view);
        // Both hooks run after setContentView, so the bound views and mDialog already exist;
        // initBundle() comes first so initView() can use what it read.
        initBundle();
        initView();
        return mDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached after every kind of dismissal, including a cancel by back press or touch
        // outside, so the flag is cleared and the callback told each time.
        super.onDismiss(dialog);
        isShowing = false;
        if (mDialogCallback != null) {
            mDialogCallback.onDismiss();
        }
    }

    /**
     * The layout of the dialog's content.
     */
    protected abstract int initDialogLayout();

    /**
     * Reads the arguments; runs before initView().
     */
    protected void initBundle() {
    }

    /**
     * Sets up the bound views; mDialog and mWindow are ready here, so setDialogTimeout may be
     * called from this hook.
     */
    protected void initView() {
    }

    /**
     * Style of the Dialog built in onCreateDialog.
     */
    protected int setTheme() {
        return R.style.BaseTheme_Dialog;
    }

    /**
     * Dismisses the dialog after time ms and calls timeout() on the callback. Call from initView()
     * or later, when the dialog window exists.
     */
    protected void setDialogTimeout(long time) {
        // A zero or negative time sets no timeout.
        if (time > 0) {
            isTimeout = true;
            if (mDialog != null && mDialog.getWindow() != null) {
                // Posted on the decor view so that cancelTimeout can remove it from the same view.
                mDialog.getWindow().getDecorView().postDelayed(timeoutRunnable, time);
            }
        }
    }

    protected void setDialogTimeout() {
        setDialogTimeout(DIALOG_TIMEOUT);
    }

    public void setDialogCancelable(boolean cancelable) {
        this.pressBackCancelable = cancelable;
    }

    public void setDialogTouchOutsideCancelable(boolean cancelable) {
        this.touchOutsideCancelable = cancelable;
    }

    /**
     * Runs on the main thread after the delay. It does nothing once the fragment is removed or the
     * timeout cancelled; otherwise timeout() is called before the dismiss, so the callback hears
     * of the timeout before onDismiss().
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && isTimeout) {
                if (mDialogCallback != null) {
                    mDialogCallback.timeout();
                }
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Called by both dismiss overrides and by the back key, so a dialog closed early never fires
     * timeout() later.
     */
    private void cancelTimeout() {
        isTimeout = false;
        if (mDialog != null && mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(touchOutsideCancelable);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back is handled, so one press acts once.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!pressBackCancelable) {
                            // Consuming the event keeps the dialog open.
                            return true;
                        }
                        cancelTimeout();
                        if (mDialogCallback != null) {
                            mDialogCallback.reset();
                        }
                        isShowing = false;
                    }
                    // False lets the Dialog handle back as usual, which cancels and so dismisses
                    // it.
                    return false;
                }
            });
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The timeout is removed before the dismiss so it cannot fire during or after it.
        cancelTimeout();
        super.dismissAllowingStateLoss();
        isShowing = false;
    }

    @Override
    public void dismiss() {
        cancelTimeout();
        super.dismiss();
        isShowing = false;
    }

    /**
     * Shows the dialog unless it is already added, showing, or another fragment has the tag.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Example: a second show() with the same tag before the first transaction runs returns
        // here, because isShowing is already true even though the fragment is not yet added.
        if (isAdded() || isShowing || manager.findFragmentByTag(tag) != null) {
            return;
        }
        isShowing = true;
        // getDeclaredField looks the two fields up on DialogFragment itself, and setAccessible
        // lets them be written even if they are not public. commitAllowingStateLoss does not throw
        // when the activity's state has already been saved. If either field is missing or cannot
        // be written, the inherited show() is used instead.
        try {
            // Same state as DialogFragment.show() sets, but committed with a plain transaction.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shownByMe.setAccessible(true);
            dismissed.setBoolean(this, false);
            shownByMe.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            super.show(manager, tag);
        }
    }

    /**
     * Events a dialog reports to its owner. Each subclass calls the buttonRight overload that fits
     * the data it collects; reset() follows a cancelling back press, timeout() an expired timeout
     * and onDismiss() any dismissal.
     */
    public interface DialogCallback {
        void buttonRight(View v);

        void buttonRight(View v, boolean result);

        void buttonLeft(View v);

        void timeout();

        void reset();

        void start();

        void buttonRight(View v, String content);

        void buttonRight(View v, String info_content, int doctor_id);

        void buttonRight(View v, String year, String month);

        void buttonRight(View v, String[] strings);

        void buttonRight(View v, String start_time, String end_time, int period, int status);

        void buttonRight(View v, String start_time, String end_time, String doctor_content, String patient_content);

        void buttonRight(View v, String hospital_name, String department_name, int hospital_id, int department_id, int order_id);

        void onDismiss();
    }

    /**
     * No-op callback, so users override only what they need.
     */
    public static class BaseDialogCallback implements DialogCallback {

        @Override
        public void buttonRight(View v) {
        }

        @Override
        public void buttonRight(View v, boolean result) {
        }

        @Override
        public void buttonLeft(View v) {
        }

        @Override
        public void timeout() {
        }

        @Override
        public void reset() {
        }

        @Override
        public void start() {
        }

        @Override
        public void buttonRight(View v, String content) {
        }

        @Override
        public void buttonRight(View v, String info_content, int doctor_id) {
        }

        @Override
        public void buttonRight(View v, String year, String month) {
        }

        @Override
        public void buttonRight(View v, String[] strings) {
        }

        @Override
        public void buttonRight(View v, String start_time, String end_time, int period, int status) {
        }

        @Override
        public void buttonRight(View v, String start_time, String end_time, String doctor_content, String patient_content) {
        }

        @Override
        public void buttonRight(View v, String hospital_name, String department_name, int hospital_id, int department_id, int order_id) {
        }

        @Override
        public void onDismiss() {
        }
    }
}
