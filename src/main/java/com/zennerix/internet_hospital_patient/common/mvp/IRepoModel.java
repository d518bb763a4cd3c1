/*
 * Declares the model contract that hands out the app's remote service interfaces, one getter per
 * service area, on top of the framework's base model. Which base URL and client class back each
 * service is decided in the implementing class, such as MvpModel, not by callers.
 */
package com.zennerix.internet_hospital_patient.common.mvp;

import com.zennerix.internet_hospital_patient.common.repo.ICommonService;
import com.zennerix.internet_hospital_patient.common.repo.IHomeService;
import com.zennerix.internet_hospital_patient.common.repo.IMallService;
import com.zennerix.internet_hospital_patient.common.repo.IMediaService;
import com.zennerix.internet_hospital_patient.common.repo.IOnlineConsultService;
import com.zennerix.internet_hospital_patient.common.repo.IUploadDownloadService;
import com.zennerix.internet_hospital_patient.common.repo.IUserService;
import com.zennerix.internet_hospital_patient.common.repo.IZHYXService;
import com.evnonor.framework.mvp.IBaseModel;

public interface IRepoModel extends IBaseModel {
    IUserService getUserService();
    IHomeService getHomeService();
    ICommonService getCommonService();
    IMediaService getMediaService();
    IOnlineConsultService getConsultService();
    IUploadDownloadService getUpDownloadService();
    IZHYXService getZHYXService();
    IMallService getMallService();
}
