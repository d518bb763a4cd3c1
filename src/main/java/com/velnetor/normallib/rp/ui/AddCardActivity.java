/*
 * Screen for entering a bank card number. It shows a tip built from the realname extra, opens the
 * keyboard on the number field, and validates the entry when the next button is pressed. It then
 * submits the number to the server and, depending on the response, opens one of two follow-up card
 * screens, finishing itself when either returns RESULT_OK. Clicks reach onClick(int id) after
 * initListener registers this activity on the three clickable views.
 */
package com.velnetor.normallib.rp.ui;

import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.KeyboardUtil;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.SubmitCardResModel;

public class AddCardActivity extends BaseActivity {

    private Button btnNext;
    private TextView tvTips;
    private FloatingLabelTextView ftvCardNo;
    private TextView tvSupportBanks;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card;
    }

    @Override
    public void initView() {
        tvTips = findViewById(R.id.tv_tips);
        ftvCardNo = findViewById(R.id.ftv_cardno);
        tvSupportBanks = findViewById(R.id.tv_support_banks);
        btnNext = findViewById(R.id.btn_next_step1);
        // A missing or empty realname leaves the XXX placeholder in the tip; otherwise XXX is
        // replaced by the name.
        String realname = getIntent().getStringExtra("realname");
        if (realname != null && realname.length() > 0) {
            tvTips.setText("请用XXX名下银行储蓄卡".replace("XXX", realname));
        } else {
            tvTips.setText("请用XXX名下银行储蓄卡");
        }

        // A number input type makes the soft keyboard opened next show a numeric pad.
        ftvCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 弹出软键盘
        KeyboardUtil.popInputMethod(ftvCardNo.getEditText());
    }

    @Override
    public void initListener() {
        tvSupportBanks.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_support_banks) {
            startActivity(new Intent(this, BankCardListActivity.class));
        } else if (id == R.id.btn_next_step1) {
            String cardNum = ftvCardNo.getText().toString();
            if (StringUtil.isEmpty(cardNum)) {
                ToastUtil.showToast(this, getString(R.string.card_num_empty));
                return;
            }

            if (!StringUtil.checkBankCard(cardNum)) {
                ToastUtil.showToast(this, getString(R.string.card_num_error));
                return;
            }
            submitCard();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    //提交绑定银行卡
    private void submitCard() {
        // A null or empty number shows a toast and sends nothing.
        String cardNo = ftvCardNo.getText().toString();
        if (cardNo == null || cardNo.isEmpty() || cardNo.length() == 0) {
            ToastUtil.showToast(this, "请输入正确银行卡号");
            return;
        }

        // The loading dialog stays up until the response handler closes it on success or failure.
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        // The request uses currentUserId and currentThirdToken inherited from BaseActivity
        // together with the entered number.
        RpHttpManager.submitCard(context, currentUserId, currentThirdToken, cardNo, new OkHttpModelCallBack<SubmitCardResModel>() {
            public void onSuccess(SubmitCardResModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // An isAuthentication that is null or anything other than "0" leads to
                // AddCardSecondActivity with request code 260, and exactly "0" leads to
                // AddCardFirsstActivity with 261. The whole response model travels as the
                // resultObj extra, so its type must be Serializable or Parcelable for putExtra to
                // accept it.
                if (model.isSuccess()) {
                    if (model.isAuthentication == null || !model.isAuthentication.equals("0")) {
                        startActivityForResult(new Intent(AddCardActivity.this, AddCardSecondActivity.class).putExtra("resultObj", model), 260);
                    } else {
                        startActivityForResult(new Intent(AddCardActivity.this, AddCardFirsstActivity.class).putExtra("resultObj", model), 261);
                    }
                } else {
                    // A response that is not successful leaves the user on this screen with the
                    // server's message.
                    ToastUtil.showToast(AddCardActivity.this, model.respmsg);
                }
            }

            // The failure text is discarded, and the user sees the generic network error instead.
            public void onFail(String ex) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 260 and 261 are the two follow-up steps started by the response handler. When either one
        // completes with RESULT_OK, this screen closes as well.
        if ((requestCode == 260 || requestCode == 261) && resultCode == RESULT_OK) {
            finish();
        }
    }

}
