/*
 * Builds the patient's "mine" screen. It shows a four-column grid of section titles and module
 * entries below a header with an avatar, a nickname, three counters and a rotating notice strip. A
 * settings icon swaps to a red-dot version when a newer app version is known. The presenter fills
 * the screen through setModuleData, setUserInfo and showMessage, and a pull-to-refresh, started
 * automatically in initView, asks it to reload. Module taps are dispatched by entry name to native
 * activities, web pages or Flutter routes, and notice taps open a confirm dialog. The version
 * observer is registered in initView and removed in onDestroy.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserInfoBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.home.bean.MineModuleSectionBean;
import com.zennerix.internet_hospital_patient.home.contract.MineContract;
import com.zennerix.internet_hospital_patient.home.presenter.MinePresenter;
import com.zennerix.internet_hospital_patient.user.UpdateManager;
import com.zennerix.internet_hospital_patient.user.view.MediaCollectionsActivity;
import com.zennerix.internet_hospital_patient.user.view.PrizeWebViewActivity;
import com.zennerix.internet_hospital_patient.user.view.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends MVPCompatFragmentImpl<MineContract.Presenter> implements MineContract.View, OnRefreshListener {
    /**
     * These three views are assigned by MineFragment_ViewBinding and set back to null by its
     * unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView ivSetting;

    private View headerView;
    private ViewFlipper vfNotice;
    private ViewGroup vgNotice;
    /**
     * Holds the notice titles in flipper order. Index i matches the id given to the i-th notice
     * TextView, which is how the click listener finds the text to show.
     */
    private List<String> mNotices = new ArrayList<>();
    private BaseSectionQuickAdapter<MineModuleSectionBean, BaseViewHolder> sectionQuickAdapter;
    /**
     * Ignores the flag it is given and re-reads UpdateManager, so the icon always follows the
     * manager's current state.
     */
    private UpdateManager.NewVersionObserver observer = new UpdateManager.NewVersionObserver() {
        @Override
        public void onNewVersion(boolean isNewVersion) {
            refreshRedDotState();
        }
    };

    @Override
    protected MineContract.Presenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-checks the dot each time the fragment is shown or hidden, because the version state
        // may have changed while it was hidden.
        refreshRedDotState();
    }

    private void refreshRedDotState() {
        ivSetting.setImageResource(UpdateManager.get().isHasNewVersion() ? R.mipmap.icon_mine_settings_notify : R.mipmap.icon_mine_settings);
    }


    @Override
    protected void initView() {
        super.initView();
        // Paired with removeObserver in onDestroy, since the anonymous observer keeps a reference
        // to this fragment.
        UpdateManager.get().registerObserver(observer);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setHasFixedSize(false);
        // Entries use item_mine_section_module and title rows use item_mine_section_title. The
        // data starts as null and is filled by replaceData in setModuleData.
        sectionQuickAdapter = new BaseSectionQuickAdapter<MineModuleSectionBean, BaseViewHolder>(R.layout.item_mine_section_module, R.layout.item_mine_section_title, null) {
            @Override
            protected void convert(BaseViewHolder helper, MineModuleSectionBean item) {
                helper.setText(R.id.tv_name, item.t.name)
                        .setImageResource(R.id.iv_icon, item.t.iconResId);
                // The prize caption is shown only for the "我的福利" entry, only when the user has a
                // prize activity and the stored "prize_title" is non-empty; otherwise tv_prize
                // is hidden.
                helper.setVisible(R.id.tv_prize, false);
                if ("我的福利".equals(item.t.name) && UserManager.get().hasPrizeActivity()) {
                    String strPrizeTitle = MineFragment.this.getContext().getSharedPreferences("preference", Context.MODE_PRIVATE).getString("prize_title", "");
                    if (!TextUtils.isEmpty(strPrizeTitle)) {
                        helper.setText(R.id.tv_prize, strPrizeTitle);
                        helper.setVisible(R.id.tv_prize, true);
                    }
                }
            }

            @Override
            protected void convertHead(BaseViewHolder helper, MineModuleSectionBean item) {
                // The header view added below sits at adapter position 0, so position 1 is the
                // first section title. setGone with false hides that title's divider, and every
                // later title shows one.
                if (helper.getAdapterPosition() == 1) {
                    helper.setGone(R.id.view_divider, false);
                } else {
                    helper.setGone(R.id.view_divider, true);
                }
                helper.setText(R.id.tv_title, item.header);
            }
        };
        sectionQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position counts from the first data item, not from the header view, so it
            // indexes getData() directly.
            MineModuleSectionBean msb = (MineModuleSectionBean) adapter.getData().get(position);
            if (!msb.isHeader) {
                // An entry whose target class is String.class is only a placeholder and shows a
                // toast instead of navigating.
                if (msb.t.clazz == String.class) {
                    showToast("该功能暂未实现");
                } else {
                    // Names are checked before clazz, so these named entries open their own routes
                    // whatever clazz holds. Any other name launches clazz as an Activity.
                    if (msb.t.name.equals("我的收藏")) {
                        FlutterJumpUtil.nativeJumpToFlutter("myCollection", null);
                    } else if (msb.t.name.equals("观看记录")) {
                        Intent intent=new Intent(getActivity(),MediaCollectionsActivity.class);
                        intent.putExtra("extra_show_type",2);
                        startActivity(intent);
                    }  else if (msb.t.name.equals("注册码")) {
                        CommonWebViewActivity.start(getActivity(), 5);
                    } else if (msb.t.name.equals("我的福利")) {
                        PrizeWebViewActivity.start(getActivity());
                    } else if (msb.t.name.equals("收货地址")) {
                        FlutterJumpUtil.nativeJumpToFlutter("shippingAddress", null);
                    } else if (msb.t.name.equals("我的病历")) {
                        FlutterJumpUtil.nativeJumpToFlutter("caseList", null);
                    } else if (msb.t.name.equals("就诊人管理")) {
                        FlutterJumpUtil.nativeJumpToFlutter("patientMagagement", null);
                    } else if (msb.t.name.equals("我的评价")) {
                        FlutterJumpUtil.nativeJumpToFlutter("evaluateList", null);
                    } else {
                        startActivity(new Intent(getActivity(), msb.t.clazz));
                    }

                }
            }
        });

        // Inflated with no parent so it can be added as the adapter header. setUserInfo and
        // showMessage look up its child views later through headerView.
        headerView = getLayoutInflater().inflate(R.layout.layout_mine_top_info, null, false);
        vgNotice = headerView.findViewById(R.id.vg_notice);
        vfNotice = headerView.findViewById(R.id.vf_notice);
        sectionQuickAdapter.addHeaderView(headerView);
        sectionQuickAdapter.addFooterView(getLayoutInflater().inflate(R.layout.layout_extra_blank_footer, null, false));
        recyclerView.setAdapter(sectionQuickAdapter);
        // Triggers onRefresh, which asks the presenter for the first load.
        refreshLayout.autoRefresh();
        refreshRedDotState();
    }

    /**
     * Bound to iv_setting by the view binding. The tracking call runs for every click, after any
     * navigation has started.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // Detached before super so that UpdateManager can no longer call refreshRedDotState on a
        // destroyed fragment.
        UpdateManager.get().removeObserver(observer);
        super.onDestroy();
    }

    @Override
    public void setModuleData(List<MineModuleSectionBean> modules) {
        // Replaces the whole item list; the header and footer views stay in place.
        sectionQuickAdapter.replaceData(modules);

    }

    @Override
    public void setUserInfo(ResUserInfoBean.DataBean data) {
        ResUserInfoBean.DataBean.StatisticsBean statistics = data.getStatistics();
        // When statistics is null the counters keep their earlier text. Otherwise tv_picture_count
        // shows inquiry_num, tv_media_count shows appointment_num and tv_register_count shows
        // recipe_num; a count of 3, for example, becomes the text "3".
        if (statistics != null) {
            TextView tvPictureCount = headerView.findViewById(R.id.tv_picture_count);
            TextView tvMediaCount = headerView.findViewById(R.id.tv_media_count);
            TextView tvRegisterCount = headerView.findViewById(R.id.tv_register_count);

            tvPictureCount.setText(statistics.getInquiry_num() + "");
            tvMediaCount.setText(statistics.getAppointment_num() + "");
            tvRegisterCount.setText(statistics.getRecipe_num() + "");
        }
        // The avatar is cropped to a circle, and the same default picture is used both while
        // loading and on error.
        CircleImageTransformer imageTransformer=new CircleImageTransformer(getActivity());
        Glide.with(getActivity())
                .load(data.getAvatar_url())
                .placeholder(R.mipmap.pic_patient_man)
                .error(R.mipmap.pic_patient_man)
                .transform(imageTransformer)
                .into((ImageView) headerView.findViewById(R.id.iv_pic));
        (headerView.<TextView>findViewById(R.id.tv_name)).setText(data.getNickname());
        // Stores the user id in UserManager.
        UserManager.get().setId(data.getId());

    }

    @Override
    public void showMessage(List<ResMessageBean.DataBean> messages) {
        // An empty list only hides the strip and leaves the old flipper children in place.
        if (messages.size() == 0) {
            vgNotice.setVisibility(View.GONE);
        } else {
            // Both are cleared together so the TextView ids and the mNotices indices are rebuilt
            // from 0 in step.
            mNotices.clear();
            vfNotice.removeAllViews();
            vgNotice.setVisibility(View.VISIBLE);
            // With three messages, for example, the views get ids 0, 1 and 2, matching
            // mNotices.get(0) to get(2).
            int id = 0;
            for (ResMessageBean.DataBean message : messages) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(13);
                tv.setLines(1);
                tv.setText(message.getTitle());
                tv.setId(id++);
                tv.setOnClickListener(mNoticeClickListener);
                vfNotice.addView(tv);
                mNotices.add(message.getTitle());
            }

            vfNotice.setInAnimation(getContext(), R.anim.push_up_in);
            vfNotice.setOutAnimation(getContext(), R.anim.push_up_out);
            // Each notice stays visible for 5000 ms before sliding to the next.
            vfNotice.setFlipInterval(5000);
            vfNotice.startFlipping();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    View.OnClickListener mNoticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id is the index set in showMessage, so tapping the second notice (id 1)
            // shows mNotices.get(1).
            String message = mNotices.get(v.getId());
            new DialogConfirm.Builder().title("系统消息")
                    .content(message)
                    .positiveMenuText("确认").build()
                    .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
