// Stand-in for NetEase NIM UIKit (not served by any registry): row of a text message (and of any message without a registered row).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        textView = new TextView(context);
        textView.setTextSize(15);
        contentContainer.addView(textView);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        if (message.getMsgType() != MsgTypeEnum.text && (text == null || text.isEmpty())) {
            text = "[暂不支持的消息]";
        }
        MoonUtil.identifyFaceExpressionAndATags(context, textView, text, ImageSpan.ALIGN_BOTTOM);
    }
}
