/*
 * Shows a three-column province/city/district wheel picker and reports the chosen names as plain
 * strings. The first call to showPickerView turns the nested region tree into three lists aligned
 * by index, with a whole-country entry added on top. Later calls reuse those lists. Each call
 * builds a fresh picker inside the given decor view. On confirm, the selected indexes are read
 * back from the same lists, and both confirm and cancel go to the listener set through
 * setOnAddressSelecteListener.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择弹窗 地址选择器
 */
public class DialogDrugsStoreRegionPicker {
    /**
     * Province beans in wheel order; index i here matches index i of the two lists below.
     */
    private List<ResCityListBean.DataBean> options1Items = new ArrayList<>();/*省*/
    /**
     * City names per province: options2Items.get(i) holds the cities of options1Items.get(i).
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();/*市*/
    /**
     * District names per city: options3Items.get(i).get(j) holds the districts of city j in
     * province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();/*区*/
    private OnAddressSelectListener onAddressSelectListener;

    /**
     * Builds the lists only while they are still empty, so a list passed on a later call is
     * ignored. The passed list itself is changed: the whole-country entry is inserted at index 0
     * and the list is then kept as options1Items, so it must be mutable.
     */
    public void showPickerView(Activity activity, ViewGroup decorView, List<ResCityListBean.DataBean> provinceList) {
        if (options1Items.size() == 0) {
            // The whole-country entry has one city and one district of the same name, so all three
            // columns have a row; choosing indexes 0, 0, 0 reports 全国 for province, city and area.
            ResCityListBean.DataBean all = new ResCityListBean.DataBean();
            all.setName("全国");
            List<ResCityListBean.DataBean.ChildrenBeanX> childrenBeanXList = new ArrayList<>();
            ResCityListBean.DataBean.ChildrenBeanX childrenBeanX = new ResCityListBean.DataBean.ChildrenBeanX();
            childrenBeanX.setName("全国");
            List<ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList = new ArrayList<>();
            ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean = new ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean();
            childrenBean.setName("全国");
            childrenBeanList.add(childrenBean);
            childrenBeanX.setChildren(childrenBeanList);
            childrenBeanXList.add(childrenBeanX);
            all.setChildren(childrenBeanXList);
            provinceList.add(0, all);
            this.options1Items = provinceList;
            this.setCityList(provinceList);
        }
        /*条件选择器初始化*/
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            // Each level is read only when its list has entries; otherwise that part is reported
            // as an empty string.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String province = "";
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }
                String city = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }
                String area = "";
                // setCityList adds to options2Items and options3Items in the same loop pass, so
                // the options2Items size check also covers options3Items.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0) {
                    area = options3Items.get(options1).get(option2).get(options3);
                }
                if (onAddressSelectListener != null) {
                    onAddressSelectListener.onSelect(province, city, area);
                }
            }
        }).isDialog(false)
                .setSubmitText("确定")
                .setSubmitColor(ContextCompat.getColor(activity, R.color.color_1EBEA0))
                .setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_545454))
                .setDecorView(decorView)
                .setTitleText("选择地区")
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_161616))
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.2f)
                .setDividerColor(ContextCompat.getColor(activity, R.color.divide_line))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_1EBEA0))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setOnCancelClickListener(v -> {
                    // Cancel is reported to the listener first, then the click is recorded for
                    // analytics.
                    if (onAddressSelectListener != null) {
                        onAddressSelectListener.onCancel();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .build();
        // The three lists must stay aligned by index, as setCityList builds them, for the linked
        // wheels to show the cities and districts of the chosen province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /*设置三级联动数据*/
    private void setCityList(List<ResCityListBean.DataBean> provinceList) {
        // Only appends and never clears, so it must run just once; showPickerView calls it only
        // while options1Items is empty.
        for (int i = 0; i < provinceList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();

            // A province with no cities gets a blank city bean, so its city list and district list
            // each get one row instead of being empty.
            if (provinceList.get(i).getChildren().size() == 0) {
                provinceList.get(i).getChildren().add(new ResCityListBean.DataBean.ChildrenBeanX());
            }
            for (int j = 0; j < provinceList.get(i).getChildren().size(); j++) {//遍历市
                cityList.add(provinceList.get(i).getChildren().get(j).getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // A city with null or no districts gets a single empty-string district, keeping
                // one row in the third wheel; the listener then reports that empty string as the
                // area.
                if (provinceList.get(i).getChildren().get(j).getChildren() == null ||
                        provinceList.get(i).getChildren().get(j).getChildren().size() == 0) {
                    cityAreaList.add("");
                } else {
                    List<ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean> children = provinceList.get(i).getChildren().get(j).getChildren();
                    List<String> list = new ArrayList<>();
                    for (ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean city : children) {
                        list.add(city.getName());
                    }
                    cityAreaList.addAll(list);
                }
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
            }
            this.options2Items.add(cityList);/*市*/
            this.options3Items.add(provinceAreaList);/*区*/
        }
    }

    /**
     * Sets the receiver for confirm and cancel; while it is null, both events are dropped.
     */
    public void setOnAddressSelecteListener(OnAddressSelectListener onAddressSelecteListener) {
        this.onAddressSelectListener = onAddressSelecteListener;
    }

    /**
     * 地区选择监听器
     */
    public interface OnAddressSelectListener {
        void onSelect(String province, String city, String area);

        void onCancel();
    }
}
