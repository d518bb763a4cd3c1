// Stand-in for Android-PickerView (not served by any registry): told each time a WheelTime column changes.
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
