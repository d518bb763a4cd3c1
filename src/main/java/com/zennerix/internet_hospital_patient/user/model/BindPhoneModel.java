/*
 * Backs the phone-binding flow. getPicVerify requests a picture captcha under a fresh random id,
 * and bindPhone then sends the phone, SMS code, typed captcha code and that same id. The uuid
 * field links the two requests, so getPicVerify must run before bindPhone, and a later captcha
 * fetch replaces the id that bindPhone sends. The save methods write the returned token, account
 * and instant-messaging credentials into the shared UserManager.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqBindPhoneBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResBindUserBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.user.contract.BindPhoneContract;

import io.reactivex.Observable;

import java.util.UUID;

public class BindPhoneModel extends MvpModel implements BindPhoneContract.Model {

    /**
     * Set only by getPicVerify. It stays null until the first captcha request, and bindPhone sends
     * whatever value it holds at that moment.
     */
    private String uuid;

    @Override
    public void saveUserInfo(ResBindUserBean.DataBean dataBean) {
        // Only the token from the bind response is stored here. Instant-messaging credentials are
        // saved by the ResUserConfigBean overload.
        saveToken(dataBean.getToken());
    }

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
    public Observable<ResBindUserBean> bindPhone(String phone, String code, String picCode) {
        ReqBindPhoneBean param = new ReqBindPhoneBean();
        param.setPhone(phone);
        param.setVerification_code(code);
        param.setUuid(uuid);
        param.setPic_verify_code(picCode);
        return getUserService().bindUser(param);
    }

    @Override
    public Observable<ResPicVerifyBean> getPicVerify() {
        // Each call makes a new random id, so the bind request carries the id of the most recently
        // requested captcha image.
        uuid = UUID.randomUUID().toString();
        ReqPicVerifyBean bean = new ReqPicVerifyBean();
        bean.setUuid(uuid);
        return getCommonService().getPicVerify(bean);
    }

}
