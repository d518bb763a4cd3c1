/*
 * Lists past prescriptions, one row per visit, with the patient, the diagnosis and the visit time.
 * Each row holds a nested RecyclerView of all drugs from every prescription in that visit, joined
 * into one list. Nothing here assigns selectedItemPosition, so the getter returns -1.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListAdapter extends LoadingAdapter<ResHistoryPrescriptionBean.DataBean, BaseViewHolder> {

    private int selectedItemPosition = -1;

    public PrescriptionHistoryListAdapter() {
        super(R.layout.item_history_prescription_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResHistoryPrescriptionBean.DataBean item) {
        helper.setText(R.id.tv_patient_name, "就诊人：" + item.getPatient_name())
                .setText(R.id.tv_diagnose, "诊断：" + item.getClinical_diagnosis())
                .setText(R.id.tv_create_time, "就诊时间：" + item.getCreate_time())
                .addOnClickListener(R.id.tv_user_item);

        // A fresh MedicalAdapter and drug list are built on every bind, so a recycled row never
        // shows another visit's drugs.
        MedicalAdapter adapter = new MedicalAdapter(true);
        List<ResHistoryPrescriptionBean.DataBean.PrescriptionBean.DrugsBean> list = new ArrayList<>();
        // A null or empty prescription list leaves the nested list empty.
        if (item.getPrescription() != null && item.getPrescription().size() > 0) {
            for (int i = 0; i < item.getPrescription().size(); i++) {
                list.addAll(item.getPrescription().get(i).getDrugs());
            }
        }

        adapter.setNewData(list);
        RecyclerView rvMedical = helper.getView(R.id.rv_medical);
        // The layout manager is replaced on each bind together with the adapter.
        rvMedical.setLayoutManager(new LinearLayoutManager(rvMedical.getContext()));
        rvMedical.setAdapter(adapter);
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }
}
