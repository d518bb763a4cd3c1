/*
 * Backs the password-reset flow. It fetches a picture captcha under a fresh random id and sends an
 * SMS code to the phone. It then submits the reset with the encrypted phone, the transformed new
 * password, the SMS code, the captcha code and the stored id. getPicVerify must run before
 * resetPassword so that the uuid matches the captcha the user typed. clearAccountInfo removes only
 * the password kept in UserManager.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqResetPasswordBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;
import com.zennerix.internet_hospital_patient.common.util.EncUtil;
import com.zennerix.internet_hospital_patient.user.contract.ResetPwdContract;

import io.reactivex.Observable;

import java.util.UUID;

public class ResetPwdModel extends MvpModel implements ResetPwdContract.Model {

    /**
     * Null until getPicVerify runs, and replaced on each captcha refresh.
     */
    private String uuid;

    @Override
    public void clearAccountInfo() {
        UserManager.get().clearPassword();
    }

    @Override
    public Observable<ResGetVerifyBean> sendSmsCode(String phone) {
        ReqGetVerifyBean param = new ReqGetVerifyBean();
        // Here the phone is sent in plain form, unlike the encrypted username that resetPassword
        // sends.
        param.setPhone(phone);
        return getUserService().getVerify(param);
    }

    @Override
    public Observable<BaseApiEntity> resetPassword(String phone, String code, String newPwd,
        String picCode) {
        ReqResetPasswordBean param = new ReqResetPasswordBean();
        String encPwd = EncUtil.encPwd(newPwd);
        param.setPassword(encPwd);
        String encPhone = AESUtil.encrypt(phone);
        param.setUsername(encPhone);
        param.setSms_code(code);
        param.setUuid(uuid);
        param.setPic_verify_code(picCode);
        // The reset request goes to the common service, while the SMS code request goes to the
        // user service.
        return getCommonService().resetPassword(param);
    }

    @Override
    public Observable<ResPicVerifyBean> getPicVerify() {
        uuid = UUID.randomUUID().toString();
        ReqPicVerifyBean bean = new ReqPicVerifyBean();
        bean.setUuid(uuid);
        return getCommonService().getPicVerify(bean);
    }

}
