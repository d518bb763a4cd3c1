/*
 * Drives the address edit screen: it loads one address by id, deletes it, and saves a new or
 * changed address through the user service. loadAddressDetailById records the id in addressId, and
 * deleteAddress uses that stored id, so it sends 0 if no address has been loaded yet. save picks
 * update or add from its own modifyId argument and does not read addressId. Each request shows a
 * loading dialog, runs on an IO thread, and reports back on the main thread, hiding the dialog on
 * both success and failure.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdateAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.user.contract.AddressEditContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressEditPresenter extends BasePresenterImpl<AddressEditContract.View, IRepoModel>
        implements AddressEditContract.Presenter {

    /**
     * Written by loadAddressDetailById and read by deleteAddress. It stays 0 until an address is
     * loaded.
     */
    private int addressId = 0;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }


    @Override
    public void loadAddressDetailById(int id) {
        // The id is stored before the request is made, so it stays set even if the load then
        // fails.
        addressId = id;

        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService().getAddressInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAddressInfoBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResAddressInfoBean response, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().setData(response.getData());
                    }
                })
        );

    }


    @Override
    public void deleteAddress() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService().deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity response, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        // The screen that opened this one receives RESULT_OK when it resumes. The
                        // toast is shown after finish has been called.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        getView().getActivity().finish();
                        getView().showToast("删除成功");
                    }
                })
        );
    }

    /**
     * 保存地址bean，如果modifyId大于0，则是修改
     *
     * @param bean     要保存的地址bean
     * @param modifyId 要修改之前的地址id
     */
    @Override
    public void save(ReqUpdateAddressInfoBean bean, int modifyId) {
        try {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
            // Example: modifyId 12 calls updateAddressInfo(12, bean), while modifyId 0 or any
            // negative value calls addAddress(bean). Both return the same observable type, so one
            // subscriber handles either case.
            Observable<BaseApiEntity<ResAddressListBean.DataBean>> observable = modifyId > 0 ?
                    mModel.getUserService().updateAddressInfo(modifyId, bean) : mModel.getUserService().addAddress(bean);

            addSubscription(
                    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new HttpSubscriber<BaseApiEntity<ResAddressListBean.DataBean>>() {
                                @Override
                                protected void onFailure(int code, String msg) {
                                    getView().hideLoadingTextDialog();
                                    // Concatenating with an empty string turns a null message into
                                    // the text "null" instead of passing null to showToast.
                                    getView().showToast("" + msg);
                                }

                                @Override
                                protected void onSuccess(BaseApiEntity<ResAddressListBean.DataBean> response, int code, String msg) {
                                    getView().hideLoadingTextDialog();
                                    // The saved address data from the response goes to the view,
                                    // so the view receives what the server returned.
                                    getView().onSaveSucceed(response.getData());
                                }
                            })
            );
        } catch (Exception e) {
            // An exception thrown while building or subscribing is printed and not rethrown, and
            // the view receives no callback for it.
            e.printStackTrace();
        }
    }
}
