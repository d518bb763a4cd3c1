/*
 * Lists hospitals for a province and a city, one page at a time. The presenter has checkLoadData,
 * which takes the province and city, and loadMore, which takes none. The model takes province,
 * city and a page number and returns an RxJava Observable. The view gets each list with its page
 * number and page size, plus a load-more failure callback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HospitalListFragmentContract {
    interface Presenter extends IBasePresenter {
        void checkLoadData(String province, String city);
        void loadMore();
    }

    interface Model extends IRepoModel {
        Observable<ResHospitalListBean> getHospitalList(String province, String city, int pageNum);
    }

    interface View extends IBaseView {
        void setHospitalList(List<ResHospitalListBean.DataBean> list, int curPageNum, int pageSize);
        void setLoadMoreFail();
    }

}
