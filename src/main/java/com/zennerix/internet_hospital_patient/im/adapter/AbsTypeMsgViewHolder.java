/*
 * Base for system-message list renderers: a subclass inflates its layout in onCreateView, and its
 * convertView calls this one first so the shared red dot and date are set before it fills its own
 * fields from the item's JSON body. An outside hasRead flag overrides each item's read state for
 * the dot. The JSON helpers, justifyString and InfoBuilder turn fields into label/value rows whose
 * labels are stretched to a common width. Both click callbacks do nothing unless a subclass
 * overrides them.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;

/**
 * desc: 系统消息类型相关viewHolder描述
 */
public abstract class AbsTypeMsgViewHolder implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * When true the red dot is hidden for every item; otherwise each item's is_read decides.
     */
    protected boolean hasRead;

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    protected Context context;

    public AbsTypeMsgViewHolder(Context context) {
        this.context = context;
    }

    abstract public View onCreateView(ViewGroup parent, int layoutType);

    /**
     * Each view is checked for presence first, so a layout lacking the dot or date view is
     * skipped. A null create_time_show leaves the date text as it was.
     */
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        // 显示红点 已读隐藏小红点
        if (helper.getView(R.id.iv_red_dot) != null) {
            if (hasRead) {
                helper.setVisible(R.id.iv_red_dot, false);
            } else {
                helper.setVisible(R.id.iv_red_dot, !item.isIs_read());
            }
        }

        // 共有的处理
        if (helper.getView(R.id.tv_date_time) != null) {
            if (item.getCreate_time_show() != null) {
                helper.setText(R.id.tv_date_time, item.getCreate_time_show());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * True for every service type except MEDICINE_CONSULT.
     */
    protected boolean isDoctor(int serviceType) {
        return serviceType != Mapping.PayType.MEDICINE_CONSULT.getCode();
    }

    protected CharSequence getString(int resId) {
        return context.getResources().getString(resId);
    }

    protected String empty(JSONObject object, String name) {
        String opt = object.getString(name);
        return TextUtils.isEmpty(opt) ? "" : opt;
    }

    /**
     * Like empty, but a missing or empty field becomes "无" instead of a blank.
     */
    protected String notEmpty(JSONObject object, String name) {
        String opt = object.getString(name);
        return TextUtils.isEmpty(opt) ? "无" : opt;
    }

    /**
     * 铺字
     */
    public SpannableStringBuilder justifyString(CharSequence str, int width) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str)) {
            return builder;
        }
        // Empty input yields an empty builder. Text already at least width long comes back
        // unstretched, and so does a single character, which has no gap to fill.
        if (str.length() >= width || str.length() == 1) {
            return builder.append(str);
        }
        int strLength = str.length();
        int diff = strLength - 1;
        // x is the scale of each gap's full-width space, so that characters plus gaps fill width
        // cells. "姓名" at width 4 has one gap with x = (4 - 2) / 1 = 2.0, while three characters
        // get two gaps of 0.5 each.
        float x = (width - strLength) / (float) diff;
        for (int i = 0; i < str.length(); i++) {
            builder.append(str.charAt(i));
            if (i != diff) {
                SpannableString space = new SpannableString("　");
                space.setSpan(new ScaleXSpan(x), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(space);
            }
        }
        return builder;
    }

    public static final class InfoBuilder {
        private final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        public InfoBuilder add(CharSequence name, String value) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }
            // 冒号前面的颜色
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(),
                    R.color.color_545454));
            // After appending name and the one-character colon, length - name.length() - 1 is
            // where name began. So the label and colon are coloured, and the value appended next
            // is not.
            stringBuilder.append(name).append("：").setSpan(span, stringBuilder.length() - name.length() - 1, stringBuilder.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(value);
            return this;
        }

        public InfoBuilder addS(CharSequence name, CharSequence value) {
            stringBuilder.append(name).append(value);
            return this;
        }

        public CharSequence build() {
            return stringBuilder;
        }
    }
}
