/*
 * Builds a bottom-sheet wheel picker for choosing a province and then a city, kept as one shared
 * instance created by getInstance and cleared by Destroy. The province list comes in at creation,
 * and loadCities fetches the city list over HTTP for the province currently selected.
 * showButtomPop fills a WheelView for the chosen type and reports the picked name through
 * OnSelectSubBank. It stores the picked index in selProvince or selCity, and a city confirm also
 * hands both codes and names to the open GetDepositActivity.
 */
package com.velnetor.normallib.wallet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.callback.StringDialogCallback;
import com.velnetor.normallib.base.http.model.BaseBean;
import com.velnetor.normallib.base.manager.CusActivityManager;
import com.velnetor.normallib.base.utils.ScreenUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.wallet.d.a;
import com.velnetor.normallib.wallet.http.WalletHttpManager;
import com.velnetor.normallib.wallet.http.model.k;
import com.velnetor.normallib.wallet.http.model.n;
import com.velnetor.normallib.wallet.ui.GetDepositActivity;
import com.velnetor.normallib.wallet.widget.WheelView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectSubBankUtils {
    /**
     * Held until Destroy runs, so later getInstance calls return this instance and their arguments
     * are not used.
     */
    private static SelectSubBankUtils subBankUtils;
    Activity activity;
    Dialog dialog;
    private WheelView wheelView;

    List<n> provinces;
    List<k> cities;
    /**
     * Index into provinces; it starts at 0 when a list is given and stays -1 otherwise.
     */
    int selProvince = -1;
    /**
     * Index into cities; -1 means none chosen yet, and it is then shown as the first item.
     */
    int selCity = -1;


    /**
     * A non-null provinces list gets its first entry preselected, so loadCities can read it before
     * any choice is made.
     */
    private SelectSubBankUtils(Activity activity, List<n> provs) {
        this.activity = activity;
        provinces = provs;
        if (provinces != null) {
            selProvince = 0;
        }
    }

    public static synchronized SelectSubBankUtils getInstance(Activity activity, List<n> provinces) {
        if (subBankUtils == null) {
            subBankUtils = new SelectSubBankUtils(activity, provinces);
        }
        return subBankUtils;
    }

    /**
     * @param selectType 0:选择省份 1：选择城市
     * @param bankClick  选中某一项的回调
     */
    public void showButtomPop(final int selectType, final OnSelectSubBank bankClick) {
        // Only one dialog is kept, so any earlier sheet is closed before a new one replaces it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.Jrmf_w_ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.jrmf_w_dialog_select_sub_bank, null);

        wheelView = (WheelView) contentView.findViewById(R.id.wheelView);
        wheelView.setLineColor(activity.getResources().getColor(R.color
                .jrmf_b_title_bar_color));
        View tv_cacel = contentView.findViewById(R.id.tv_quit);
        View tv_sure = contentView.findViewById(R.id.tv_confirm);

        addDataToWheelView(selectType);

        final WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height = ScreenUtil.dp2px(activity, 300);
        lp.width = ScreenUtil.getScreenWidth(activity);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        // With no items, as when the city list is empty and a toast was shown instead, the dialog
        // is built but never shown.
        if (wheelView.getDataSize() > 0) {
            dialog.show();
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSeleceted runs first, so selCity already holds the confirmed index when
                // cities.get(selCity) reads it below.
                bankClick.onClick(onSeleceted(selectType));

                // 保存银行卡数据
                if (selectType == 1) {
                    // Confirming a city passes the province and city codes and names to the
                    // GetDepositActivity, if one is open.
                    GetDepositActivity getDepositActivity = CusActivityManager.getInstance().findActivity
                            (GetDepositActivity.class);
                    if (getDepositActivity != null) {
                        n prov = provinces.get(selProvince);
                        k c = cities.get(selCity);
                        a inf = new a();
                        inf.a = prov.areacode;
                        inf.b = prov.areaname;
                        inf.c = c.areacode;
                        inf.d = c.areaname;
                        getDepositActivity.a(inf);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void addDataToWheelView(int selectType) {
        if (selectType == 0) {
            for (int i = 0; i < provinces.size(); i++) {
                wheelView.addData(provinces.get(i).areaname);
            }
            // Provinces always wrap around, whereas city wrapping depends on the list size.
            wheelView.setCircle(true);// 省循环
            // A negative index falls back to the first item.
            wheelView.setCenterItem(selProvince >= 0 ? selProvince : 0);
        } else if (selectType == 1) {
            if (cities != null && cities.size() > 0) {
                setWheelViewCircle(cities);
                for (int i = 0; i < cities.size(); i++) {
                    wheelView.addData(cities.get(i).areaname);
                }
                wheelView.setCenterItem(selCity >= 0 ? selCity : 0);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.jrmf_w_no_city));
            }
        }
    }

    /**
     * activity must be a GetDepositActivity, since it is cast for the loading dialog, and the
     * provinces list must be non-null for selProvince to index it.
     */
    public void loadCities(final String termId, final String orderId, final OnSelectSubBank bankClick) {
        String code = provinces.get(selProvince).areacode;
        DialogDisplay.getInstance().dialogLoading(activity, "加载中...", (GetDepositActivity) activity);
        WalletHttpManager.c(activity, termId, orderId, code, new StringDialogCallback() {

            @Override
            public void onSuccess(BaseBean data) {
                List<k> datas = null;
                try {
                    // If parsing throws, datas stays null, so cities becomes null and a later city
                    // sheet shows the no-city toast.
                    datas = JSON.parseArray(data.busiData, k.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cities = datas;

                // 每次重新加载则表示，第一项则是城市选中项
                selCity = -1;

                if (bankClick != null) {
                    // An empty string signals success, while onError passes the error text through
                    // the same callback.
                    bankClick.onClick("");
                }
            }

            @Override
            public void onError(String data) {
                if (bankClick != null) {
                    bankClick.onClick(data);
                }
            }

        });

    }

    /**
     * @param selectType 0:选择省 1：选择城市
     */
    final String onSeleceted(int selectType) {
        String currentItem = (String) wheelView.getCenterItem();
        // With no centred item the method returns "" and leaves both indexes unchanged and the
        // dialog open.
        if (currentItem == null) {
            return "";
        }
        if (selectType == 0) {
            // 如果选中的不是当前省则 重置城市选中项
            if (selProvince != wheelView.getCenterIndex()) {
                selCity = -1;
            }
            selProvince = wheelView.getCenterIndex();
        } else if (selectType == 1) {
            selCity = wheelView.getCenterIndex();
        }

        dialog.dismiss();
        return currentItem;
    }

    private void setWheelViewCircle(List data) {
        if (data != null && data.size() > 0) {
            // Lists of more than five items wrap, so six cities scroll in a circle and five do
            // not; for an empty or null list the setting is left unchanged.
            if (data.size() > 5) {
                wheelView.setCircle(true);
            } else {
                wheelView.setCircle(false);
            }
        }
    }


    public interface OnSelectSubBank {
        void onClick(String data);
    }


    /**
     * After this, the next getInstance call builds a new instance from its new activity and
     * provinces.
     */
    public static void Destroy() {
        if (subBankUtils != null) {
            subBankUtils.onDestroy();
        }
    }

    private void onDestroy() {
        dialog = null;
        subBankUtils = null;
    }
}
