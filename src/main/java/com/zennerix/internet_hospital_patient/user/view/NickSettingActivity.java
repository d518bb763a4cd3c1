/*
 * Lets the user edit a nickname and return it to the calling screen. The current name arrives as
 * the ORIGINAL_NAME extra and fills the edit box. The back icon leaves without a result, and the
 * delete icon clears the box. Submit returns any non-empty text under RESULT_NAME with RESULT_OK.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

public class NickSettingActivity extends BaseActivity {
    /**
     * Filled and cleared by NickSettingActivity_ViewBinding, not assigned in this class.
     */
    TextView tvTitle;
    EditText edtName;

    public static final String RESULT_NAME = "result_name";
    public static final String ORIGINAL_NAME = "original_name";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nick_setting;
    }

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("修改昵称");
        // A missing extra gives null, which leaves the box empty.
        String originalName = getIntent().getStringExtra(ORIGINAL_NAME);
        edtName.setText(originalName);
    }

    public void onViewClicked(View view){
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            onBackPressed();
        }else if (vId == R.id.iv_icon_delete) {//删除
            edtName.setText("");
        }else if (vId == R.id.btn_submit) {//提交
            String newName = edtName.getText().toString();
            // Only zero-length text is rejected, so a name of spaces alone is still returned.
            if (TextUtils.isEmpty(newName)) {
                CenterToastUtil.showToast(this, "昵称不能为空");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(RESULT_NAME, newName);
            // The caller reads the name from this intent in its activity-result callback.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
