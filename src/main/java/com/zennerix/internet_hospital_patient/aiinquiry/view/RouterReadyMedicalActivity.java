/*
 * Shows the next step after pre-consultation, letting the user go back or open a chat with a
 * doctor. The doctor's IM id arrives in the bundle_id extra set by start and is stored in
 * onCreate. It is later passed to IMLoginManager when the chat button is clicked.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.evnonor.framework.base.BaseActivity;

public class RouterReadyMedicalActivity extends BaseActivity {
    /**
     * Null when the extra is absent, since getStringExtra returns null for missing keys.
     */
    private String doctorImId;
    
    public static void start(Context context, String doctorImId) {
        Intent intent = new Intent(context, RouterReadyMedicalActivity.class);
        intent.putExtra("bundle_id", doctorImId);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_router_ready_medical;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorImId = getIntent().getStringExtra("bundle_id");
    }
    
    /**
     * Back and return-to-record both just finish; only the chat button does something else, and
     * that branch does not finish this activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            
            case R.id.tv_go_back_record:
                finish();
                break;
            
            case R.id.tv_go_doctor_im:
                IMLoginManager.get().startChat(RouterReadyMedicalActivity.this, doctorImId);
                break;
            
            default:
                break;
        }
    }
}
