/*
 * Loads the user's address list for the address book screen, both when the screen's intent arrives
 * and on each refresh. Each load shows a loading dialog and fetches the list on an IO thread. On
 * the main thread it either passes the data to the view, or shows the error message and marks the
 * load as failed. Both branches hide the dialog first.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.user.contract.AddressBookContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressBookPresenter extends BasePresenterImpl<AddressBookContract.View, IRepoModel> implements AddressBookContract.Presenter {


    @Override
    protected IRepoModel createModel() {
        // A plain MvpModel is enough here because only its user service is used.
        return new MvpModel();
    }

    @Override
    public void loadData(Intent intent) {
        // The base class handles the intent first. The list is then requested whatever the intent
        // contains.
        super.loadData(intent);
        subscribeLoadList();
    }


    private void subscribeLoadList() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        addSubscription(
                mModel.getUserService().getAddressList()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResAddressListBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(msg);
                                // After the toast, the view is put into its load-failed state so
                                // it can show that instead of an empty list.
                                getView().setLoadFail();
                            }

                            @Override
                            protected void onSuccess(ResAddressListBean response, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().setData(response.getData());
                            }
                        })
        );

    }

    @Override
    public void refresh() {
        // A refresh repeats the full load, including the loading dialog, and adds another
        // subscription each time it runs.
        subscribeLoadList();
    }

}
