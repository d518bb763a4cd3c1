/*
 * Test activity that inflates activity_main and implements MainContract.View without a presenter,
 * so a single tab fragment can run in fl_container outside MainActivity. Each switchTo call
 * appends its tab name to switches in call order, letting a test see which switch a fragment asked
 * for. The patient-list and update callbacks do nothing.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evnonor.framework.mvp.IBasePresenter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.home.contract.MainContract;

import java.util.ArrayList;
import java.util.List;

/** Hosts one tab fragment in fl_container the way MainActivity.showFragment does, and records tab switches. */
public class MainTabHost extends MVPActivityImpl<IBasePresenter> implements MainContract.View {

    final List<String> switches = new ArrayList<>();

    static MainTabHost show(Fragment tab) {
        MainTabHost host = StandIns.launch(MainTabHost.class, new Intent());
        // commitNow adds and shows the fragment at once, so its view exists when show returns;
        // callers use getView() straight after.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, tab).show(tab).commitNow();
        return host;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is made, so nothing in this host calls the backend on its own.
        return null;
    }

    @Override
    public void switchToHome() {
        switches.add("home");
    }

    @Override
    public void switchToKnowledge() {
        switches.add("knowledge");
    }

    @Override
    public void switchToShop() {
        switches.add("shop");
    }

    @Override
    public void switchToMessage() {
        switches.add("message");
    }

    @Override
    public void switchToMine() {
        switches.add("mine");
    }

    @Override
    public void showPatientMembers(List<ResPatientListBean.DataBean> dataBeans) {
    }

    @Override
    public void checkUpdateResult(ApkUpdateInfo updateInfo) {
    }
}
