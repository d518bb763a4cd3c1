/*
 * Feedback screen that shows a text box for a suggestion and a support hotline line whose number
 * can be tapped to open the dialer. Submitting trims the text, rejects an empty result with a
 * toast and otherwise passes it to the presenter. The two view fields are filled by
 * SuggestActivity_ViewBinding, and clicks on iv_back and btn_submit arrive through onViewClicked.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.widget.CustomLinkMovementMethod;
import com.zennerix.internet_hospital_patient.user.contract.SuggestContract;
import com.zennerix.internet_hospital_patient.user.presenter.SuggestPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.mvp.IBaseView;

public class SuggestActivity extends MVPActivityImpl<SuggestContract.Presenter> implements IBaseView {

    EditText etSuggest;
    TextView tvContactUs;

    @Override
    protected SuggestContract.Presenter createPresenter() {
        return new SuggestPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(R.string.title_suggest);
        setContactUsView();
    }

    /**
     * Builds the hotline text and makes only the number part clickable and colored. For the
     * offsets 5 and 17: the label before the number is 5 characters long and the number is 12, so
     * the span covers characters 5 through 16, exactly the number.
     */
    private void setContactUsView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("客服热线：")
                .append("4000-123-456").append("（周一~周五 9:00~17:00)");
        // Opens the dialer with the number filled in instead of placing the call, so no call
        // permission is involved.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000-123-456"));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContactUs.setText(spannableStringBuilder);
        // The color span is added after the first setText, so it appears only through the second
        // setText below.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SuggestActivity.this, R.color.app_color)), 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContactUs.setOnTouchListener(CustomLinkMovementMethod.getInstance());
        tvContactUs.setText(spannableStringBuilder);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.btn_submit:
                //提交
                String content = etSuggest.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // never submitted.
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.toast_suggest_can_not_be_empty);
                    break;
                }
                mPresenter.submit(content);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_suggest;
    }
}
