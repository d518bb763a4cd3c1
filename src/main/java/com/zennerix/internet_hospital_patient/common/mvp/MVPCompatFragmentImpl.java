/*
 * Base fragment for MVP screens that mirrors the activity's view helpers: centred toasts through
 * the host activity, and one loading dialog. The dialog is kept in this fragment's fragment
 * manager under its own tag, fragmentDialogLoading, so it stays separate from the activity's. The
 * field remembers the last dialog so onDetach can clear its callback and dismiss it.
 */
package com.zennerix.internet_hospital_patient.common.mvp;

import android.app.Application;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogLoading;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.mvp.AbsMVPCompatFragment;
import com.evnonor.framework.mvp.IBasePresenter;

/**
 * MVPCompatFragment
 */
public abstract class MVPCompatFragmentImpl<P extends IBasePresenter> extends AbsMVPCompatFragment<P> {

    private DialogLoading mDialogLoading;

    @Override
    public void showLoadingTextDialog(int textResID, long time) {
        showLoadingTextDialog(textResID, time, false, null);
    }

    @Override
    public void showLoadingTextDialog(int textResID, long time, boolean isCancelable,
                                      BaseDialogFragment.BaseDialogCallback dialogCallback) {
        // A dialog that already has this tag is updated in place. A new one gets its text, time
        // and cancelability from newInstance instead.
        mDialogLoading = (DialogLoading) getFragmentManager().findFragmentByTag("fragmentDialogLoading");
        if (mDialogLoading == null) {
            mDialogLoading = DialogLoading.newInstance(textResID, time, isCancelable);
        } else {
            mDialogLoading.update(textResID, time, isCancelable);
        }
        // With a time of zero or less, the callback is left untouched, so one attached earlier
        // stays in place.
        if (time > 0) {
            mDialogLoading.setDialogCallback(dialogCallback);
        }
        mDialogLoading.show(getFragmentManager(), "fragmentDialogLoading");
    }

    @Override
    public void hideLoadingTextDialog() {
        BaseDialogFragment dialogLoading = (BaseDialogFragment) getFragmentManager()
                .findFragmentByTag("fragmentDialogLoading");
        if (dialogLoading != null && dialogLoading.isAdded()) {
            dialogLoading.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mDialogLoading != null){
            mDialogLoading.setDialogCallback(null);
            hideLoadingTextDialog();
        }
    }

    @Override
    public void showWarningDialog(int textResID) {
    }

    @Override
    public void showToast(int resID) {
        CenterToastUtil.showToast(getActivity(),resID);
    }

    @Override
    public void showToast(String msg) {
        CenterToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void showToastLong(String msg) {
        CenterToastUtil.showToastLong(getActivity(),msg);
    }

    @Override
    public void showToastLong(int resID) {
        CenterToastUtil.showToastLong(getActivity(), resID);
    }

    public Application appContext() {
        // Returns the application singleton, which outlives the host activity, for work that needs
        // a context not tied to this fragment.
        return App.getInstance();
    }
}
