/*
 * Helpers for EditText input: a live character counter written into a TextView, a filter that
 * rejects any inserted text containing punctuation or symbols, and an InputFilter that keeps a
 * field to a decimal number no greater than 999.99 with at most two fractional digits. Each filter
 * drops an insertion by returning "" or the replaced slice of the old text, and accepts it by
 * returning null or the source.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {
    private static final String TAG = "EditTextUtils";
    /**
     * Upper bound that NumRangeInputFilter checks against the whole resulting number, not just the
     * typed characters.
     */
    public static final double MAX_VALUE = 999.99;


    /**
     * EditText可输入字数的统计
     *
     * @param editText      获取EditText对象
     * @param textView      获取当前字数的TextView对象(一开始为(0/x))
     * @param maxLenght     当前EditText中允许输入的最大文本长度
     */
    public static void setTextStatistics(final EditText editText, final TextView textView, final int maxLenght) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions and setText, so with a limit of 200
                // the counter reads e.g. 12/200; the limit is only displayed here, not enforced.
                textView.setText(editText.getText().toString().length() + "/" + maxLenght);
            }
        });
    }

    /**
     * 限制EditText输入特殊字符
     * @param editText
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Lists both ASCII and full-width punctuation; letters, digits and spaces are not in the
        // class.
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        InputFilter inputFilter = new InputFilter() {


            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                // A match anywhere in the inserted text rejects all of it: returning "" drops the
                // insertion, while null keeps it as typed.
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        // Replaces every filter already on the EditText, including a maxLength set in XML, which
        // is itself an InputFilter.
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Attach with setFilters; each keystroke or paste is judged by the full text it would produce,
     * not by the new characters alone.
     */
    public static class NumRangeInputFilter implements InputFilter {
        private static final String POINTER = ".";
        private static final int POINTER_LENGTH = 2;
        private static final String ZERO_ZERO = "00";

        /** 正则表达式 ["([0-9]|\\.)*"]---只允许输入数字和小数点 */
        private static final String REGEX = "([0-9]|\\.)*";

        /**
         *
         * @param source 新输入的字符串
         * @param start 新输入的字符串起始下标
         * @param end 新输入的字符串终点下标（不含）
         * @param dest 输入之前文本框内容
         * @param dstart 被替换内容起始坐标
         * @param dend   被替换内容终点坐标（不含）
         * @return 输入内容
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();

            // 输入首字符为空时
            if (TextUtils.isEmpty(sourceText)) {
                // An empty source means a deletion; returning "" accepts it, so deleting is never
                // blocked here.
                return "";
            }

            // 拼出输入后的完整文本
            String text = destText.substring(0, dstart) + sourceText.substring(start, end) + destText.substring(dend, dest.length());
            Log.v(TAG,  "-" + text);
            if (!text.matches(REGEX)) {
                //不属于纯数字加小数点
                Log.d(TAG, "!纯数字加小数点");
                // Returning the replaced slice of dest cancels the edit: for a plain insertion
                // that slice is empty, and for a replacement the selected text stays.
                return dest.subSequence(dstart, dend);
            } else {
                //包含小数点判断条件
                if (text.contains(POINTER)) {
                    //判断小数点位置
                    //首位不能为小数点
                    if (text.startsWith(POINTER)) {
                        //第一位就是小数点
                        Log.d(TAG, "第一位就是小数点");
                        return dest.subSequence(dstart, dend);
                    } else {
                        //判断小数点后是否有其他小数点
                        if(text.indexOf(POINTER) != text.lastIndexOf(POINTER)){
                            //不止一个小数点
                            Log.d(TAG, "不止一个小数点");
                            // Reached when indexOf and lastIndexOf differ, e.g. "1.2.", so a
                            // second dot is refused.
                            return dest.subSequence(dstart, dend);
                        }
                    }
                }
            }

            //输入内容数字范围判断
            if(Double.parseDouble(text) > MAX_VALUE){
                // By now the text is digits with at most one inner dot, so parseDouble succeeds;
                // "999.9" passes, while "9999" exceeds 999.99 and is refused.
                Log.d(TAG, "超出最大值");
                return dest.subSequence(dstart, dend);
            }

            //保证小数点后只能输入2位
            if (text.contains(POINTER)) {
                // A trailing dot, e.g. "12.", is allowed so the user can go on typing; split would
                // yield no second element for it.
                if (!text.endsWith(POINTER)) {
                    String[] split = text.split("\\.");
                    // Example: "12.34" with "5" appended gives the fraction "345", longer than two
                    // digits, so it is refused.
                    if (split[1].length() > POINTER_LENGTH) {
                        Log.d(TAG, "保证小数点后只能输入两位");
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                //首位只能有一个0
                if (text.startsWith(POINTER) || text.startsWith(ZERO_ZERO)) {
                    // Without a dot, text starting with "00" is refused, e.g. a "0" typed after an
                    // existing "0".
                    Log.d(TAG, "首位只能有一个0");
                    return dest.subSequence(dstart, dend);
                }
            }

            Log.d(TAG, "正常情况");
            // Returning source accepts the inserted text unchanged.
            return source;
        }
    }


}
