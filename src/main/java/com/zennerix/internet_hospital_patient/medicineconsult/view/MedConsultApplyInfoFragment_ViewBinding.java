/*
 * Binds the fragment's view fields from an inflated layout in the ButterKnife style: the
 * constructor looks up each id in the source view, casts it to the field's type and assigns it to
 * the fragment's package-private fields. It also attaches debouncing click listeners to four
 * views, all of which call the fragment's onViewClicked. unbind reverses this by nulling the
 * fields, detaching the listeners and dropping the target. It may be called only once.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class MedConsultApplyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind finds null and throws.
     */
    private MedConsultApplyInfoFragment target;

    /**
     * The four clickable views are kept so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View importPrescriptionView;
    private View ctlPrescriptionInfoView;
    private View btnSubmitView;
    private View btnPreviousView;

    /**
     * Each lookup is required, so the string argument names the field and method in the error
     * raised when the layout lacks that id.
     */
    public MedConsultApplyInfoFragment_ViewBinding(final MedConsultApplyInfoFragment target, View source) {
        this.target = target;

        target.edtHistoryDisease = Utils.findRequiredViewAsType(source, R.id.edt_history_disease, "field 'edtHistoryDisease'", EditText.class);
        target.tvHistoryDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_history_disease_count, "field 'tvHistoryDiseaseCount'", TextView.class);
        target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
        target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
        target.tvLabelImportPrescription = Utils.findRequiredViewAsType(source, R.id.tv_label_import_prescription, "field 'tvLabelImportPrescription'", TextView.class);
        // Looked up once as a plain View, then cast for the field and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_import_prescription, "field 'tvImportPrescription' and method 'onViewClicked'");
        target.tvImportPrescription = Utils.castView(view, R.id.tv_import_prescription, "field 'tvImportPrescription'", TextView.class);
        importPrescriptionView = view;
        // Debouncing drops rapid repeated taps; onViewClicked tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View, so no cast is needed.
        target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
        target.tvLabelPleaseImport = Utils.findRequiredViewAsType(source, R.id.tv_label_please_import, "field 'tvLabelPleaseImport'", TextView.class);
        target.tvLabelDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose, "field 'tvLabelDiagnose'", TextView.class);
        target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'tvDiagnose'", TextView.class);
        target.tvLabelDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose_time, "field 'tvLabelDiagnoseTime'", TextView.class);
        target.tvDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_diagnose_time, "field 'tvDiagnoseTime'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo' and method 'onViewClicked'");
        target.ctlPrescriptionInfo = Utils.castView(view2, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo'", ConstraintLayout.class);
        ctlPrescriptionInfoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelPhotos = Utils.findRequiredViewAsType(source, R.id.tv_label_photos, "field 'tvLabelPhotos'", TextView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view3, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
        target.btnPrevious = Utils.castView(view4, R.id.btn_previous, "field 'btnPrevious'", Button.class);
        btnPreviousView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        MedConsultApplyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtHistoryDisease = null;
        target.tvHistoryDiseaseCount = null;
        target.edtDiseaseDescribe = null;
        target.tvDiseaseDescribeCount = null;
        target.tvLabelImportPrescription = null;
        target.tvImportPrescription = null;
        target.divider1 = null;
        target.tvLabelPleaseImport = null;
        target.tvLabelDiagnose = null;
        target.tvDiagnose = null;
        target.tvLabelDiagnoseTime = null;
        target.tvDiagnoseTime = null;
        target.ctlPrescriptionInfo = null;
        target.tvLabelPhotos = null;
        target.tvPhotoCount = null;
        target.rvPhotos = null;
        target.btnSubmit = null;
        target.btnPrevious = null;
        target.scrollView = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through
        // their anonymous click handlers.
        importPrescriptionView.setOnClickListener(null);
        importPrescriptionView = null;
        ctlPrescriptionInfoView.setOnClickListener(null);
        ctlPrescriptionInfoView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
    }
}
