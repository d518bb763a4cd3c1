/*
 * Shows a full-width sheet pinned to the bottom of the window with two choices and a cancel row.
 * Picking a choice dismisses the sheet and reports the matching type constant to the registered
 * CallBack, while cancel only dismisses. The callback is set through setCallBack and is optional.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evnonor.framework.base.BaseDialogFragment;
import com.zennerix.internet_hospital_patient.R;

/**
 * Bottom sheet asking how the prescription of a long-term prescription request is supplied:
 * TYPE_LOCAL_UPLOAD (photos) or TYPE_IMPORT (an earlier prescription).
 */
public class DialogPrescriptionImportType extends BaseDialogFragment {

    public static final int TYPE_LOCAL_UPLOAD = 1;
    public static final int TYPE_IMPORT = 2;

    /**
     * Optional listener; when it is null, a choice still dismisses the sheet but reports nothing.
     */
    private CallBack callBack;

    public interface CallBack {
        void onSelect(int type);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_prescription_import_type;
    }

    @Override
    protected void initView() {
        super.initView();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        mDialog.findViewById(R.id.tv_local_upload).setOnClickListener(v -> select(TYPE_LOCAL_UPLOAD));
        mDialog.findViewById(R.id.tv_import_prescription).setOnClickListener(v -> select(TYPE_IMPORT));
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void select(int type) {
        // The sheet is dismissed before the type is reported, so it is already closing when the
        // callback runs; cancel never takes this route and never calls back.
        dismissAllowingStateLoss();
        if (callBack != null) {
            callBack.onSelect(type);
        }
    }
}
