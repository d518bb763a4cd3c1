/*
 * Contract for uploading picked images: the presenter takes the image list, and the view gets one
 * appendPhotoData call for each stored image.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.lzy.imagepicker.bean.ImageItem;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

/**
 * 药品咨询申请
 */
public interface MedConsultApplyInfoContract {

    interface View extends IBaseView {

        void appendPhotoData(ImageItem imageItem);

    }

    interface Presenter extends IBasePresenter {

        void uploadFiles(List<ImageItem> images);

    }
}
