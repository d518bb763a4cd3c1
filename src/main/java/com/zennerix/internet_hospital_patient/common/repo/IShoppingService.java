/*
 * Declares one Retrofit call that posts a ReqOrderPayBean as the body to the unified payment path
 * and delivers the parsed ResOrderPayBean through an RxJava Observable.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderPayBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IShoppingService {
    /**
     * 订单支付生成支付表单
     */
    @POST("api/v1/payments/ihp/unified_pay/")
    Observable<ResOrderPayBean> orderShoppingPay(@Body ReqOrderPayBean reqBean);


}
