/*
 * Lists the user's delivery addresses and either returns one to the caller or opens the editor for
 * it. The presenter supplies rows through setData or reports failure through setLoadFail. Both
 * reuse one empty view whose text changes and whose tap asks the presenter to reload. Adds and
 * edits run AddressEditActivity for a result, and a RESULT_OK reply triggers a reload.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.user.adapter.AddressBookAdapter;
import com.zennerix.internet_hospital_patient.user.contract.AddressBookContract;
import com.zennerix.internet_hospital_patient.user.presenter.AddressBookPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址。In select mode (extra_select_address) a tapped row is returned as "result_address"
 * with RESULT_OK. Leaving with back returns the still-selected address, possibly edited meanwhile,
 * with result code 200, which the order screens also read.
 */
public class AddressBookActivity extends MVPActivityImpl<AddressBookContract.Presenter> implements AddressBookContract.View {

    public static final String EXTRA_SELECT_ADDRESS = "extra_select_address";
    public static final String EXTRA_SELECTED_ADDRESS_ID = "extra_selected_address_id";
    public static final String RESULT_ADDRESS = "result_address";
    /**
     * Differs from the framework's RESULT_OK and RESULT_CANCELED values, so callers can tell a
     * back-press return from a tapped row.
     */
    public static final int RESULT_SELECTED_ADDRESS_UPDATED = 200;
    /**
     * Request codes for the editor; onActivityResult accepts either one.
     */
    private static final int REQUEST_ADD = 201;
    private static final int REQUEST_EDIT = 202;

    private boolean isSelectMode;
    private AddressBookAdapter adapter;
    private TextView emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected AddressBookContract.Presenter createPresenter() {
        return new AddressBookPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setupBackBtn();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressBookAdapter();
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        // Top padding of 120 pixels pushes the message down from the top of the list.
        emptyView.setPadding(0, 120, 0, 0);
        emptyView.setText("暂无收货地址");
        // Tapping the empty view reloads, which serves as a retry after a failed load.
        emptyView.setOnClickListener(v -> mPresenter.refresh());
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ResAddressListBean.DataBean bean = adapter.getItem(position);
            if (isSelectMode) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_ADDRESS, bean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                edit(bean);
            }
        });
        // The edit icon opens the editor in both modes, so rows stay editable while selecting.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                edit(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddressEditActivity.class), REQUEST_ADD));
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        isSelectMode = intent.getBooleanExtra(EXTRA_SELECT_ADDRESS, false);
        // The value is -1 when the caller passes no id. The adapter uses this id to mark the
        // current choice, which onBackPressed later returns.
        adapter.setSelectedItemId(intent.getIntExtra(EXTRA_SELECTED_ADDRESS_ID, -1));
        setTitleText(isSelectMode ? "选择收货地址" : "收货地址");
    }

    private void edit(ResAddressListBean.DataBean bean) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra(AddressEditActivity.EXTRA_ADDRESS_ID, bean.getId());
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits skip the reload; a save or a delete both end with RESULT_OK and refresh
        // the list.
        if ((requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT) && resultCode == RESULT_OK) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        ResAddressListBean.DataBean selected = adapter.getSelectedItem();
        // Outside select mode, or with nothing selected, no result is set and the caller receives
        // RESULT_CANCELED.
        if (isSelectMode && selected != null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_ADDRESS, selected);
            setResult(RESULT_SELECTED_ADDRESS_UPDATED, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void setData(List<ResAddressListBean.DataBean> data) {
        // Resets the text in case an earlier load failed and left the retry message.
        emptyView.setText("暂无收货地址");
        // A null list becomes an empty one, so the empty view appears instead of stale rows.
        adapter.replaceData(data != null ? data : new ArrayList<ResAddressListBean.DataBean>());
    }

    @Override
    public void setLoadFail() {
        emptyView.setText("加载失败，点击重试");
        // Clears the adapter's own list in place so the empty view with the retry text shows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }
}
