/*
 * Supplies the home screen's data. The service-module grid and department shortcuts are built
 * locally from fixed labels and icon resources, and a new list is made on each call. Doctor
 * history, ad statistics, prize activity, order counts and tab titles are delegated to the home
 * service inherited from MvpModel and returned as Observables with no mapping or error handling
 * added. Notification settings go to SettingManager.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.view.SelectDepartmentActivity;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResOrderNumberBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeDepartmentBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeModuleBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.zennerix.internet_hospital_patient.home.contract.HomeContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeModel extends MvpModel implements HomeContract.Model {

    @Override
    public List<HomeModuleBean> getHomeModuleList() {
        List<HomeModuleBean> moduleBeans = new ArrayList<>();
        // Five sections are added in list order with 2, 3, 2, 5 and 3 items, so fifteen items in
        // total. Each item list comes from Arrays.asList, which is fixed-size, so adding to or
        // removing from it fails with UnsupportedOperationException.
        moduleBeans.add(new HomeModuleBean("预约服务", Arrays.asList(
                new HomeModuleBean.HomeModuleItemBean("预约挂号", R.mipmap.icon_home_order_rgistration, SelectDepartmentActivity.class),
                new HomeModuleBean.HomeModuleItemBean("体检预约", R.mipmap.icon_home_order_exami, String.class)
        )));
        moduleBeans.add(new HomeModuleBean("快速缴费", Arrays.asList(
                new HomeModuleBean.HomeModuleItemBean("挂号缴费", R.mipmap.icon_home_pay_registration, String.class),
                new HomeModuleBean.HomeModuleItemBean("检验缴费", R.mipmap.icon_home_pay_test, String.class),
                new HomeModuleBean.HomeModuleItemBean("检查缴费", R.mipmap.icon_home_pay_check, String.class)
        )));
        moduleBeans.add(new HomeModuleBean("报告服务", Arrays.asList(
                new HomeModuleBean.HomeModuleItemBean("报告查询", R.mipmap.icon_home_report_search, String.class),
                new HomeModuleBean.HomeModuleItemBean("检验检查信息", R.mipmap.icon_home_order_information, String.class)
        )));
        // The inpatient section is the largest, with five items.
        moduleBeans.add(new HomeModuleBean("住院服务", Arrays.asList(
                new HomeModuleBean.HomeModuleItemBean("住院建档", R.mipmap.icon_home_inhospital_build, String.class),
                new HomeModuleBean.HomeModuleItemBean("住院日清单", R.mipmap.icon_home_inhospital_list, String.class),
                new HomeModuleBean.HomeModuleItemBean("住院报告", R.mipmap.icon_home_inhospital_report, String.class),
                new HomeModuleBean.HomeModuleItemBean("膳食费缴费", R.mipmap.icon_home_inhospital_meal, String.class),
                new HomeModuleBean.HomeModuleItemBean("住院押金缴纳", R.mipmap.icon_home_inhospital_pay, String.class)
        )));
        moduleBeans.add(new HomeModuleBean("其他", Arrays.asList(
                new HomeModuleBean.HomeModuleItemBean("医院简介", R.mipmap.icon_home_other_hospital, String.class),
                new HomeModuleBean.HomeModuleItemBean("病历复印", R.mipmap.icon_home_other_copy, String.class),
                new HomeModuleBean.HomeModuleItemBean("院内导航", R.mipmap.icon_home_other_navigation, String.class)
        )));
        return moduleBeans;
    }

    @Override
    public List<HomeDepartmentBean> getHomeDepartmentList() {
        List<HomeDepartmentBean> departmentBeans = new ArrayList<>();
        // The eight departments are copied with addAll into a new ArrayList, so the returned list
        // can be resized, unlike the fixed-size Arrays.asList view.
        departmentBeans.addAll(Arrays.asList(
                new HomeDepartmentBean("皮肤科", R.mipmap.icon_home_skin),
                new HomeDepartmentBean("口腔科", R.mipmap.icon_home_tooth),
                new HomeDepartmentBean("儿科", R.mipmap.icon_home_baby),
                new HomeDepartmentBean("内科", R.mipmap.icon_home_stomach),
                new HomeDepartmentBean("眼科", R.mipmap.icon_home_eye),
                new HomeDepartmentBean("外科", R.mipmap.icon_home_bone),
                new HomeDepartmentBean("耳鼻咽喉科", R.mipmap.icon_home_nose),
                new HomeDepartmentBean("其他", R.mipmap.icon_home_others)
        ));
        return departmentBeans;
    }

    @Override
    public Observable<ResHistoryVisitDoctorListBean> getVisitDoctorList() {
        // Both arguments are fixed, so every call issues the same request no matter how the full
        // history screen pages.
        return getHomeService().getHistoryDoctorList(1, 3);
    }

    @Override
    public void saveUserSetting(ResUserSettingBean.DataBean dataBean) {
        // Only the notification flag is saved and the other fields of dataBean are ignored; a null
        // dataBean throws NullPointerException before anything is stored.
        SettingManager.get().setIsNotificationOpen(dataBean.isIs_on_msnotify());
    }

    @Override
    public Observable<ResRawBean> statisticsRotation(int advertiseId) {
        // Builds the request map with type fixed at 1 and id set to the ad id, so advertiseId 42
        // sends type=1 and id=42.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("id", advertiseId);
        return getHomeService().statisticsRotation(map);
    }

    @Override
    public Observable<ResRawBean> getPrizeActivity() {
        // Pass-through: the Observable from the home service is returned unchanged.
        return getHomeService().getPrizeActivity();
    }

    @Override
    public Observable<ResOrderNumberBean> getOrderNum() {
        // Same pass-through as getPrizeActivity; nothing is cached here.
        return getHomeService().getOrderNum();
    }

    @Override
    public Observable<HomeTabTitleBean> getTableTitle(int sourceType) {
        // sourceType is forwarded unchanged to getHomeTabTitle.
        return getHomeService().getHomeTabTitle(sourceType);
    }
}
