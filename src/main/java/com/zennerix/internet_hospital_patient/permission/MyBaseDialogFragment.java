/*
 * Base for dialog fragments that inflate a subclass layout, bind its views with ButterKnife and
 * wrap it in an untitled Dialog with a transparent window background. onCreateDialog builds the
 * dialog and then runs the hooks in a fixed order: initBundle, initToolbar, initView, initData,
 * initListener. onStart later applies the cancel flags and calls initStart. An optional timeout
 * posts a Runnable on the dialog's decor view, and dismiss, dismissAllowingStateLoss, onDismiss
 * and the back-key handler each clear isTimeout and remove that Runnable. show() uses the
 * isShowing flag and the manager's tag lookup to refuse a second add, and mDialogCallback hears
 * about dismissal, timeout and back-press reset.
 */
package com.zennerix.internet_hospital_patient.permission;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;

import java.lang.reflect.Field;

public abstract class MyBaseDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {

    /**
     * Static and non-final, so changing it affects the no-argument setDialogTimeout of every
     * instance created afterwards.
     */
    protected static long DIALOG_TIMEOUT = 15000;//默认15秒超时

    /**
     * Assigned in onCreateDialog, so unbindView and onDestroyView both need onCreateDialog to have
     * run first.
     */
    protected Unbinder unbinder;
    protected Dialog mDialog;
    protected Window mWindow;
    /**
     * Set in show() before the transaction is committed and cleared on each dismiss path, so a
     * second show() made while the first add is still pending returns early.
     */
    private boolean isShowing;

    /**
     * Gate checked by the timeout Runnable, so a Runnable that still runs after this is cleared
     * does nothing.
     */
    private boolean isTimeout = false;
    /**
     * Both cancel flags are read only in onStart, so the setters must be called before the dialog
     * starts for them to take effect.
     */
    private boolean pressBackCancelable = true;
    private boolean touchOutsidCancelable = true;

    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    protected BaseDialogFragment.DialogCallback mDialogCallback;

    public void setDialogCallback(BaseDialogFragment.DialogCallback mDialogCallback) {
        this.mDialogCallback = mDialogCallback;
    }

