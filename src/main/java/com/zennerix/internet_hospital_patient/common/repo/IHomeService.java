/*
 * Declares the Retrofit endpoints behind the home screen and its related lists, such as rotations,
 * doctor queries, coupons, messages, follow-ups and refill orders. Every method returns an RxJava
 * Observable, so nothing is sent until subscription. Free-form filters and bodies go through
 * HashMaps, while paged lists take explicit page and limit values.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResCouponListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResGetCarouselListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRecommendDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResOrderNumberBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPaymentBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IHomeService {

    /**
     * getAd and getRotation share the ResRotation response but hit the startup and general
     * rotation paths.
     */
    @GET("api/v1/rotation/startup/")
    Observable<ResRotation> getAd();

    @GET("api/v1/rotation/")
    Observable<ResRotation> getRotation();


    /**
     * Marked deprecated, so callers get a compiler warning; it targets a separate carousel path
     * with its own bean.
     */
    @Deprecated
    @GET("api/v1/base/carousel-figures/")
    Observable<ResGetCarouselListBean> getHomeCarouselData();

    /**
     * Each map entry becomes one query parameter; Retrofit throws when building the request if the
     * map holds a null key or value, so optional filters must be left out of the map rather than
     * set to null.
     */
    @GET("api/v1/base/doctors/query/")
    Observable<ResDoctorListBean> getDoctorList(@QueryMap HashMap<String, Object> queryMap);

    @GET("api/v1/base/clinical_departments/sort_list/")
    Observable<HomeTabTitleBean> getHomeTabTitle(@Query("top_type") int top_type);

    @GET("api/v1/common/app_virsion/")
    Observable<ApkUpdateInfo> checkUpdateApk(@Query("virsion") String virsion, @Query("phone_type") String phone_type);


    @GET("api/v1/preferential/my_preferential/")
    Observable<ResCouponListBean> getCouponList(@Query("page") int page);

    @GET("api/v1/user-center/doctor/inquiried/")
    Observable<ResHistoryVisitDoctorListBean> getHistoryDoctorList(@Query("page") int page, @Query("limit") int limit);

    @GET("api/v1/message_push/push_contents/")
    Observable<ResSystemMsgListBean> getSystemMsgList(@Query("page") int page, @Query("limit") int limit);

    @PUT("api/v1/message_push/push_contents/1/")
    Observable<ResRawBean> clearSystemMsgList();

    /**
     * A null status drops the filter from the query, while page and limit are always sent.
     */
    @GET("api/v1/online-inquiry/followup-qu/")
    Observable<ResFollowUpRecordListBean> getFollowUpRecordList(@Query("status")Integer status, @Query("page") int page, @Query("limit") int limit);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped, unlike the relative paths elsewhere in this interface.
     */
    @GET("/api/v1/online-inquiry/orders/order_statistics/")
    Observable<ResOrderNumberBean> getOrderNum();

    /**
     * Shares its path with getRotation but posts a map body instead; the map is serialized by
     * whichever converter Retrofit is configured with.
     */
    @POST("api/v1/rotation/")
    Observable<ResRawBean> statisticsRotation(@Body HashMap<String, Object> object);

    //续方校验是否被下架
    @POST("api/v1/online-inquiry/orders/check_refill_drugs/")
    Observable<ResConsultOrderDetailBean> isDrugUndercarriage(@Body HashMap<String, Object> object);

    //申请复诊
    @POST("api/v1/online-inquiry/orders/create_refill_order_encrypt/")
    Observable<ResConsultOrderDetailBean> quiteConsultApply(@Body ReqPrescriptionApplyBean reqPrescriptionApplyBean);

    /**
     * Same query-map rule as getDoctorList: every key and value must be non-null.
     */
    @GET("api/v1/content/live_content/")
    Observable<ResLiveBroadcast> getBroadcastList(@QueryMap HashMap<String, Object> queryMap);

    // 获取续方价格
    @GET("api/v1/online-inquiry/orders/refill_price/")
    Observable<ResPaymentBean> getRefillPrice();

    // 获取快速问诊价格
    @GET("api/v1/online-inquiry/orders/quick_price/")
    Observable<ResRawBean> getQuickPrice();

    // 获取首页活动
    @GET("api/v1/doctor_task/patient_task/")
    Observable<ResRawBean> getPrizeActivity();

    /**
     * flow_id is a String, so a null value drops it from the query, while page and limit are
     * always sent.
     */
    @GET("api/v1/online-inquiry/followup-qu/recommend_doctors/")
    Observable<ResRecommendDoctorListBean> getRecommendDoctorList(@Query("flow_id") String flow_id,@Query("page") int page, @Query("limit") int limit);
}
