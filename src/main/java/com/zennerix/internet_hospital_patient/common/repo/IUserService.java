package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqBindPhoneBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqCancelAccount;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqLoginByPwdBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqModifyUserSettingBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqRegister;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdateAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdatePatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqWechatLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAutoLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResBindUserBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetSmsCodeNoPhone;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRegister;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResWechatLoginBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * @描 述： 用户服务
 */

public interface IUserService {
    /**
     * 密码注册.
     */
    @POST(value = "api/v1/user-center/password_register/encrypt/")
    Observable<ResRegister> register(@Body ReqRegister register);

    /**
     * 加密登录信息.
     */
    @POST(value = "api/v1/user-center/login/phone/encrypt/")
    Observable<ResLoginBean> login(@Body ReqLoginBean login);

    /**
     * 通过密码登录.
     */
    @POST(value = "api/v1/user-center/login/password/encrypt/")
    Observable<ResLoginBean> loginByPwd(@Body ReqLoginByPwdBean reqLogin);

    /**
     * 微信登录信息
     */
    @POST(value = "api/v1/user-center/applogin/encrypt/")
    Observable<ResWechatLoginBean> loginByWeChat(@Body ReqWechatLoginBean reqLogin);

    /**
     * 获取验证码
     */
    @POST(value = "api/v1/user-center/sms_verify/encrypt/")
    Observable<ResGetVerifyBean> getVerify(@Body ReqGetVerifyBean reqGetVerify);

    /**
     * 绑定手机号
     */
    @POST(value = "api/v1/user-center/bind/encrypt/")
    Observable<ResBindUserBean> bindUser(@Body ReqBindPhoneBean reqBindPhone);


    /**
     * 自动登录
     */
    @GET(value = "api/v1/user-center/auto_login/")
    Observable<ResAutoLoginBean> autoLogin();


    //------------------------ 当前用户相关 --------------------------


    /**
     * 获取消息
     */
    @GET(value = "api/v1/message_notice/message_notices/")
    Observable<ResMessageBean> getMessageNotices(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 标记消息已读
     */
    @POST(value = "api/v1/message_notice/message_notices/mark_read/")
    Observable<BaseApiEntity> markMessageRead();

    /**
     * 获取个人详细信息
     */
    @GET(value = "api/v1/user-center/user_info/encrypt/")
    Observable<ResUserInfoBean> getUserInfo();

    /**
     * 获取设置详细信息
     */
    @GET(value = "api/v1/user-center/user_info/encrypt/")
    Observable<ResUserSettingBean> getUserSetting();


    /**
     * 修改个人信息
     */
    @PUT(value = "api/v1/user-center/user_info/encrypt/")
    Observable<ResUserSettingBean> modifyUserSetting(@Body ReqModifyUserSettingBean reqBody);

    /**
     * 用户配置
     */
    @GET(value = "api/v1/user-center/configinformation/")
    Observable<ResUserConfigBean> getUserConfig();

    /**
     * 获取地址列表
     */
    @GET(value = "api/v1/user-center/shipping-address/list_encrypt/")
    Observable<ResAddressListBean> getAddressList();


    /**
     * 添加新地址
     */
    @POST(value = "api/v1/user-center/shipping-address/add/")
    Observable<BaseApiEntity<ResAddressListBean.DataBean>> addAddress(@Body ReqUpdateAddressInfoBean address);

    /**
     * 获取地址详情
     */
    @GET(value = "api/v1/user-center/shipping-address/{id}/info/")
    Observable<ResAddressInfoBean> getAddressInfo(@Path("id") int address_id);

    /**
     * 修改地址信息
     */
    @PUT(value = "api/v1/user-center/shipping-address/{id}/modify/")
    Observable<BaseApiEntity<ResAddressListBean.DataBean>> updateAddressInfo(@Path("id") int address_id,
                                                                             @Body ReqUpdateAddressInfoBean updateAddressInfoBean);

    /**
     * 删除地址
     */
    @DELETE(value = "api/v1/user-center/shipping-address/{id}/")
    Observable<BaseApiEntity> deleteAddress(@Path("id") int address_id);

//------------------------------- 就诊人 ---------------------------//

    /**
     * 获取就诊人列表
     */
    @GET(value = "api/v1/user-center/patients/")
    Observable<ResPatientListBean> getPatientList();

    /**
     * 获取就诊人信息
     */
    @GET(value = "api/v1/user-center/patients/{id}/info/")
    Observable<ResPatientInfoBean> getPatientInfo(@Path("id") int patient_id);


    /**
     * 添加就诊人
     */
    @POST(value = "api/v1/user-center/patients/add/")
    Observable<BaseApiEntity<ResPatientListBean.DataBean>> addPatient(@Body ReqUpdatePatientInfoBean updatePatientInfoBean);


    /**
     * 修改就诊人
     */
    @PUT(value = "api/v1/user-center/patients/{id}/modify/")
    Observable<BaseApiEntity<ResPatientListBean.DataBean>> updatePatientInfo(@Path("id") int patient_id,
                                                                             @Body ReqUpdatePatientInfoBean reqUpdatePatientInfoBean);


    /**
     * 删除就诊人
     */
    @DELETE(value = "api/v1/user-center/patients/{id}/")
    Observable<BaseApiEntity<String >> deletePatient(@Path("id") int patientId);

    /**
     * 验证码获取
     */
    @GET(value = "api/v1/user-center/sms_destory/")
    Observable<ResGetSmsCodeNoPhone> getSmsCodeNoPhone();

    /**
     * 注销用户
     */
    @POST(value = "api/v1/user-center/user_destory/")
    Observable<BaseApiEntity> cancelAccount(@Body ReqCancelAccount cancelAccount);

//------------------------------- 意见反馈 ---------------------------//

    /**
     * 意见反馈
     */
    @POST(value = "api/v1/app_setting/feedback/")
    Observable<BaseApiEntity> feedback(@Body HashMap<String, Object> ResUserFeedbackBean);
}
