// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the card-binding step for a user not yet verified: name, ID number and
// phone (views built in code). Extra "resultObj" is the SubmitCardResModel; RESULT_OK once bound.
package com.velnetor.normallib.rp.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.BaseModel;
import com.velnetor.normallib.rp.http.model.SubmitCardResModel;

public class AddCardFirsstActivity extends BaseActivity {
    private EditText etName;
    private EditText etIdentity;
    private EditText etPhone;
    private Button btnNext;

    /** Whether this step asks for name and ID number. */
    protected boolean asksIdentity() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        actionBarView.setTitle("绑定银行卡");
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        etName = addField(body, "真实姓名", InputType.TYPE_CLASS_TEXT);
        etIdentity = addField(body, "身份证号", InputType.TYPE_CLASS_TEXT);
        etPhone = addField(body, "银行预留手机号", InputType.TYPE_CLASS_PHONE);
        if (!asksIdentity()) {
            body.removeView(etName);
            body.removeView(etIdentity);
        }
        btnNext = new Button(this);
        btnNext.setText("下一步");
        body.addView(btnNext);
        rootView.addView(body);
    }

    private EditText addField(LinearLayout parent, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        parent.addView(field);
        return field;
    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnNext) {
            submit();
        } else {
            super.onClick(v);
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String identity = etIdentity.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (asksIdentity() && StringUtil.isEmpty(name)) {
            ToastUtil.showToast(this, getString(R.string.name_tip));
            return;
        }
        if (asksIdentity() && !StringUtil.isIDCard(identity)) {
            ToastUtil.showToast(this, getString(R.string.idcard_tip));
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入银行预留手机号");
            return;
        }
        SubmitCardResModel card = (SubmitCardResModel) getIntent().getSerializableExtra("resultObj");
        DialogDisplay.getInstance().dialogLoading(this, getString(R.string.loading), this);
        RpHttpManager.bindCard(this, currentUserId, currentThirdToken, card, name, identity, phone, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String message) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }
}
