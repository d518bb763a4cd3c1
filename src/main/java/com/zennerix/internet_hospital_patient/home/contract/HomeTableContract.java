/*
 * Contract for a doctor list screen driven by caller-built request parameters. The presenter's
 * getData takes a parameter map, and the view receives the whole ResDoctorListBeanEs response in
 * showData.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.HashMap;

public class HomeTableContract {
    public interface View extends IBaseView {

        void showData(ResDoctorListBeanEs resDoctorListBeanEs);
    }

    public interface Presenter extends IBasePresenter {

        void getData(HashMap<String, Object> params);
    }

    public interface Model extends IRepoModel {

    }
}
