/*
 * Binds the fragment's hospital RecyclerView from its layout and releases it on unbind. The lookup
 * throws if R.id.rv_hospital is missing or is not a RecyclerView. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class HospitalListFragment_ViewBinding implements Unbinder {
    private HospitalListFragment target;

    public HospitalListFragment_ViewBinding(HospitalListFragment target, View source) {
        this.target = target;
        target.rvHospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rvHospital'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HospitalListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvHospital = null;
    }
}
