/*
 * Pass-through model for account cancellation. One call asks the user service for an SMS code
 * without the client sending a phone number. The other submits the given cancellation request
 * unchanged. Neither call adds parameters or keeps state.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqCancelAccount;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetSmsCodeNoPhone;
import com.zennerix.internet_hospital_patient.user.contract.CancelAccountContract;

import io.reactivex.Observable;

public class CancelAccountModel extends MvpModel implements CancelAccountContract.Model {
    @Override
    public Observable<ResGetSmsCodeNoPhone> getSmsCodeNoPhone() {
        return getUserService().getSmsCodeNoPhone();
    }

    @Override
    public Observable<BaseApiEntity> cancelAccount(ReqCancelAccount cancelAccount) {
        return getUserService().cancelAccount(cancelAccount);
    }
}
