/*
 * Declares the local photo upload contract: the presenter uploads a list of picked images, and the
 * view receives one item per uploaded image, carrying its remote path.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface LocalUploadContract {
    interface View extends IBaseView {
        void appendPhotoData(ImageItem imageItem);
    }

    interface Presenter extends IBasePresenter {
        void uploadFiles(List<ImageItem> files);
    }

    interface Model extends IRepoModel {
    }
}
