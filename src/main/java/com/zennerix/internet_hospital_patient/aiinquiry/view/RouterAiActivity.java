/*
 * Offers a choice between starting an AI consultation and going straight to one of three service
 * entries, chosen by a router type from the presenter. start packs the type and a title into the
 * intent, and initData shows the title. The AI path first opens the patient list for a result.
 * onActivityResult then forwards the chosen patient to AiWebActivity with an order source derived
 * from the router type. The other path, routerUi, opens the online consult, chronic follow-up or
 * department list screen depending on the same type.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.contract.RouterAiContract;
import com.zennerix.internet_hospital_patient.aiinquiry.presenter.RouterAiPresenter;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicIndexActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.eleclinic.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientListActivity;

public class RouterAiActivity extends MVPActivityImpl<RouterAiContract.Presenter> implements RouterAiContract.View {
    /**
     * Router type values, compared against mPresenter.getRouterType() in routerUi and
     * onActivityResult.
     */
    public static final int  ROUTER_ONLINE_CONSULT      = 1;   //在线问诊
    public static final int  ROUTER_PRESCRIPTION_CONSULT      = 3; //续方复诊
    public static final int  ROUTER_GUIDANCE   = 4; //就诊指导
    
    /**
     * Request code for the patient picker; onActivityResult ignores any other code.
     */
    public static final int  GO_PATIENT_RECORD = 1;
    
    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, RouterAiActivity.class);
        intent.putExtra("bundle_type", type);
        intent.putExtra("bundle_data", title);
        context.startActivity(intent);
    }
    
    @Override
    protected RouterAiContract.Presenter createPresenter() {
        return new RouterAiPresenter();
    }
    
    @Override
    protected void initData(Intent data) {
        super.initData(data);
        setTitleText(data.getStringExtra("bundle_data"));
    }
    
    /**
     * Receives clicks from the three views bound in RouterAiActivity_ViewBinding and dispatches on
     * the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            
            //AI问诊
            case R.id.tv_ai_see_doctor:
                // The picker is opened for a result, so the AI screen opens only after a patient
                // comes back with RESULT_OK.
                Intent intent = new Intent(this, PatientListActivity.class);
                intent.putExtra("bundle_type", true);
                intent.putExtra("from", 1);
                startActivityForResult(intent, GO_PATIENT_RECORD);
                break;
            
            //约过/已挂号
            case R.id.tv_user_see_doctor:
                routerUi();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and unrelated requests stop here, so data is read only when a patient
        // was chosen.
        if (requestCode != GO_PATIENT_RECORD || resultCode != RESULT_OK) {
            return;
        }
        
        // 跳转AI问诊页面
        ResPatientListBean.DataBean entity = data
                .getParcelableExtra("bundle_data");
        
        Intent intent = new Intent(this, AiWebActivity.class);
        intent.putExtra("bundle_data", entity);
        //判断AI列表要问诊那种目的
        if (mPresenter.getRouterType() == ROUTER_GUIDANCE) {
            intent.putExtra("extra_order_source",
                    Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
        } else {
            intent.putExtra("extra_order_source",
                    Mapping.OrderSource.NORMAL_CLINIC.getCode());
        }
        intent.putExtra("bundle_type", Mapping.Profession.DOCTOR.getCode());
        startActivity(intent);
    }
    
    /**
     * 根据三个入口模块，分别路由
     */
    private void routerUi() {
        // Types other than 1, 3 and 4 fall through to default and open nothing.
        switch (mPresenter.getRouterType()) {
            case ROUTER_ONLINE_CONSULT: {
                Intent intent = new Intent(this, OnlineConsultActivity.class);
                startActivity(intent);
                break;
            }
            
            case ROUTER_PRESCRIPTION_CONSULT: {
                Intent intent = new Intent(this, ChronicIndexActivity.class);
                startActivity(intent);
                break;
            }
            
            case ROUTER_GUIDANCE: {
                Intent intent = new Intent(this, DepartmentListActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_router_ai;
    }
}
