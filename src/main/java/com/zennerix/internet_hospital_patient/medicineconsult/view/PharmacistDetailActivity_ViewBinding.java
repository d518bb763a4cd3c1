/*
 * Wires a PharmacistDetailActivity to its layout. Each bound field of the target is looked up by
 * id under a source view and assigned, and four views get click listeners that forward to the
 * target's onViewClicked. The one-argument constructor uses the window's decor view as the source,
 * so the activity's content must already be in place when it runs. unbind() reverses the work
 * once: it nulls the target's fields, detaches the four listeners and drops its own references,
 * and a second call throws.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zennerix.internet_hospital_patient.R;
import com.willy.ratingbar.BaseRatingBar;

public class PharmacistDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(). A null value here marks the bindings as already cleared.
     */
    private PharmacistDetailActivity target;

    /**
     * The clickable views are kept apart from the target's fields, so unbind() can still reach
     * them to remove their listeners after those fields are nulled.
     */
    private View viewCtlMedicineConsult;
    private View viewBtnViewAllEval;
    private View viewTvDoctorConcern;
    private View viewIvBack;

    public PharmacistDetailActivity_ViewBinding(PharmacistDetailActivity target) {
        // Binds against the whole window hierarchy. Any required id missing below it makes the
        // two-argument constructor fail.
        this(target, target.getWindow().getDecorView());
    }

    public PharmacistDetailActivity_ViewBinding(final PharmacistDetailActivity target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view. It is fetched untyped first so the error text
        // can name both the field and the method, then cast for the field.
        View view;
        // findRequiredView throws with this description string when the id is not found under
        // source, so every id here must exist in the layout. cardDoctorInfo is kept as a plain
        // View, with no cast.
        target.cardDoctorInfo = Utils.findRequiredView(source, R.id.card_doctor_info, "field 'cardDoctorInfo'");
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
        target.tvDoctorOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_doctor_online_status, "field 'tvDoctorOnlineStatus'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", ExpandableTextView.class);
        target.tvLabelOnlineConsult = Utils.findRequiredViewAsType(source, R.id.tv_label_online_consult, "field 'tvLabelOnlineConsult'", TextView.class);
        target.ivMedicineConsult = Utils.findRequiredViewAsType(source, R.id.iv_medicine_consult, "field 'ivMedicineConsult'", ImageView.class);
        target.tvLabelMedicineConsult = Utils.findRequiredViewAsType(source, R.id.tv_label_medicine_consult, "field 'tvLabelMedicineConsult'", TextView.class);
        target.tvMedicineConsultPrice = Utils.findRequiredViewAsType(source, R.id.tv_medicine_consult_price, "field 'tvMedicineConsultPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctl_medicine_consult, "field 'ctlMedicineConsult' and method 'onViewClicked'");
        // castView fails if the found view is not a ConstraintLayout, so changing this element's
        // type in the layout breaks binding.
        target.ctlMedicineConsult = Utils.castView(view, R.id.ctl_medicine_consult, "field 'ctlMedicineConsult'", ConstraintLayout.class);
        viewCtlMedicineConsult = view;
        // All four listeners call the same target.onViewClicked, so the target can tell them apart
        // only by the view passed in. DebouncingOnClickListener suppresses rapid repeat clicks
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", BaseRatingBar.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        // The field name differs from the id: rvComments is found under the generic recyclerView
        // id, and flStatePageContainer below is found under fl_container.
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvComments'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_view_all_eval, "field 'btnViewAllEval' and method 'onViewClicked'");
        target.btnViewAllEval = Utils.castView(view, R.id.btn_view_all_eval, "field 'btnViewAllEval'", Button.class);
        viewBtnViewAllEval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doctor_concern, "field 'tvDoctorConcern' and method 'onViewClicked'");
        target.tvDoctorConcern = Utils.castView(view, R.id.tv_doctor_concern, "field 'tvDoctorConcern'", TextView.class);
        viewTvDoctorConcern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
        target.flStatePageContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flStatePageContainer'", FrameLayout.class);
        // The back icon has no field on the target. Only its listener is bound, and the view is
        // kept solely so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PharmacistDetailActivity target = this.target;
        // Guards against a double unbind. The target reference is cleared right after this check,
        // so any later call reaches the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the target's bound fields are null, so the activity must not use them
        // after unbind().
        target.cardDoctorInfo = null;
        target.ivHeadIcon = null;
        target.tvDoctorOnlineStatus = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvHospitalName = null;
        target.tvLanguage = null;
        target.tvDoctorDesc = null;
        target.tvLabelOnlineConsult = null;
        target.ivMedicineConsult = null;
        target.tvLabelMedicineConsult = null;
        target.tvMedicineConsultPrice = null;
        target.ctlMedicineConsult = null;
        target.simpleRatingBar = null;
        target.tvTotalScore = null;
        target.rvComments = null;
        target.btnViewAllEval = null;
        target.tvDoctorConcern = null;
        target.scrollView = null;
        target.ivAudit = null;
        target.flStatePageContainer = null;

        // Removing each listener breaks the path from the view back to the target captured by the
        // anonymous listener. A view that outlives the activity then no longer keeps it reachable.
        viewCtlMedicineConsult.setOnClickListener(null);
        viewCtlMedicineConsult = null;
        viewBtnViewAllEval.setOnClickListener(null);
        viewBtnViewAllEval = null;
        viewTvDoctorConcern.setOnClickListener(null);
        viewTvDoctorConcern = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
