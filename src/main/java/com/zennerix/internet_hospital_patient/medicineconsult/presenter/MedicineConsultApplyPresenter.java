/*
 * Presenter for the medicine-consult apply screen: it adds nothing to the base presenter except
 * creating a MedicineConsultApplyModel as the model the base class works with.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;
import com.zennerix.internet_hospital_patient.medicineconsult.model.MedicineConsultApplyModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class MedicineConsultApplyPresenter extends BasePresenterImpl<MedicineConsultApplyContract.View, MedicineConsultApplyContract.Model> implements MedicineConsultApplyContract.Presenter {
    @Override
    protected MedicineConsultApplyContract.Model createModel() {
        return new MedicineConsultApplyModel();
    }
}
