/*
 * Binds delivery-address entries into list rows and marks one row as selected by comparing each
 * entry's id with a stored id. Each row shows the consignee and phone, the full address, and a
 * badge on the default address. Callers set the selected id and refresh the list. getSelectedItem
 * then finds the matching entry in the current data.
 */
package com.zennerix.internet_hospital_patient.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;

import java.util.List;

public class AddressBookAdapter extends BaseQuickAdapter<ResAddressListBean.DataBean, BaseViewHolder> {

    /**
     * Starts at -1, so no row is selected until setSelectedItemId is called, unless an entry
     * itself carries id -1.
     */
    private int selectedItemId = -1;

    public AddressBookAdapter() {
        super(R.layout.item_address_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResAddressListBean.DataBean item) {
        // Routes taps on the edit icon to the adapter's item-child click listener instead of the
        // row click.
        helper.addOnClickListener(R.id.iv_edit);
        // Province, city, district and street are joined with no separator. The default badge is
        // visible only when isIs_default is true, and gone otherwise.
        helper.setText(R.id.tv_name_phone, item.getConsignee() + "   " + item.getPhone_num())
                .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress())
                .setGone(R.id.tv_address_default, item.isIs_default());
        // Both branches are needed because recycled row views keep their previous selected state.
        if (selectedItemId == item.getId()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        // Does not redraw; the caller has to notify the adapter so convert applies the new
        // selection.
        this.selectedItemId = selectedItemId;
    }

    /**
     * Linear scan by id. Returns null when the data is empty or no entry matches the stored id.
     */
    public ResAddressListBean.DataBean getSelectedItem() {
        List<ResAddressListBean.DataBean> data = getData();
        if (data != null && data.size() > 0) {
            for (ResAddressListBean.DataBean dataBean : data) {
                if (dataBean.getId() == selectedItemId) {
                    return dataBean;
                }
            }
        }
        return null;
    }
}
