/*
 * Wraps one ResAliPayOrderBean.DataBean payload in a public field, which stays null when built
 * with the empty constructor.
 */
package com.zennerix.internet_hospital_patient.pay;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResAliPayOrderBean;

public class AiPayEvent {
    public ResAliPayOrderBean.DataBean DataBean;

    public AiPayEvent() {

    }

    public AiPayEvent(ResAliPayOrderBean.DataBean dataBean) {
        this.DataBean = dataBean;
    }
}
