/*
 * Edits one delivery address, or creates one, and hands the result back to the caller. initData
 * picks the mode from the address id extra and, in edit mode, asks the presenter to load the
 * address, which arrives in setData. The region comes from a picker dialog and is kept in three
 * fields that save reads. save validates the form and passes a request with the id to the
 * presenter, and onSaveSucceed then returns the saved address.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdateAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.dialogregionpicker.DialogRegionPicker;
import com.zennerix.internet_hospital_patient.user.contract.AddressEditContract;
import com.zennerix.internet_hospital_patient.user.presenter.AddressEditPresenter;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ImeUtil;

/**
 * 新增/编辑收货地址。Without EXTRA_ADDRESS_ID a new address is added. A saved address is returned
 * as "result_address" with RESULT_OK; a delete also ends with RESULT_OK.
 */
public class AddressEditActivity extends MVPActivityImpl<AddressEditContract.Presenter>
        implements AddressEditContract.View, View.OnClickListener {

    public static final String EXTRA_ADDRESS_ID = "extra_address_id";

    private EditText edtConsignee;
    private EditText edtPhone;
    private TextView tvRegion;
    private EditText edtAddress;
    private CheckBox cbDefault;
    private DialogRegionPicker dialogRegionPicker;
    /**
     * Set only by showRegion, either from the picker or from a loaded address. save checks
     * province alone, since the three are always set together.
     */
    private String province;
    private String city;
    private String district;
    /**
     * 0 means a new address; save passes the value on unchanged to the presenter.
     */
    private int addressId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected AddressEditContract.Presenter createPresenter() {
        return new AddressEditPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setupBackBtn();
        edtConsignee = findViewById(R.id.edt_consignee);
        edtPhone = findViewById(R.id.edt_phone);
        tvRegion = findViewById(R.id.tv_region);
        edtAddress = findViewById(R.id.edt_address);
        cbDefault = findViewById(R.id.cb_default);
        tvRegion.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // An absent extra gives 0, and only positive ids count as edit mode, so a negative id also
        // opens an empty add form.
        addressId = intent.getIntExtra(EXTRA_ADDRESS_ID, 0);
        if (addressId > 0) {
            setTitleText("编辑收货地址");
            mPresenter.loadAddressDetailById(addressId);
        } else {
            setTitleText("新增收货地址");
            // There is nothing to delete before the first save.
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_region:
                // Hides the keyboard so it does not cover the picker.
                ImeUtil.hideSoftKeyboard(this, v);
                // The picker is built and given its listener once, then reused on later taps.
                if (dialogRegionPicker == null) {
                    dialogRegionPicker = new DialogRegionPicker();
                    dialogRegionPicker.setOnAddressSelecteListener(new DialogRegionPicker.OnAddressSelectListener() {
                        @Override
                        public void onSelect(String p, String c, String d) {
                            showRegion(p, c, d);
                        }
                    });
                }
                // The decor view is passed as the parent the picker is shown in.
                dialogRegionPicker.showPickerView(this, (ViewGroup) getWindow().getDecorView());
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.tv_delete:
                new DialogConfirm.Builder()
                        .content("确定删除该收货地址吗？")
                        .negativeMenuText("取消")
                        .positiveMenuText("删除")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                // Runs only on the dialog's right-hand button, and the presenter
                                // carries out the delete.
                                mPresenter.deleteAddress();
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    private void showRegion(String p, String c, String d) {
        province = p;
        city = c;
        district = d;
        // Shown as province-city-district, for example 广东省-广州市-天河区.
        tvRegion.setText(p + "-" + c + "-" + d);
    }

    /**
     * Checks fields in form order and stops at the first problem with one toast, so only one
     * message shows per tap.
     */
    private void save() {
        String consignee = edtConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showToast("请输入收货人姓名");
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        // Only the length is checked: 13800138000 passes, while 1380013800 with 10 digits fails.
        if (phone.length() != 11) {
            showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            showToast("请选择所在地区");
            return;
        }
        String address = edtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        ReqUpdateAddressInfoBean bean = new ReqUpdateAddressInfoBean();
        bean.setConsignee(consignee);
        bean.setPhone_num(phone);
        bean.setProvince(province);
        bean.setCity(city);
        bean.setDistrict(district);
        bean.setAddress(address);
        // The default flag is sent on every save, checked or not.
        bean.setIs_default(cbDefault.isChecked());
        mPresenter.save(bean, addressId);
    }

    @Override
    public void setData(ResAddressInfoBean.DataBean data) {
        // A null result leaves the form blank.
        if (data == null) {
            return;
        }
        edtConsignee.setText(data.getConsignee());
        edtPhone.setText(data.getPhone_num());
        // Goes through showRegion so the region fields are filled and save works without opening
        // the picker.
        showRegion(data.getProvince(), data.getCity(), data.getDistrict());
        edtAddress.setText(data.getAddress());
        cbDefault.setChecked(data.isIs_default());
    }

    @Override
    public void onSaveSucceed(ResAddressListBean.DataBean data) {
        showToast("保存成功");
        Intent intent = new Intent();
        intent.putExtra(AddressBookActivity.RESULT_ADDRESS, data);
        // AddressBookActivity reloads its list on this RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
