/*
 * Wraps one ResOrderPayBean.DataBean payload in a public field, which stays null when built with
 * the empty constructor.
 */
package com.zennerix.internet_hospital_patient.pay;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderPayBean;

public class WeChatPayEvent {

    public ResOrderPayBean.DataBean DataBean;

    public WeChatPayEvent() {

    }

    public WeChatPayEvent(ResOrderPayBean.DataBean dataBean) {
        this.DataBean = dataBean;
    }
}
