/*
 * Shows a list of system messages of mixed kinds by handing each row to an AbsTypeMsgViewHolder
 * chosen by the item's classification. The constructor creates one delegate instance per
 * classification and keeps it in a SparseArray. The adapter's view-type, create, bind and click
 * callbacks all resolve the delegate through getViewHolder. That lookup falls back to the default
 * delegate and pushes the current read flag into the delegate each time.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;

public class SysMsgListAdapter extends BaseQuickAdapter<ResSystemMsgListBean.DataBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private Context context;
    /**
     * Delegates keyed by classification code, or by defaultType for the fallback; one instance
     * serves all rows of its type.
     */
    private SparseArray<AbsTypeMsgViewHolder> viewHolders;
    /**
     * Key for the fallback DefaultVH, used for classification 0 and for any code with no
     * registered delegate.
     */
    private int defaultType = -255;
    /**
     * Read flag copied into the delegate on every lookup; changing it through setHasRead rebinds
     * all rows.
     */
    private boolean hasRead;

    public boolean isHasClick() {
        return hasClick;
    }

    /**
     * Becomes true on the first item click and is never reset by this adapter.
     */
    private boolean hasClick;

    public SysMsgListAdapter(Context context) {
        super(null);
        this.context = context;
        viewHolders = new SparseArray<>();
        // Delegates are registered before the listeners are attached; the adapter itself receives
        // item and child clicks and forwards them to the row's delegate.
        registerViewHolders();
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
        notifyDataSetChanged();
    }

    private void registerViewHolders() {
        viewHolders.put(defaultType, new DefaultVH(context));
        viewHolders.put(InquiryStatusVH.TYPE_TAG, new InquiryStatusVH(context));
        viewHolders.put(InquiryOrderStatusVH.TYPE_TAG, new InquiryOrderStatusVH(context));
        viewHolders.put(OtherActionVH.TYPE_TAG, new OtherActionVH(context));
        // OtherActionVH is registered under three keys with a separate instance each; if two of
        // those keys were equal, the later put would replace the earlier one.
        viewHolders.put(OtherActionVH.TYPE_TAG_PRESCRIPTION_PRE, new OtherActionVH(context));
        viewHolders.put(ReservationOrderVH.TYPE_TAG, new ReservationOrderVH(context));
        viewHolders.put(AdvisoryPlatformVH.TYPE_TAG, new AdvisoryPlatformVH(context));
        viewHolders.put(OtherActionVH.TYPE_TAG_REGISTER, new OtherActionVH(context));
        viewHolders.put(ShopStatusVH.TYPE_TAG, new ShopStatusVH(context));
    }

    @Override
    protected void convert(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        // getAdapterPosition is used to recompute the row's type from mData, so binding goes
        // through the same delegate that created the view.
        getViewHolder(getDefItemViewType(helper.getAdapterPosition())).convertView(helper, item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        ResSystemMsgListBean.DataBean dataBean = mData.get(position);

        // classification 11 is shown with the view holder of classification 3
        if (dataBean.getClassification() == 11) {
            // Rewrites the bean itself, so after the first lookup the item reports classification
            // 3 everywhere, not just in this adapter.
            dataBean.setClassification(3);
        }
        // Example: classification 0 maps to -255 and gets DefaultVH, and 11 maps to 3. An
        // unregistered code is returned as is and resolves to DefaultVH in getViewHolder.
        return dataBean.getClassification() == 0
                ? defaultType : dataBean.getClassification();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is the code from getDefItemViewType, so the delegate's inflated layout becomes
        // the row view.
        return createBaseViewHolder(getViewHolder(viewType).onCreateView(parent, viewType));
    }

    private AbsTypeMsgViewHolder getViewHolder(int viewType) {
        AbsTypeMsgViewHolder absTypeMsgViewHolder = viewHolders.get(viewType);
        if (null == absTypeMsgViewHolder) {
            absTypeMsgViewHolder = viewHolders.get(defaultType);
        }
        // Written into the shared delegate on each lookup so binds and clicks see the adapter's
        // current value.
        absTypeMsgViewHolder.setHasRead(hasRead);
        return absTypeMsgViewHolder;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        getViewHolder(getDefItemViewType(position)).onItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getViewHolder(getDefItemViewType(position)).onItemClick(adapter, view, position);
        // Recorded only for plain item clicks, not child clicks; isHasClick exposes it.
        hasClick = true;
    }


}
