/*
 * Shows a three-level province, city and area picker and reports the chosen names to an
 * OnAddressSelectListener. showPickerView loads data once per instance. It first tries the JSON
 * string cached in Constants.CYTY_JSON_TEMP and falls back to a network request through
 * InjectFragment. initJsonData then flattens the tree into three index-aligned lists, which
 * showDialog hands to the picker and reads back in its selection callback. The cache is shared by
 * all instances until clearCache empties it.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog.dialogregionpicker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;

import java.util.ArrayList;
import java.util.List;

public class DialogRegionPicker {
    private OnAddressSelectListener onAddressSelecteListener;

    /**
     * These hold the province beans, then the city names per province, then the area names per
     * city per province. Entry i of each list belongs to the same province, and entry c inside a
     * city list belongs to the same city.
     */
    private List<ResCityListBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    public void showPickerView(FragmentActivity activity, ViewGroup decordView) {
        // Data is loaded only while the province list is empty; later calls reuse it and show the
        // picker at once.
        if (options1Items.size() == 0) {
            //加载本地缓存数据
            List<ResCityListBean.DataBean> dataBeans = parseCityJson();
            if (dataBeans == null || dataBeans.size() == 0) {
                // With nothing cached, the picker is shown only after the request succeeds. A
                // failed request shows no picker.
                InjectFragment.injectIfNeededIn(activity).subscribeLoadCityList(new InjectFragment.RequestCityDataCallback() {
                    @Override
                    public void onSucceed(List<ResCityListBean.DataBean> cityList) {

                        initJsonData(cityList);
                        showDialog(activity, decordView);
                    }
                });
                return;
            } else {
                initJsonData(dataBeans);
            }
        }
        showDialog(activity, decordView);
    }

    /**
     * This changes the given beans: a province with no cities gets one blank city, so its city
     * list is never empty. For example, a province with city X (areas p, q) and city Y (no areas)
     * adds [X, Y] to options2Items and [[p, q], [""]] to options3Items.
     */
    public void initJsonData(List<ResCityListBean.DataBean> jsonBean) {//解析数据

        /**
         * 添加省份数据
         */

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            if (jsonBean.get(i).getChildren().size() == 0) {
                jsonBean.get(i).getChildren().add(new ResCityListBean.DataBean.ChildrenBeanX());
            }
            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getChildren().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表


                //无地区数据时添加空字符串，使三级选项长度一致
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null
                        || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                    city_AreaList.add("");
                } else {

                    List<ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean> children = jsonBean.get(i).getChildren().get(c).getChildren();
                    List<String> neigh = new ArrayList<>();
                    for (ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean v : children) {
                        neigh.add(v.getName());
                    }
                    city_AreaList.addAll(neigh);
                }
                Province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * isDialog(false) together with setDecorView makes the picker draw inside the given view group
     * instead of its own dialog window.
     */
    private void showDialog(final Activity activity, ViewGroup decordView) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String province = "";
                // The picker returns indices into the three lists. Each guard leaves a level as ""
                // when the list it would read is empty.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }

                String city = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }

                String region = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    region = options3Items.get(options1).get(option2).get(options3);
                }
                if (onAddressSelecteListener != null)
                    onAddressSelecteListener.onSelect(province, city, region);
            }
        })
                .isDialog(false)
                .setSubmitText("确定")
                .setSubmitColor(0xFF1EBEA0)
                .setCancelText("取消")
                .setCancelColor(0xFF507D78)
                .setDecorView(decordView)
                .setTitleText("选择地区")
                .setTitleColor(0xFF1E282D)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.2f)
                .setDividerColor(0xFFEDF9F6)
                .setTextColorCenter(0xFF1EBEA0)
                .setContentTextSize(20)
                .build();

        // The three lists must be index-aligned as initJsonData builds them, because each column
        // is filled from the selection in the column before it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    /**
     * Returns null when no city JSON is cached; showPickerView treats that like an empty list and
     * loads from the network.
     */
    public List<ResCityListBean.DataBean> parseCityJson() {

        String cityJsonObject = Constants.CYTY_JSON_TEMP;

        if (TextUtils.isEmpty(cityJsonObject)) return null;
        return JSON.parseObject(cityJsonObject, new TypeReference<List<ResCityListBean.DataBean>>() {
        });
    }

    /**
     * Only the shared string is dropped; an instance that has already parsed data keeps its lists.
     */
    public static void clearCache() {
        Constants.CYTY_JSON_TEMP = null;
    }

    /**
     * 选择后的回调
     *
     * @param onAddressSelecteListener
     */
    public void setOnAddressSelecteListener(OnAddressSelectListener onAddressSelecteListener) {
        this.onAddressSelecteListener = onAddressSelecteListener;
    }


    /**
     * Parses a JSON array string into JsonBean objects; it reads neither the cache nor the picker
     * lists.
     */
    public List<JsonBean> parseData(String result) {
        return JSONArray.parseArray(result, JsonBean.class);
    }

    /**
     * 地区选择回调
     */
    public interface OnAddressSelectListener {
        void onSelect(String province, String city, String area);
    }

}
