/*
 * Shows a consent dialog that the user cannot dismiss by back or outside touch, with agreement
 * text in which three agreement names are tappable. Tapping a name opens NativeWebViewActivity
 * with a title and a URL constant. The agree button records that the first run is over, calls two
 * application init methods, notifies the dialog callback and dismisses; the other button ends the
 * process. initView fills tvLabelContent, so it relies on the generated binding class having set
 * that field before it runs.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.global.NativeWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PrivacyDialog extends MyBaseDialogFragment {


    @BindView(R.id.tv_label_content)
    TextView tvLabelContent;

    @Override
    protected void initView() {
        super.initView();
        // The window attributes are read and written back unchanged; only the decor view padding
        // differs.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Padding is in pixels: 10 left and right, 320 top, 300 bottom, narrowing the area the
        // dialog content occupies.
        mWindow.getDecorView().setPadding(10, 320, 10, 300);
        mWindow.setAttributes(params);
        // Together with the next line, neither an outside tap nor back closes the dialog, so the
        // user must press one of the two buttons.
        setDialogTouchOutsideCancelable(false);
        setDialogCancelable(false);

       String title="为了您更加放心使用全一e诊及服务，请您务必仔细阅读并充分理解协议中条款内容后在点击同意。\n" +
                "\n【请您注意】如果您不同意以下协议或其中任何条款约定，您可以点击不同意，暂停使用全一e诊的产品和服务。如您点击同意即表示您已阅读并同意《全一e诊用户注册协议》、《法律声明》和《全一e诊 隐私保护政策》并同意将您的诊疗行为记录上传至医疗监管平台。\n" +
                "\n在使用全一e诊APP过程中，可能会向您申请以下权限，下列权限仅在您使用对应业务功能时弹窗明示您启用，均不会默认或强制开启进行信息收集。\n" +
                "\n【电话权限】\n" +
                "以便您能正常使用问诊、联系客服等服务，同时需要使用设备唯一标识信息，为您更好的提供产品展示与医疗信息服务推送。\n" +
                "\n【位置权限】\n" +
                "根据您的位置信息，为您推荐附近的医院、医生等。\n" +
                "\n【存储权限】\n" +
                "用于为您提供问诊、一病多问等服务并存储日志，写入信息等功能。\n" +
                "\n[相机权限]\n" +
                "如您在使用扫描二维码、拍摄照片等服务时，我们将向您申请该权限。\n" +
                "\n[麦克风权限 ]\n" +
                "用于正常使用视频问诊、发送语音等服务。";
        // A builder wraps the text so spans can be attached at character offsets.
        SpannableStringBuilder spannableString  = new SpannableStringBuilder(title);
        //给三个协议名称加上可点击的Span，指定下标的起始和结束
        spannableString.setSpan( new TextUserClick(), 112, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE ) ;
        // Offsets index into title with the end exclusive, so 125 to 131 covers six characters;
        // any edit to the text before them shifts every range and must be matched here.
        spannableString.setSpan( new TextLawClick(), 125, 131, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE ) ;
        spannableString.setSpan( new TextPrivacyClick(), 132, 145, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE ) ;
        // Spans are attached before setText so the TextView receives the styled text.
        tvLabelContent.setText(spannableString);

        tvLabelContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        //LinkMovementMethod使Span可点击，同时也支持滑动
        tvLabelContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //重写 updateDrawState 方法改变文本的属性：（颜色，是否显示下画线）
    private class TextUserClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            //绿色文字，不显示下画线
            tp.setColor(getContext().getResources().getColor(R.color.color_green_00d3a9));
            tp.setUnderlineText(false);
        }

        /**
         * Opens the web page with "title" and "url" extras, then reports the click to analytics.
         */
        @Override
        public void onClick(View widget) {
            //打开用户协议页面
            Intent intent = new Intent(getContext(), NativeWebViewActivity.class);
            intent.putExtra("title", "全一e诊用户协议");
            // The page shown is whatever Constants.PRIVACY_PAGE holds.
            intent.putExtra("url",  Constants.PRIVACY_PAGE);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }
    //重写 updateDrawState 方法改变文本的属性：（颜色，是否显示下画线）
    private class TextLawClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            //绿色文字，不显示下画线
            tp.setColor(getContext().getResources().getColor(R.color.color_green_00d3a9));
            tp.setUnderlineText(false);
        }

        /**
         * Same flow as the first span, with the law page constant.
         */
        @Override
        public void onClick(View widget) {
            //打开法律声明页面
            Intent intent = new Intent(getContext(), NativeWebViewActivity.class);
            intent.putExtra("title", "法律声明");
            intent.putExtra("url",  Constants.PAGE_LAW_URL);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }
    //重写 updateDrawState 方法改变文本的属性：（颜色，是否显示下画线）
    private class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            //绿色文字，不显示下画线
            tp.setColor(getContext().getResources().getColor(R.color.color_green_00d3a9));
            tp.setUnderlineText(false);
        }

        /**
         * Same flow again, with Constants.PAGE_SERVICE_CONTRACT_URL.
         */
        @Override
        public void onClick(View widget) {
            //打开隐私保护政策页面
            Intent intent = new Intent(getContext(), NativeWebViewActivity.class);
            intent.putExtra("title", "全一e诊隐私保护政策");
            intent.putExtra("url",  Constants.PAGE_SERVICE_CONTRACT_URL);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }


    /**
     * Both buttons are routed here through the binding class, which calls this for either id.
     */
    @OnClick({R.id.btn_yes, R.id.btn_guest})
    public void onDialogViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guest:
                // Ends the whole process immediately; the dialog is not dismissed and no callback
                // runs.
                System.exit(0);
                break;
            case R.id.btn_yes:
                // Written with commit, so the flag is on disk before the init calls that follow.
                putBoolean(getContext(), "isFirstTimeEnterTag",false );
                // The two init calls run only after consent, in this order.
                SophixStubApplication.getInstance().initVoid2();
                SophixStubApplication.getInstance().initVoid();
                // The callback is optional; without one the dialog just closes.
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(view);
                }
                // Allowing state loss keeps dismissal from throwing if the host state was already
                // saved.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns commit's result, true when the value was written; commit blocks until then, unlike
     * apply.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    @Override
    protected int initDialogLayout() {
        // This layout must contain tv_label_content, btn_yes and btn_guest, because the binding
        // class requires all three.
        return R.layout.permission_fragment_dialog_privacy;
    }


}
