/*
 * Implements the repository model by building each remote service on demand through the
 * framework's Client.getService, which takes the service interface, a base URL and a client class.
 * Every getter calls it afresh, so whether instances are shared depends on Client. Six services
 * use HTTP_URL_BASE with TokenClient. Upload/download keeps that URL but passes UpDownloadClient,
 * and the mall keeps TokenClient but points at MALL_URL_BASE.
 */
package com.zennerix.internet_hospital_patient.common.mvp;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.http.TokenClient;
import com.zennerix.internet_hospital_patient.common.http.UpDownloadClient;
import com.zennerix.internet_hospital_patient.common.repo.ICommonService;
import com.zennerix.internet_hospital_patient.common.repo.IHomeService;
import com.zennerix.internet_hospital_patient.common.repo.IMallService;
import com.zennerix.internet_hospital_patient.common.repo.IMediaService;
import com.zennerix.internet_hospital_patient.common.repo.IOnlineConsultService;
import com.zennerix.internet_hospital_patient.common.repo.IUploadDownloadService;
import com.zennerix.internet_hospital_patient.common.repo.IUserService;
import com.zennerix.internet_hospital_patient.common.repo.IZHYXService;
import com.evnonor.framework.http.Client;
import com.evnonor.framework.mvp.AbsModel;

public class MvpModel extends AbsModel implements IRepoModel{

    @Override
    public IUserService getUserService() {
        return Client.getService(IUserService.class,Constants.HTTP_URL_BASE, TokenClient.class);
    }

    @Override
    public IHomeService getHomeService() {
        return Client.getService(IHomeService.class,Constants.HTTP_URL_BASE,TokenClient.class);
    }

    @Override
    public ICommonService getCommonService() {
        return Client.getService(ICommonService.class,Constants.HTTP_URL_BASE,TokenClient.class);
    }

    @Override
    public IMediaService getMediaService() {
        return Client.getService(IMediaService.class,Constants.HTTP_URL_BASE,TokenClient.class);
    }

    @Override
    public IOnlineConsultService getConsultService() {
        return Client.getService(IOnlineConsultService.class,Constants.HTTP_URL_BASE,TokenClient.class);
    }

    @Override
    public IUploadDownloadService getUpDownloadService() {
        // This is the only getter that pairs the main base URL with UpDownloadClient instead of
        // TokenClient, so file transfers go through a different client class.
        return Client.getService(IUploadDownloadService.class,Constants.HTTP_URL_BASE,UpDownloadClient.class);
    }

    @Override
    public IZHYXService getZHYXService() {
        return Client.getService(IZHYXService.class,Constants.HTTP_URL_BASE,TokenClient.class);
    }

    @Override
    public IMallService getMallService() {
        // This is the only getter with a different base URL, so a change to MALL_URL_BASE affects
        // the mall service alone.
        return Client.getService(IMallService.class,Constants.MALL_URL_BASE,TokenClient.class);
    }
}
