/*
 * Pairs a presenter that fetches templates for an int page type with a view that takes them as a
 * list. getTemplates returns void, so results come back through showTemplates.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ClinicTemplateContract {
    interface Presenter extends IBasePresenter {
        void getTemplates(int pageType);
    }

    interface View extends IBaseView {
        void showTemplates(List<ClinicTemplateBean.DataBean> list);
    }
}
