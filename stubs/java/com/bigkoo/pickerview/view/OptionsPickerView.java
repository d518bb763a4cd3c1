// Stand-in for Android-PickerView (not served by any registry): up to three linked option columns; submit hands the chosen positions to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Column 2 lists options2.get(column 1's position), column 3 lists options3.get(pos1).get(pos2).
 * An item shows its getPickerViewText() when it has one, else its toString(). An empty or missing
 * list shows a blank row at position 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        ViewGroup wheelContainer = initViews("optionspicker");
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(options.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        context.getResources().getDisplayMetrics()));
            }
            final int column = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    if (column == 0) {
                        fill(1, listAt(options2, newVal), 0);
                    }
                    if (column <= 1) {
                        fill(2, listAt(listAt(options3, pickers[0].getValue()), pickers[1].getValue()), 0);
                    }
                }
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheelContainer.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2 = options2Items;
        this.options3 = options3Items;
        pickers[1].setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        pickers[2].setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        fill(0, options1, 0);
        fill(1, listAt(options2, 0), 0);
        fill(2, listAt(listAt(options3, 0), 0), 0);
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(),
                    pickers[2].getValue(), clickView);
        }
    }

    private static <E> E listAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(int column, List<?> items, int position) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = text(items.get(i));
        }
        NumberPicker picker = pickers[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(position, texts.length - 1));
        picker.setWrapSelectorWheel(false);
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
