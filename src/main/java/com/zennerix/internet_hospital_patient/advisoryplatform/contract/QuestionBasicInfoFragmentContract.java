/*
 * Declares the roles for the basic-information step of a question. The presenter loads patients
 * and uploads chosen images, and the view gets the patient list with a selected id and each image
 * as it is appended. The model adds nothing beyond IRepoModel.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface QuestionBasicInfoFragmentContract {

    //View
    interface View extends IBaseView {

        void setBasicData(List<ResPatientListBean.DataBean> data,long patientId);

        void appendPhotoData(ImageItem data);
    }

    //Model
    interface Model extends IRepoModel {

    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void loadPatientList(long patientid);

        void uploadFiles(List<ImageItem> data);
    }

}
