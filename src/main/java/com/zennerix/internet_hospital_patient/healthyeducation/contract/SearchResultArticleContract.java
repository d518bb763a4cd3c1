/*
 * Declares empty model, view and presenter roles. It also declares a DelegateView through which
 * another component can switch between media and article results and supply the current keyword
 * and hot-search flag.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface SearchResultArticleContract {
    interface Model extends IRepoModel {

    }
    interface View extends IBaseView {
    }

    interface DelegateView{
        void delegateSwitchToMedia();
        void delegateSwitchToArticle();
        String delegateGetKeyword();
        boolean delegateIsSearchHot();
    }

    interface  Presenter extends IBasePresenter {

    }

}
