/*
 * Builds the fixed menu for the personal center screen as one flat list. Header entries, created
 * with true and a title, are each followed by the module entries that belong under them. Each
 * module entry carries a label, an icon resource and the class to open. A new list is built on
 * every call, so callers share no state and may change their copy.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.AdvisoryOrderListActivity;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.evaluation.view.EvaluationListActivity;
import com.zennerix.internet_hospital_patient.global.SugarReportDetailActivity;
import com.zennerix.internet_hospital_patient.home.bean.MineModuleSectionBean;
import com.zennerix.internet_hospital_patient.home.bean.MineModuleSectionBean.MineModuleBean;
import com.zennerix.internet_hospital_patient.home.contract.MineContract;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.MedicalRecordListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderListActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressBookActivity;
import com.zennerix.internet_hospital_patient.user.view.MediaCollectionsActivity;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;
import com.zennerix.internet_hospital_patient.user.view.MyDoctorActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineModel extends MvpModel implements MineContract.Model {
    @Override
    public List<MineModuleSectionBean> getModuleData() {
        // No object groups the items by section; list order alone places each item after its
        // header, so moving an entry above another header moves it into that section.
        List<MineModuleSectionBean> modules = new ArrayList<>();
        // Three headers followed by 3, 4 and 6 items give 16 entries in total. addAll copies them
        // into the ArrayList so the result can be resized, unlike the Arrays.asList view.
        modules.addAll(Arrays.asList(
                new MineModuleSectionBean(true, "我的订单"),
                new MineModuleSectionBean(new MineModuleBean("我的问诊", R.mipmap.icon_mine_inquiry, ConsultListActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("处方订单", R.mipmap.icon_mine_order, PrescriptionOrderListActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("提问订单", R.mipmap.icon_mine_question, AdvisoryOrderListActivity.class)),
                new MineModuleSectionBean(true, "医疗服务"),
                new MineModuleSectionBean(new MineModuleBean("我的病历", R.mipmap.icon_mine_medicalrecord, MedicalRecordListActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("我的处方", R.mipmap.icon_mine_prescription, PrescriptionListActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("我的报告", R.mipmap.icon_mine_report, SugarReportDetailActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("就诊人管理", R.mipmap.icon_mine_family, PatientListActivity.class)),
                new MineModuleSectionBean(true, "常用工具"),
                new MineModuleSectionBean(new MineModuleBean("我的收藏", R.mipmap.icon_mine_collection, MediaCollectionsActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("我的医生", R.mipmap.icon_my_doctor, MyDoctorActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("我的评价", R.mipmap.icon_me_appraise, EvaluationListActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("注册码", R.mipmap.icon_mine_registration_code, Object.class)),
                new MineModuleSectionBean(new MineModuleBean("收货地址", R.mipmap.icon_mine_location, AddressBookActivity.class)),
                new MineModuleSectionBean(new MineModuleBean("优惠券", R.mipmap.icon_coupon, MyCouponActivity.class))
        ));
        return modules;
    }
}
