/*
 * Event reporting a coupon choice: a preferential-list entry from the prescription preview fee
 * info, plus an optional index. Setters let either value be replaced after the event is built.
 */
package com.zennerix.internet_hospital_patient.common.event;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;

public class UseCouponEvent {
    /**
     * Stays -1 when the single-argument constructor is used, so -1 marks that no index was given.
     */
    int selectIndex = -1;//优惠券索引



    public ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean getPreferentialListBean() {
        return preferentialListBean;
    }

    public void setPreferentialListBean(ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean) {
        this.preferentialListBean = preferentialListBean;
    }

    public ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean;

    public UseCouponEvent(int selectIndex, ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean){
        this.selectIndex = selectIndex;
        this.preferentialListBean = preferentialListBean;
    }

    /**
     * Only the coupon entry is set here; selectIndex keeps its default of -1.
     */
    public UseCouponEvent(ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean f){
        this.preferentialListBean = f;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
