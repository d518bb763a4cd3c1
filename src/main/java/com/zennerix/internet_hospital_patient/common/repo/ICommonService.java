/*
 * Declares the Retrofit endpoints for shared lookups (regions, pharmacies, hospitals), the
 * captcha, order payment and status checks, prescription re-buy, password reset and a few app
 * settings. Each method returns an RxJava Observable, so a request is only issued once something
 * subscribes, and the response is parsed into the declared bean. Paths are relative and resolve
 * against the Retrofit base URL.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResAliPayOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPayStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqResetPasswordBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICommonService {

    /**
     * level is a primitive and is always sent, while Retrofit leaves pharmacy and delivery_method
     * out of the query string when they are null, so one method serves both filtered and
     * unfiltered district lookups.
     */
    @GET("api/v1/dict/district_list/")
    Observable<ResCityListBean> getCityList(@Query("level") int level, @Query("pharmacy") String PharmacyId, @Query("delivery_method") Integer delivery_method);

    /**
     * Unlike getCityList, delivery_method and page are primitives here and are always sent; null
     * province, city or district strings are dropped from the query.
     */
    @GET("api/v1/dict/pharmacy_list/")
    Observable<ResDrugstoreBean> getDrugstore(@Query("province") String province, @Query("city") String city, @Query("district") String district, @Query("delivery_method") int delivery_method, @Query("page") int page);

    @POST("api/v1/user-center/captcha/")
    Observable<ResPicVerifyBean> getPicVerify(@Body ReqPicVerifyBean bean);

    /**
     * page and limit are boxed, so passing null omits them from the request.
     */
    @GET("api/v1/dict/hospital_list/")
    Observable<ResHospitalListBean> getHospitalList(@Query("province") String province, @Query("city") String city, @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * orderPay and orderAliPay post the same ReqOrderPayBean to different unified-order paths and
     * differ only in their response bean.
     */
    @POST("api/v1/online-inquiry/unified-order/")
    Observable<ResOrderPayBean> orderPay(@Body ReqOrderPayBean bean);

    /**
     * Sent as a form body; a null isApp drops the is_app field entirely rather than sending an
     * empty value, and the same holds in getOrderStatusById.
     */
    @FormUrlEncoded
    @POST("api/v1/online-inquiry/check_pay_status/")
    Observable<ResPayStatusBean> getPayStatusById(@Field("order_id") int orderId, @Field("service_type") int serviceType, @Field("is_app") Boolean isApp);

    @FormUrlEncoded
    @POST("api/v1/online-inquiry/check_status/")
    Observable<ResOrderStatusBean> getOrderStatusById(@Field("order_id") int orderId, @Field("service_type") int serviceType, @Field("is_app") Boolean isApp);

    //重新购药（续方处方单）
    @POST("api/v1/online-inquiry/prescription-orders/{id}/re-buy/")
    Observable<ResReBuyBean> reBuy(@Path("id") int id);

    // 支付宝下单
    @POST("api/v1/online-inquiry/alipay-unified-order/")
    Observable<ResAliPayOrderBean> orderAliPay(@Body ReqOrderPayBean bean);

    // 活动入口
    @GET("api/v1/element/")
    Observable<ActivityBean> getActivityInfo();

    // 统计知识内容
    @POST("api/v1/content/contents/{id}/share/")
    Observable<ResRawBean> knowledgeShareStatistics(@Path("id") String id);

    //重置密码
    @POST("api/v1/user-center/reset/password/encrypt/")
    Observable<BaseApiEntity> resetPassword(@Body ReqResetPasswordBean bean);

    // 预问诊配置
    @GET("api/v1/app_setting/pre_inquiry/")
    Observable<ResRawBean> getPreInquiry();

    // 初检配置
    @GET("api/v1/app_setting/pre_examination/")
    Observable<ResRawBean> getPreExamination();
}