    public void unbindView() {
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent and bound before any hook runs, so every init hook can use the
        // bound fields.
        View view = getActivity().getLayoutInflater().inflate(initDialogLayout(), null);
        unbinder = ButterKnife.bind(this, view);
        // The style comes from setTheme(), which subclasses may override.
        mDialog = new Dialog(getActivity(), setTheme());
        // Android requires window features to be requested before setContentView below, otherwise
        // it throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        // Routes every dismissal of the Dialog, including one from the back key, to this
        // fragment's onDismiss.
        mDialog.setOnDismissListener(this);
        mWindow = mDialog.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.getDecorView().setFitsSystemWindows(true);
        mDialog.setContentView(view);
        // Hooks run after the content view is set, so they can change mWindow attributes and the
        // bound views.
        initBundle();
        initToolbar();
        initView();
        initData();
        initListener();
        return mDialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isTimeout = false;
        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
            mDialog.getWindow().getDecorView().removeCallbacks(runnable);
        }
        isShowing = false;
        if (null != mDialogCallback) {
            mDialogCallback.onDismiss();
        }
    }

    protected void initBundle() {
    }

    protected void initView() {

    }

    protected void initToolbar() {
    }

    protected void initListener() {
    }

    protected void initData() {

    }

    /**
     * 当前界面加载布局
     *
     * @return int
     */
    protected abstract int initDialogLayout();

    /**
     * Only a positive time arms the timer, and posting needs mDialog. Example:
     * setDialogTimeout(3000) after onCreateDialog fires the Runnable 3 s later unless a dismiss
     * removes it first; before onCreateDialog it sets isTimeout but schedules nothing.
     */
    protected void setDialogTimeout(long time) {
        if (time > 0) {
            isTimeout = true;
            if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
                mDialog.getWindow().getDecorView().postDelayed(runnable, time);
            }
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        this.pressBackCancelable = cancelable;
    }

    public void setDialogTouchOutsideCancelable(boolean cancelable) {
        this.touchOutsidCancelable = cancelable;
    }

    /**
     * Uses DIALOG_TIMEOUT, 15000 ms unless it has been changed.
     */
    protected void setDialogTimeout() {
        setDialogTimeout(DIALOG_TIMEOUT);
    }

    /**
     * Acts only while the fragment is still added and the timer has not been cleared. It reports
     * the timeout before dismissing, and it dismisses with state loss allowed because it may fire
     * after state has been saved.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (MyBaseDialogFragment.this.isAdded() && isTimeout) {
                if (null != mDialogCallback) {
                    mDialogCallback.timeout();
                }
                dismissAllowingStateLoss();
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The flags are applied here rather than in onCreateDialog, so values set by hooks
            // during creation are honoured.
            getDialog().setCanceledOnTouchOutside(touchOutsidCancelable);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the ACTION_DOWN of the back key is handled. When back is not allowed it
                    // is consumed by returning true; otherwise the timer stops, the callback gets
                    // reset() and returning false lets the dialog's normal back handling cancel
                    // it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!pressBackCancelable) {
                            return true;
                        }
                        isTimeout = false;
                        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
                            mDialog.getWindow().getDecorView().removeCallbacks(runnable);
                        }
                        if (mDialogCallback != null) {
                            mDialogCallback.reset();
                        }
                        isShowing = false;
                    }
                    return false;
                }
            });
        }
        // Runs on every onStart, after the cancel flags are in place.
        initStart();
    }

    protected void initStart() {
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The timer is cancelled before the dismiss, so the Runnable cannot fire against a dialog
        // that is closing.
        isTimeout = false;
        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
            mDialog.getWindow().getDecorView().removeCallbacks(runnable);
        }
        super.dismissAllowingStateLoss();
        isShowing = false;
    }

    @Override
    public void dismiss() {
        // Same clean-up as dismissAllowingStateLoss, but uses the state-checked dismiss.
        isTimeout = false;
        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
            mDialog.getWindow().getDecorView().removeCallbacks(runnable);
        }
        super.dismiss();
        isShowing = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Returns early if this fragment is already added, if the manager already holds a
            // fragment with this tag, or if an earlier show is still pending.
            if (isAdded() || manager.findFragmentByTag(tag) != null || isShowing) {
                return;
            }
            isShowing = true;
            try {
                Class clazz = this.getClass();
                // getDeclaredField sees only fields declared on that exact class, so the loop
                // climbs to DialogFragment itself.
                while (clazz != DialogFragment.class) {
                    clazz = clazz.getSuperclass();
                }
                // Sets the two private DialogFragment flags directly and then adds this fragment
                // with a plain committed transaction.
                Field dismissed = clazz.getDeclaredField("mDismissed");
                Field shownByMe = clazz.getDeclaredField("mShownByMe");
                dismissed.setAccessible(true);
                shownByMe.setAccessible(true);
                dismissed.setBoolean(this, false);
                shownByMe.setBoolean(this, true);
                dismissed.setAccessible(false);
                shownByMe.setAccessible(false);
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commit();

            } catch (NoSuchFieldException e) {
                super.show(manager, tag);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                super.show(manager, tag);
                e.printStackTrace();
            }
        } catch (Exception e) {
            isShowing = false;
            e.printStackTrace();
        }
    }

    /**
     * Events a dialog reports back: button presses with payloads that differ by dialog, plus
     * timeout, back-press reset, start and dismissal.
     */
    public static interface DialogCallback {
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

        void onDismiss();//dialog dismiss
    }

    /**
     * Empty bodies, so a listener overrides only the events it needs.
     */
    public static class BaseDialogCallback implements BaseDialogFragment.DialogCallback {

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

    /**
     * The default dialog style; subclasses override this to change the theme.
     */
    protected int setTheme() {
        return R.style.BaseTheme_Dialog;
    }

    /**
     * This override and the lifecycle overrides below each pass the change on to
     * FragmentTrackHelper after the superclass has handled it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Forwards the visibility hint to the tracker once the superclass has recorded it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
