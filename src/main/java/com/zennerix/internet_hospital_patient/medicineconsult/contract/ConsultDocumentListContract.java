/*
 * Contract for a paged list of consultation documents. refresh and loadMore each trigger a load,
 * and the view gets each page with its number and the total page count, or a refresh or load-more
 * failure callback.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultDocumentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

/**
 * 问诊单列表
 */
public interface ConsultDocumentListContract {

    interface View extends IBaseView {

        void setData(List<ResConsultDocumentListBean.DataBean> data, int currentPage, int totalPage);

        void setLoadMoreFail();

        void setRefreshFail();
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();
    }
}
