/*
 * Builds the login requests for both the SMS-code path and the password path, and stores the
 * session data that comes back. A picture captcha is first requested under a fresh random id,
 * which is kept in uuid. Both login requests send that id with the typed captcha code, so
 * getPicVerify must run before either login. The phone is AES-encrypted before sending, and each
 * request carries the analytics SDK's anonymous id. Token, account and instant-messaging
 * credentials are written to the shared UserManager.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqLoginByPwdBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;
import com.zennerix.internet_hospital_patient.common.util.EncUtil;
import com.zennerix.internet_hospital_patient.user.contract.LoginContract;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.Observable;

import java.util.UUID;

public class LoginModel extends MvpModel implements LoginContract.Model {

    /**
     * Shared by both login paths. It is null until getPicVerify has run, and each captcha refresh
     * overwrites it.
     */
    private String uuid;

    @Override
    public void saveUserInfo(ResUserConfigBean.DataBean dataBean) {
        //云信账号取uniform_id的值
        UserManager.get().setImAccount(dataBean.getUniform_id());
        UserManager.get().setIMPassword(dataBean.getWangyi_token());
        UserManager.get().setImAppKey(dataBean.getWangyi_im_sadkappid());
    }

    @Override
    public void saveToken(String token) {
        UserManager.get().setToken(token);
    }

    @Override
    public void saveAccount(String account) {
        UserManager.get().setRestAccount(account);
    }

    @Override
    public Observable<ResPicVerifyBean> getPicVerify() {
        uuid = UUID.randomUUID().toString();
        ReqPicVerifyBean bean = new ReqPicVerifyBean();
        bean.setUuid(uuid);
        return getCommonService().getPicVerify(bean);
    }

    @Override
    public Observable<ResLoginBean> loginByPhone(String phone, String code, String picCode) {
        ReqLoginBean param = new ReqLoginBean();
        // The phone number goes out encrypted, while the SMS code is sent exactly as typed.
        param.setPhone_number1(AESUtil.encrypt(phone));
        param.setVerify_code(code);
        param.setUuid(uuid);
        param.setPic_verify_code(picCode);
        param.setAnonymous_id(SensorsDataAPI.sharedInstance().getAnonymousId());
        return getUserService().login(param);
    }

    @Override
    public Observable<ResLoginBean> loginByPwd(String phone, String pwd, String picCode) {
        ReqLoginByPwdBean bean = new ReqLoginByPwdBean();
        bean.setUsername(AESUtil.encrypt(phone));
        // On this path the password is transformed by EncUtil, and the encrypted phone is sent in
        // the username field.
        bean.setPassword(EncUtil.encPwd(pwd));
        bean.setUuid(uuid);
        bean.setPic_verify_code(picCode);
        bean.setAnonymous_id(SensorsDataAPI.sharedInstance().getAnonymousId());
        return getUserService().loginByPwd(bean);
    }

}
