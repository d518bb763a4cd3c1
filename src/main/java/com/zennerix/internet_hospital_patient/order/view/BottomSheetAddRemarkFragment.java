/*
 * Shows an editable remark in a bottom sheet and reports the trimmed result through a callback
 * supplied at construction. The caller passes the listener and the starting text to the
 * two-argument constructor. onCreateView fills the EditText and wires both buttons, and the remark
 * is delivered only on confirm.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennerix.internet_hospital_patient.R;

/**
 * Bottom sheet for the order remark. It opens with the current remark; "完成" hands the typed
 * text to the listener and closes, "取消" closes without a call.
 */
public class BottomSheetAddRemarkFragment extends BottomSheetDialogFragment {

    public interface OnRemarkListener {
        void onRemark(String remark);
    }

    private OnRemarkListener listener;
    private String remark;

    /**
     * Leaves listener and remark null, so the sheet opens empty and confirm only closes it.
     */
    public BottomSheetAddRemarkFragment() {
    }

    public BottomSheetAddRemarkFragment(OnRemarkListener listener, String remark) {
        this.listener = listener;
        this.remark = remark;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_add_remark, container, false);
        final EditText edtRemark = root.findViewById(R.id.edt_remark);
        if (remark != null) {
            edtRemark.setText(remark);
            // Places the cursor after the prefilled text so typing appends to it.
            edtRemark.setSelection(remark.length());
        }
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // Trims before delivery, so a remark of only spaces arrives as an empty string.
                listener.onRemark(edtRemark.getText().toString().trim());
            }
            dismiss();
        });
        return root;
    }
}
