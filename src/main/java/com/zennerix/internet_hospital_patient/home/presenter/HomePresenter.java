/*
 * Drives the home screen: it loads user settings, builds the page from several server calls, and
 * handles prize, activity, live broadcast and tab title requests. loadData fetches the settings,
 * saves them through the model and passes them to the view. refresh first fills the module and
 * department lists built locally, then merges four network requests into one stream and tells the
 * responses apart by their type. Each remaining method issues one request and forwards its data to
 * a matching view method, and failures are ignored.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.content.SharedPreferences;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResOrderNumberBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.zennerix.internet_hospital_patient.home.contract.HomeContract;
import com.zennerix.internet_hospital_patient.home.model.HomeModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePresenter extends BasePresenterImpl<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void loadData(Bundle bundle) {
        super.loadData(bundle);
        // Settings go to the model before the view; a failed request changes neither.
        addSubscription(mModel.getUserService().getUserSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserSettingBean>() {
                    @Override
                    protected void onSuccess(ResUserSettingBean result, int status, String desc) {
                        mModel.saveUserSetting(result.getData());
                        getView().setUserConfig(result.getData());
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }


    public void refresh() {
        // The module and department lists come straight from the model with no request, so they
        // appear before the loading dialog.
        getView().setHomeModule(mModel.getHomeModuleList());
        getView().setHomeDepartment(mModel.getHomeDepartmentList());
        getView().showLoadingTextDialog(R.string.text_loading, 15000000l);

        // The map only widens the rotation response to BaseApiEntity, so that mergeWith can join
        // the other three sources into one stream of that type; media is requested as page 1 with
        // 3 items. Merged responses arrive one at a time in any order, and an error from any
        // source ends the whole stream.
        addSubscription(mModel.getHomeService().getRotation().map(new Function<ResRotation, BaseApiEntity>() {
            @Override
            public BaseApiEntity apply(ResRotation resGetCarouselListBean) throws Exception {
                return resGetCarouselListBean;
            }
        }).mergeWith(mModel.getMediaService().getMediaContentList(null,null,null,1,3))
                .mergeWith(mModel.getVisitDoctorList())
                .mergeWith(mModel.getOrderNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
            @Override
            protected void onFailure(int status, String desc) {
                // Hides the dialog; responses already delivered from other sources stay on screen.
                getView().hideLoadingTextDialog();
            }

            @Override
            protected void onSuccess(BaseApiEntity result, int status, String desc) {
                // Called once per merged response, so the dialog closes when the first response
                // arrives rather than the last.
                getView().hideLoadingTextDialog();
                // A response with null data is skipped entirely; otherwise its concrete class
                // picks the view method.
                if (result.getData() != null) {
                    if (result instanceof ResOrderNumberBean) {
                        getView().setHomeOrderCount(((ResOrderNumberBean) result).getData());
                    }
                    if (result instanceof ResRotation) {
                        getView().setBannerData(((ResRotation) result).getData());
                    } else if (result instanceof ResMediaContentListBean) {
                        getView().setHomeKnowledgeData(((ResMediaContentListBean) result).getData());
                    }else if (result instanceof ResHistoryVisitDoctorListBean) {
                        ResHistoryVisitDoctorListBean resHistoryVisitDoctorListBean = (ResHistoryVisitDoctorListBean) result;
                        // An empty list is handed over when the bean has no data, so in this
                        // branch the view always gets a list for this section.
                        if (resHistoryVisitDoctorListBean != null && resHistoryVisitDoctorListBean.getData()!= null) {
                            getView().setHisVisitDoctorList(resHistoryVisitDoctorListBean.getData());
                        } else {
                            getView().setHisVisitDoctorList(new ArrayList<ResHistoryVisitDoctorListBean.DataBean>());
                        }
                    }
                }
            }
        }));
    }


    @Override
    public void statisticsRotation(int rotationId) {
        // Fire-and-forget report of a banner id: it is not registered through addSubscription, has
        // no observeOn, and both callbacks are empty.
        mModel.statisticsRotation(rotationId)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {

                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {

                    }
                });
    }

    @Override
    public void getLiveBroadcastList() {
        HashMap<String,Object> map = new HashMap<>();
        // Asks for at most 2 broadcasts with status 6; the result goes to the view unchecked, and
        // failures are ignored.
        map.put("limit",2);
        map.put("status",6);
        this.addSubscription(mModel.getHomeService().getBroadcastList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResLiveBroadcast>() {
                    @Override
                    protected void onSuccess(ResLiveBroadcast result, int status, String desc) {
                        getView().showLiveBroadcastList(result.getData());
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }

    @Override
    public void getPrizeActivity() {
        addSubscription(mModel.getHomeService().getPrizeActivity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        try {
                            // The raw data is treated as a Map and wrapped in a JSONObject; a
                            // wrong shape or a missing key throws and is caught below, which
                            // leaves the prize flag as it was.
                            JSONObject jsonObject = new JSONObject((Map) result.getData());
                            if (!jsonObject.getBoolean("is_finish")) {
                                SharedPreferences sharedPreferences = getView().getContext().getSharedPreferences("preference", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The flag defaults to true, so the dialog shows on the first
                                // unfinished activity and the flag then stays false for later
                                // calls; the title is updated every time.
                                if (sharedPreferences.getBoolean("is_show_prize_dialog",true)) {
                                    getView().showPrizeDialog();
                                    editor.putBoolean("is_show_prize_dialog",false);
                                }
                                editor.putString("prize_title",jsonObject.getString("title"));
                                // commit writes synchronously on the main thread before the flag
                                // in UserManager is set.
                                editor.commit();
                                UserManager.get().setHasPrizeActivity(true);
                            }else {
                                // A finished activity clears the flag but leaves the saved show
                                // flag and title as they were.
                                UserManager.get().setHasPrizeActivity(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }

    @Override
    public void getActivityInfo() {
        addSubscription(mModel.getCommonService().getActivityInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ActivityBean>() {
                    @Override
                    protected void onSuccess(ActivityBean result, int status, String desc) {
                        // Passes only the activity's pop-up data to the view.
                        getView().showUserPrizeDialog(result.getData().getPop_data());
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }

    @Override
    public void getTableTitle(int classifyId) {
        // The classify id is passed through to the model, and the whole bean goes to the view.
        addSubscription(mModel.getTableTitle(classifyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<HomeTabTitleBean>() {
                    @Override
                    protected void onSuccess(HomeTabTitleBean result, int status, String desc) {
                        getView().showTabTitle(result);
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }


}
