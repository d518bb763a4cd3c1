/*
 * Declares what a presenter may call on its screen: its activity and context, starting another
 * activity, loading and warning dialogs, and short or long toasts. The MVP activity and fragment
 * bases supply the first three; the rest is left to concrete screens.
 */
package com.evnonor.framework.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnonor.framework.base.BaseDialogFragment;

/**
 * What a presenter may ask of its screen.
 */
public interface IBaseView {

    Activity getActivity();

    Context getContext();

    void startToActivity(Intent intent);

    void showLoadingTextDialog(int textResID, long time);

    void showLoadingTextDialog(int textResID, long time, boolean isCancelable,
                              BaseDialogFragment.BaseDialogCallback dialogCallback);

    void hideLoadingTextDialog();

    void showWarningDialog(int textResID);

    void showToast(int resID);

    void showToast(String msg);

    void showToastLong(int resID);

    void showToastLong(String msg);
}
