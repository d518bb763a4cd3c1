/*
 * Clears the whole field when the first edit after gaining focus is a deletion, and otherwise
 * keeps the text as edited. The view registers itself as its own focus and text listener; gaining
 * focus sets a marker tag that the first text change consumes. Any focus listener set by a caller
 * is stored and called after the tag update.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zennerix.internet_hospital_patient.R;

/**
 * 代理EditText的OnFocusChangeListener
 */
public class SensitiveEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {



    /**
     * The caller's focus listener; may be null.
     */
    private OnFocusChangeListener externListener;

    /**
     * Non-null marker stored in the view tag to mean the first edit after focus is still pending.
     */
    private Object tagObject;

    public SensitiveEditText(Context context) {
        super(context);
        init(context);
    }


    public SensitiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        addTextChangedListener(this);
        super.setOnFocusChangeListener(this);
        tagObject = new Object();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Re-registers this view so a caller cannot displace the marker logic; the caller's
        // listener is only stored.
        super.setOnFocusChangeListener(this);
        externListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        // 获得焦点后的首次编辑：删除则清空全部内容，输入则保留并移动光标
        if (getTag(R.id.sensitive_edit_text_tag_id) != null) {
            // Clearing the tag first stops the setText calls below from re-entering this branch,
            // since they fire onTextChanged again.
            setTag(R.id.sensitive_edit_text_tag_id, null);
            if (lengthAfter<lengthBefore){
                setText("");
            }else if(lengthAfter>lengthBefore){
                // Setting the text again resets the cursor, so it is restored with setSelection.
                setText(charSequence);
                // For example, with the cursor at 3 and one char typed, 3 + 1 = 4, just after
                // the new char.
                int end = start+lengthAfter;
                setSelection(end);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            // Arms the first-edit rule; losing focus disarms it.
            setTag(R.id.sensitive_edit_text_tag_id,tagObject);
        }else{
            setTag(R.id.sensitive_edit_text_tag_id,null);
        }
        if(externListener!=null){
            externListener.onFocusChange(view,hasFocus);
        }
    }
}
