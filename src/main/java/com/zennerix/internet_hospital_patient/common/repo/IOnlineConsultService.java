/*
 * Declares a Retrofit interface for online inquiry, prescription, reservation, review and
 * followed-doctor HTTP calls. Each abstract method maps one call to a request: its annotation sets
 * the verb and path, its parameters become query strings, path segments or a serialized body, and
 * the parsed reply arrives through an RxJava Observable. The methods share no state and need no
 * call order. Several pairs hit one path with different parameters or result types, so the
 * overload chosen decides both what is sent and how the reply is parsed.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.DepartmentPredictBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAppointmentOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAppointmentOrderPreviewBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqBuyRetry;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCancelAdvisoryPlatformOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCovInquiryApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqDepartmentPredictBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionOrders;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqSubmitEvaluateBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdateAppointmentOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdatePrescriptionOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryOrderListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPlatformOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorScheduleBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultAccessoryDownBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultDocumentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResCovInquiryAppleBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEClinicDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResGenPrescriptionOrder;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicalRecordListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistration;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistrationDetail;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionApplyDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSearchSuggestBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResConcernedListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IOnlineConsultService {

    /**
     * Both page and limit are primitives, so they always appear: page=1, limit=20 produces
     * api/v1/online-inquiry/electronicmedicalrecord/?page=1&limit=20 against the base URL.
     */
    @GET("api/v1/online-inquiry/electronicmedicalrecord/")
    Observable<ResMedicalRecordListBean> getMedicalRecordList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches departments with no filter; the request is identical to the overload below called
     * with null, because Retrofit drops a null query value.
     */
    @GET("api/v1/base/clinical_departments/")
    Observable<ResDepartmentListBean> getDepartmentList();

    /**
     * Same path as the no-argument overload; a non-null is_xerophthalmia is appended, e.g. 1 gives
     * ?is_xerophthalmia=1, and null falls back to the unfiltered request.
     */
    @GET("api/v1/base/clinical_departments/")
    Observable<ResDepartmentListBean> getDepartmentList(@Query("is_xerophthalmia") Integer is_xerophthalmia);

    /**
     * Every boxed or String filter passed as null is omitted, so calling with all filters null and
     * page=2, limit=10 sends only ?page=2&limit=10. The overload further down that targets the
     * query sub-path differs by its extra int argument.
     */
    @GET("api/v1/base/doctors/")
    Observable<ResDoctorListBean> getDoctorList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("is_team_serve") String is_team_serve, @Query("is_quickconsult_doctor") String is_quickconsult_doctor, @Query("page") int page, @Query("limit") int limit);

    /**
     * Unlike getDoctorList, ncov2019_consult is a primitive int here and is sent on every call, so
     * this method always filters on that flag; it offers no team-serve or quick-consult filters.
     */
    @GET("api/v1/base/doctors/")
    Observable<ResDoctorListBean> getCovDoctorList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("page") int page, @Query("limit") int limit, @Query("ncov2019_consult") int ncov2019_consult);
    @GET("api/v1/es_search/doctors/query/")
    Observable<ResDoctorListBeanEs> getDoctorListEs(@QueryMap HashMap<String, Object> json);
    /**
     * Same path as getDoctorList, but ncov2019_consult and free_inquiry are both boxed, so each
     * flag can be left off with null independently.
     */
    @GET("api/v1/base/doctors/")
    Observable<ResDoctorListBean> getFreeDoctorList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("page") int page, @Query("limit") int limit, @Query("ncov2019_consult") Integer ncov2019_consult, @Query("free_inquiry") Integer free_inquiry);

    /**
     * Targets the query sub-path rather than the base doctors path, and is_xerophthalmia is a
     * primitive that is always sent; Java picks between this and the ten-argument overload purely
     * by argument count.
     */
    @GET("api/v1/base/doctors/query/")
    Observable<ResDoctorListBean> getDoctorList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("is_team_serve") String is_team_serve, @Query("is_quickconsult_doctor") String is_quickconsult_doctor, @Query("page") int page, @Query("limit") int limit, @Query("is_xerophthalmia") int is_xerophthalmia);

    /**
     * Takes the same filter set as the ten-argument getDoctorList but calls the free_clinic path,
     * and it parses the reply into the same ResDoctorListBean type.
     */
    @GET("api/v1/online-inquiry/free_clinic/")
    Observable<ResDoctorListBean> getDoctorFreeClinicList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("is_team_serve") String is_team_serve, @Query("is_quickconsult_doctor") String is_quickconsult_doctor, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取慢病复诊申请医生列表
     */
    @GET("api/v1/base/doctors/eclinic/")
    Observable<ResEClinicDoctorListBean> getEClinicDoctorList(@Query("profession") Integer profession, @Query("doctor_name") String doctor_name, @Query("clinical_department_id") Integer clinical_department_id, @Query("province") String province, @Query("city") String city, @Query("hospital_name") String hospital_name, @Query("is_team_serve") String is_team_serve, @Query("page") int page, @Query("limit") int limit);

    /**
     * The long id becomes the path segment as its decimal string, e.g. 42 gives
     * api/v1/base/doctors/42/.
     */
    @GET("api/v1/base/doctors/{id}/")
    Observable<ResDoctorDetailBean> getDoctorDetail(@Path("id") long id);

    /**
     * Creates an order from a ReqConsultApplyBean serialized as the body by the Retrofit
     * converter; consultAutoApply posts to this same path with a different body type, and both
     * parse the reply as ResConsultOrderDetailBean.
     */
    @POST("api/v1/online-inquiry/orders/add/")
    Observable<ResConsultOrderDetailBean> consultApply(@Body ReqConsultApplyBean reqBean);
    /**
     * Takes the same request bean as consultApply but posts it to a different path, so the two
     * calls share a body shape but not an endpoint.
     */
    @POST("api/v1/online-inquiry/orders/create_quick_order_encrypt/")
    Observable<ResConsultOrderDetailBean> quiteConsultApply(@Body ReqConsultApplyBean reqBean);
    /**
     * Same path and result type as consultApply; only the serialized body class differs, so the
     * server receives whatever fields ReqAutoConsultApplyBean carries.
     */
    @POST("api/v1/online-inquiry/orders/add/")
    Observable<ResConsultOrderDetailBean> consultAutoApply(@Body ReqAutoConsultApplyBean reqBean);

    /**
     * 获取问诊单订单列表
     */
    @GET("api/v1/online-inquiry/orders/list_encrypt/")
    Observable<ResConsultOrderListBean> getConsultApplyList(@Query("order_status") Integer order_status, @Query("page") int page, @Query("limit") int limit);
    /**
     * 获取问诊单详情
     */
    @GET("api/v1/online-inquiry/orders/{id}/info/")
    Observable<ResConsultOrderDetailBean> getConsultOrderDetail(@Path("id") int id);

    /**
     * Mirrors getConsultOrderDetail, with the same int id and result type, but under the
     * wz_consult prefix instead of online-inquiry.
     */
    @GET("api/v1/wz_consult/orders/{id}/info/")
    Observable<ResConsultOrderDetailBean> getWzConsultOrderDetail(@Path("id") int id);

    /**
     * 获取慢病复诊详情
     */
    @GET("api/v1/online-inquiry/chronic-prescription/{id}/info/")
    Observable<ResChronicDetailBean> getChronicOrderDetail(@Path("id") int id);

    /**
     * 获取药品咨询详情
     */
    @GET("api/v1/online-inquiry/mediconsult/{id}/info/")
    Observable<ResMedicineConsultOrderDetailBean> getMedicineConsultOrderDetail(@Path("id") int id);

    /**
     * 申请药品咨询
     */
    @POST("api/v1/online-inquiry/mediconsult/add/")
    Observable<ResMedicineConsultApplyBean> medicineConsultApply(@Body ReqMedicineConsultApplyBean reqBean);
    /**
     * 申请慢病复诊
     */
    @POST("api/v1/online-inquiry/chronic-prescription/add/")
    Observable<ResChronicApplyBean> chronicApply(@Body ReqChronicApplyBean reqBean);
    /**
     * 获取处方单下单历史信息
     */
    @GET("api/v1/online-inquiry/prescription-orders/order-info")
    Observable<ResPrescriptionPreviewDetailBean> getPrescriptionOrderPreviewDetail(@Query("prescription_id") int prescription_id);
    /**
     * 申请处方下单
     */
    @POST("api/v1/online-inquiry/prescription-orders/add/")
    Observable<ResPrescriptionPlaceOrderBean> placePrescriptionOrder(@Body ReqPrescriptionPlaceOrderBean reqBean);
    /**
     * 获取处方药申请列表
     */
    @GET("api/v1/online-inquiry/prescription-orders/list_encrypt/")
    Observable<ResPrescriptionOrderListBean> getPrescriptionOrderList(@Query("page") int page, @Query("limit") int limit);
    /**
     * 获取处方药申请详情
     */
    @GET("api/v1/online-inquiry/prescription-orders/{id}/info/")
    Observable<ResPrescriptionOrderDetailBean> getPrescriptionOrderDetail(@Path("id") int id);
    /**
     * 获取处方药申请支付信息
     */
    @GET("api/v1/online-inquiry/ehaoyao_unified_order/{id}/")
    Observable<ResRawBean> getPayUrl(@Path("id") String id);
    /**
     * 修改处方订单状态
     */
    @PUT("api/v1/online-inquiry/prescription-orders/{id}/modify/")
    Observable<ResPrescriptionOrderDetailBean> updatePrescriptionOrderStatus(@Path("id") int id, @Body ReqUpdatePrescriptionOrderStatusBean reqBean);
    /**
     * 获取电子处方列表
     */
    @GET("api/v1/electronic-prescription/electronic/")
    Observable<ResPrescriptionListBean> getPrescriptionList(@Query("patient_id") long patient_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as getPrescriptionList but without the patient_id query, so only page and limit
     * are sent.
     */
    @GET("api/v1/electronic-prescription/electronic/")
    Observable<ResPrescriptionListBean> getPrescriptionList1(@Query("page") int page, @Query("limit") int limit);
    /**
     * 获取电子处方订单详情
     */
    @GET("api/v1/electronic-prescription/electronic/{id}/encrypt_info/")
    Observable<ResPrescriptionDetailBean> getPrescriptionDetail(@Path("id") int id);
    /**
     * 获取电子处方申请（处方下单）预览详情
     */
    @GET("api/v1/electronic-prescription/electronic/{id}/encrypt_info/")
    Observable<ResPrescriptionApplyDetailBean> getPrescriptionApplyDetail(@Path("id") int id, @Query("order_id") int order_id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segments in the base URL, unlike the relative paths elsewhere. The map is sent as the body,
     * and the reply is read only as a BaseApiEntity.
     */
    @POST("/api/v1/online-inquiry/refund/")
    Observable<BaseApiEntity> refundOrder(@Body HashMap<String, Object> json);
    /**
     * PUT with no body parameter. cancelOrder and refundFreeOrder issue the identical request to
     * the modify path and differ only in how the reply is parsed, here as
     * ResConsultOrderDetailBean.
     */
    @PUT("api/v1/online-inquiry/orders/{id}/modify/")
    Observable<ResConsultOrderDetailBean> cancelOrder(@Path("id") int id);
    /**
     * Sends exactly what cancelOrder sends for the same id; the reply is kept as ResRawBean
     * instead of an order detail.
     */
    @PUT("api/v1/online-inquiry/orders/{id}/modify/")
    Observable<ResRawBean> refundFreeOrder(@Path("id") int id);
    /**
     * Takes no parameters, so every call is the same GET to the price path.
     */
    @GET("api/v1/consult-plat/question_price/")
    Observable<ResAdvisoryPriceBean> getAdvisoryPrice();
    /**
     * Lists orders with an optional status filter that null omits. getAdvisoryPlatformOrderDetai
     * below shares this path and is told apart only by its order_id query and its result type.
     */
    @GET("api/v1/consult-plat/consultquestions/order/")
    Observable<ResAdvisoryOrderListBean> getAdvisoryOrderList(@Query("status") Integer status, @Query("page") int page, @Query("limit") int limit);
    /**
     * Requests one order by sending order_id as a query on the same path as the list call, e.g. 7
     * gives ?order_id=7, and parses the reply as a detail bean.
     */
    @GET("api/v1/consult-plat/consultquestions/order/")
    Observable<ResAdvisoryPlatformOrderDetailBean> getAdvisoryPlatformOrderDetai(@Query("order_id") int order_id);
    /**
     * PUT with the cancel bean as the body; the path segment is used exactly as written, and only
     * the common BaseApiEntity envelope is parsed.
     */
    @PUT("api/v1/consult-plat/consultquestions/cancle/")
    Observable<BaseApiEntity> cancelAdvisoryPlatformOrder(@Body ReqCancelAdvisoryPlatformOrderBean reqBean);
    /**
     * A non-null is_mine is rendered as true or false. A null is_mine, start or end leaves that
     * filter out, while page and limit are always present.
     */
    @GET("api/v1/consult-plat/consultquestions/")
    Observable<ResQuestionListBean> getQuestionList(@Query("is_mine") Boolean is_mine, @Query("start") String start, @Query("end") String end, @Query("page") int page, @Query("limit") int limit);
    /**
     * status is optional and dropped when null, e.g. (null, 1, 10) sends ?page=1&limit=10.
     */
    @GET("api/v1/user-center/comments/")
    Observable<ResEvaluationListBean> getEvalList(@Query("status") Integer status, @Query("page") int page, @Query("limit") int limit);
    /**
     * 查询评价
     */
    @GET("api/v1/user-center/comments/{id}/")
    Observable<ResEvaluationDetailBean> getEvalDetail(@Path("id") int id);
    /**
     * 提交评价
     */
    @PUT("api/v1/user-center/comments/{id}/")
    Observable<ResEvaluationDetailBean> submitEval(@Path("id") int id, @Body ReqSubmitEvaluateBean reqBean);

    /**
     * 提交登记
     */
    @POST("api/v1/consult-plat/consultquestions/")
    Observable<ResInitiateQuestionBean> submitQuestion(@Body ReqInitiateQuestionBean reqBean);

    /**
     * Lists reservations with an optional status; appointmentOrder posts to this same path to
     * create one.
     */
    @GET("api/v1/reservation/reservations/")
    Observable<ResAppointmentListBean> getAppointmentList(@Query("status") Integer status, @Query("page") int page, @Query("limit") int limit);
    /**
     * PUT to one reservation's path with the status bean as the body; getAppointmentOrderDetail
     * reads the same path with GET and parses the same result type.
     */
    @PUT("api/v1/reservation/reservations/{id}/")
    Observable<ResAppointmentOrderDetailBean> updateAppontmentOrderStatus(@Path("id") int id, @Body ReqUpdateAppointmentOrderStatusBean reqBean);
    /**
     * GET on the reservation path used by updateAppontmentOrderStatus, returning the same detail
     * type.
     */
    @GET("api/v1/reservation/reservations/{id}/")
    Observable<ResAppointmentOrderDetailBean> getAppointmentOrderDetail(@Path("id") int id);
    /**
     * Only page is sent for paging, with no limit parameter; a null clinical_department_id or
     * reserve_date is omitted.
     */
    @GET("api/v1/reservation/doctor-list/")
    Observable<ResAppointmentDoctorListBean> getAppointmentDoctorList(@Query("reserve_date") String reserve_date, @Query("clinical_department_id") Integer clinical_department_id, @Query("page") int page);
    /**
     * doctor_id is a primitive and always sent; a null reserve_date is left out of the URL.
     */
    @GET("api/v1/reservation/doctor-arrangement/")
    Observable<ResAppointmentDoctorScheduleBean> getDoctorSchedule(@Query("reserve_date") String reserve_date, @Query("doctor_id") int doctor_id);
    /**
     * A POST to the list path of getAppointmentList creates a reservation from the serialized
     * bean.
     */
    @POST("api/v1/reservation/reservations/")
    Observable<ResAppointmentOrderDetailBean> appointmentOrder(@Body ReqAppointmentOrderBean reqBean);
    /**
     * Posts the preview bean but parses only the BaseApiEntity envelope, so no typed preview data
     * is read from the reply.
     */
    @POST("api/v1/reservation/reservation-order/order-info/")
    Observable<BaseApiEntity> appointmentOrderPreview(@Body ReqAppointmentOrderPreviewBean reqBean);
    /**
     * Lists followed doctors from the same path that concernDoctor posts to and
     * cancelConcernDoctor deletes from.
     */
    @GET("api/v1/user-center/focus_doctor/")
    Observable<ResConcernedListBean> getConcernDoctorList(@Query("page") int page, @Query("limit") int limit);
    @HTTP(method = "DELETE", path = "api/v1/user-center/focus_doctor/", hasBody = true)
    Observable<ResConcernDoctorBean> cancelConcernDoctor(@Body ReqConcernDoctorBean data);

    /**
     * Overload of the same DELETE that takes a map body; Java chooses it by argument type, and its
     * reply is kept as ResRawBean rather than ResConcernDoctorBean.
     */
    @HTTP(method = "DELETE", path = "api/v1/user-center/focus_doctor/", hasBody = true)
    Observable<ResRawBean> cancelConcernDoctor(@Body HashMap<String, Object> params);

    /**
     * Posts the typed bean to this path; the map overload below hits the same path with a
     * different body and result type.
     */
    @POST("api/v1/user-center/focus_doctor/")
    Observable<ResConcernDoctorBean> concernDoctor(@Body ReqConcernDoctorBean data);

    /**
     * Map-bodied overload of concernDoctor, selected when a HashMap is passed.
     */
    @POST("api/v1/user-center/focus_doctor/")
    Observable<ResRawBean> concernDoctor(@Body HashMap<String, Object> params);

    /**
     * Uses POST, so the prediction input travels as a serialized body rather than as query
     * parameters.
     */
    @POST("api/v1/online-inquiry/orders/department_predict/")
    Observable<DepartmentPredictBean> getDepartmentPredict(@Body ReqDepartmentPredictBean data);

    /**
     * Sends patient_id as a required int; getClinicTemplateNormal calls the same path without it.
     */
    @GET("api/v1/online-inquiry/orders/history_diagnose_list/")
    Observable<ClinicTemplateBean> getClinicTemplate(@Query("patient_id") int id);
    /**
     * Same path as getClinicTemplate, with no query at all.
     */
    @GET("api/v1/online-inquiry/orders/history_diagnose_list/")
    Observable<ClinicTemplateBean> getClinicTemplateNormal();

    /**
     * 查询是否存在免费复诊次数
     */
    @GET("api/v1/online-inquiry/free_times/")
    Observable<ResFreeInquiryTimes> getFreeInquiryTimes(@Query("doctor_id") long doctor_id, @Query("patient_id") long patient_id, @Query("inquiry_type") int inquiry_type);

    /**
     * 查询病历室所有列表
     */
    @GET("api/v1/patient_manage/register/")
    Observable<ResPatientRegistration> getPatientRegistration(@QueryMap HashMap<String, Object> json);

    /**
     * The leading slash resolves this path from the host root instead of relative to the base URL
     * path. patientId, page and limit are always sent, and a null search is omitted.
     */
    @GET("/api/v1/electronic-prescription/electronic/refill_list_encrypt/")
    Observable<ResHistoryPrescriptionBean> getHistoryPrescriptionList(@Query("patient_id") long patientId,@Query("search") String search,@Query("page") int page,@Query("limit") int limit);

    /**
     * 查询病历室单条详情
     */
    @GET("api/v1/patient_manage/register/{id}/")
    Observable<ResPatientRegistrationDetail> getRegistrationDetail(@Path("id") int id);

    /**
     * A null name omits the query, requesting the search path without a name filter.
     */
    @GET("api/v1/dict/hospital_list/search/")
    Observable<ResSelectHospitalBean> getSelectHospital(@Query("name") String name);
    /**
     *  使用fri免费次数
     */
    @POST("api/v1/online-inquiry/free_pack/")
    Observable<ResRawBean> useFreeClinic(@Body HashMap<String,Object> params);
    /**
     * 添加成员
     */
    @POST("api/v1/online-inquiry/im_group/")
    Observable<ResRawBean> uploadImGroup(@Body HashMap<String,Object> params);

    /**
     * 获取医生搜索建议
     */
    @GET("api/v1/es_search/doctors/suggest/")
    Observable<ResSearchSuggestBean> getSearchSuggest(@Query("search") String search);
    /**
     * 获取im群组管理员
     */
    @GET("api/v1/online-inquiry/im_group/admin_info/")
    Observable<ResRawBean> getImAdminId();
    /**
     * 申请新冠问诊
     */
    @POST("api/v1/online-inquiry/ncov2019_consult/add/")
    Observable<ResCovInquiryAppleBean> covInquiryOrder(@Body ReqCovInquiryApplyBean reqBean);
    /**
     * 检查问诊资料模板列表
     */
    @GET("api/v1/online-inquiry/mediconsult-instument/")
    Observable<ResConsultDocumentListBean> getConsultDocumentList(@Query("page") int page, @Query("limit") int limit);
    /**
     * 获取观片问诊的附件url
     */
    @GET("api/v1/online-inquiry/ca/down_file/")
    Observable<ResConsultAccessoryDownBean> getConsultAccessoryUrl(@Query("situation_type") int situation_type,@Query("object_id") int object_id);

    /**
     * 提交处方订单
     */
    @PUT("api/v1/online-inquiry/prescription-orders/{id}/submit_prescription_order/")
    Observable<ResRawBean> checkOrder(@Path("id") int id);

    /**
     * 生成购药订单
     */
    @POST("api/v1/online-inquiry/prescription-orders/add/")
    Observable<ResGenPrescriptionOrder> generatePurchasePrescriptionOrders(@Body ReqPrescriptionOrders arg);
    /**
     * 检查是否免费订单
     */
    @POST("api/v1/online-inquiry/free_pack/check_free_package/")
    Observable<ResRawBean> checkFreePackage(@Body HashMap<String, Object> params);

    /**
     * Posts the map as the body and reads only the BaseApiEntity envelope, so nothing in the
     * redeem reply beyond that envelope is parsed.
     */
    @POST("api/v1/preferential/redeem/")
    Observable<BaseApiEntity> checkCouponCode(@Body HashMap<String, Object> params);
    /**
     * 获取订单的优惠券列表
     */
    @GET("api/v1/online-inquiry/orders/preferential_list/")
    Observable<CouponItemBean> getOrderCouponList(@Query("order_prefecture") int order_prefecture, @Query("inquiry_type") int inquiry_type, @Query("inquiry_price") String inquiry_price,@Query("doctor_id") long doctor_id);
    /**
     * 再次购买订单
     */
    @POST("api/v1/online-inquiry/prescription-orders/{id}/re-buy/")
    Observable<ResReBuyBean> reBuyPrescription( @Path("id") int id, @Body ReqBuyRetry arg);

}
