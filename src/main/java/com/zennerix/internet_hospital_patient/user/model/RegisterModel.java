/*
 * Builds the registration request. The password is passed through EncUtil, and the phone is
 * AES-encrypted and sent as the username. The SMS code is sent as typed, together with the
 * analytics SDK's anonymous id. No captcha id is involved, so registration needs no earlier call
 * on this model.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqRegister;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRegister;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;
import com.zennerix.internet_hospital_patient.common.util.EncUtil;
import com.zennerix.internet_hospital_patient.user.contract.RegisterContract;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.Observable;

public class RegisterModel extends MvpModel implements RegisterContract.Model {

    @Override
    public Observable<ResRegister> register(String phone, String pwd, String code) {
        ReqRegister param = new ReqRegister();
        String encPwd = EncUtil.encPwd(pwd);
        param.setPassword(encPwd);
        String encPhone = AESUtil.encrypt(phone);
        param.setUsername(encPhone);
        param.setVerification_code(code);
        param.setAnonymous_id(SensorsDataAPI.sharedInstance().getAnonymousId());
        return getUserService().register(param);
    }

}
