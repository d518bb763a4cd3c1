/*
 * Drives the patient app's home screen. It inflates the home layout and wires up a rotating
 * banner, shortcut modules, a health-knowledge list, recent-visit doctors, order badges and a
 * category tab pager, then renders what HomePresenter sends back through the HomeContract.View
 * callbacks. Loading starts in initView and repeats on every onResume and on pull-to-refresh.
 * Notification permission is checked on resume and whenever the fragment is unhidden. For app
 * updates, the fragment binds DownloadService through mConnection, and actionDownload hands the
 * APK download to the service once the binder arrives. Taps on the static cards all go through one
 * onViewClicked switch that routes to other screens.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.netease.yunxin.kit.alog.ALog;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.download.listener.BaseProgressListener;
import com.zennerix.internet_hospital_patient.common.download.service.DownloadService;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCheckUpdate;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResOrderNumberBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.NetworkUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.ScrollableNestedScrollView;
import com.zennerix.internet_hospital_patient.common.widget.WrapContentHeightViewPager;
import com.zennerix.internet_hospital_patient.common.widget.badge.Badge;
import com.zennerix.internet_hospital_patient.common.widget.badge.QBadgeView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogCallConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogNoticePermission;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPrize;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUpdate;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUserPrize;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.DryEyeActivity;
import com.zennerix.internet_hospital_patient.global.QuickInquiryActivity;
import com.zennerix.internet_hospital_patient.global.VolumePixelActivity;
import com.zennerix.internet_hospital_patient.home.adapter.HomeTabAdapter;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeDepartmentBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeModuleBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.zennerix.internet_hospital_patient.home.contract.HomeContract;
import com.zennerix.internet_hospital_patient.home.contract.MainContract;
import com.zennerix.internet_hospital_patient.home.presenter.HomePresenter;
import com.zennerix.internet_hospital_patient.livebroadcast.adapter.LiveBroadcastAdapter;
import com.zennerix.internet_hospital_patient.livebroadcast.view.LiveBroadcastActivity;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorSearchActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.user.UpdateManager;
import com.zennerix.internet_hospital_patient.user.view.MyDoctorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.niv.NiceImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.lib_multi_push.handler.NotificationMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as both the MVP view and the pull-to-refresh listener; mPresenter is the HomePresenter
 * built by createPresenter.
 */
public class HomeFragment extends MVPCompatFragmentImpl<HomeContract.Presenter> implements HomeContract.View, OnRefreshListener {


    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_my_room)
    TextView tvMyRoom;
    @BindView(R.id.fl_wait_order)
    FrameLayout flWaitOrder;
    @BindView(R.id.tv_wait_order)
    TextView tvWaitOrder;
    @BindView(R.id.fl_order_ongoing)
    FrameLayout flOrderOnging;
    @BindView(R.id.tv_order_ongoing)
    TextView tvOrderOnging;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ScrollableNestedScrollView scrollView;
    /**
     * Floating customer-service image: checkUpdate and every scroll hide it, a tap on
     * tv_customer_service shows it, and tapping it opens the hotline dialog.
     */
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    /**
     * Declared as an ImageView; tapping it only reveals ivCustomerService.
     */
    @BindView(R.id.tv_customer_service)
    ImageView tvCustomerService;
    @BindView(R.id.iv_home_doctor)
    ImageView ivHomeDoctor;
    @BindView(R.id.rv_modules)
    RecyclerView rvModules;
    @BindView(R.id.list_live)
    RecyclerView listLive;
    @BindView(R.id.vg_live)
    ViewGroup vgLive;
    @BindView(R.id.rv_knowledge_list)
    RecyclerView rvKnowledgeList;
    @BindView(R.id.tv_departments_more)
    TextView tvDepartmentsMore;
    /**
     * Sliding tab strip that showTabTitle attaches to tableViewPager after the pager adapter is
     * set.
     */
    @BindView(R.id.tableayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tableayout_viewpage)
    WrapContentHeightViewPager tableViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mModuleTab;


    private String mSearchKeyword;

    /**
     * The last list passed to setBannerData. Banner clicks index into it by page position, so it
     * has to be the same list the banner pages were built from.
     */
    private List<ResRotation.DataBean> bannerData;
    /**
     * Binder handed over in onServiceConnected. It is null before that and after a disconnect, and
     * while it is null actionDownload returns without starting a download.
     */
    private DownloadService.DownloadServiceBinder service;
    /**
     * Set to true by the progress listener once the service reports done; after that,
     * startDownload starts no further download for later update checks.
     */
    private boolean isDownloadDone = false;
    /**
     * True from onServiceConnected until onServiceDisconnected; download() uses it to choose
     * between binding first and downloading at once.
     */
    private boolean isBounded;
    private DialogNoticePermission dialogNoticePermission;
    private DialogCallConfirm mDialogCallConfirm;
    /**
     * The connection used to bind DownloadService; onDestroy unbinds it.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            isBounded = true;
            // The binder is kept and the download started only if showUpdateInfo has already
            // stored update info, because actionDownload reads it for the target path and the URL.
            if (updateDataBean == null) {
                return;
            }
            // Cast to DownloadService's own binder type, whose getService() actionDownload uses to
            // start the task.
            service = (DownloadService.DownloadServiceBinder) binder;

            actionDownload();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing service makes actionDownload return early until the service is bound again.
            isBounded = false;
            service = null;
        }
    };


    /**
     * Latest update info from showUpdateInfo. It holds the version, file size and APK URL used by
     * actionDownload and by the update dialogs.
     */
    private ResCheckUpdate.DataBean updateDataBean;
    /**
     * True when the device was on Wi-Fi at the last update check, and only then does startDownload
     * download on its own. actionDownload passes its negation as two flags to the service, so a
     * silent download starts with both flags false.
     */
    private boolean isSilentDownload;
    private BaseQuickAdapter<HomeModuleBean.HomeModuleItemBean, BaseViewHolder> mModuleAdapter;
    /**
     * historyVisitDoctorAdapter and mKnowledgeAdapter are created with no data and filled later by
     * replaceData from the presenter callbacks.
     */
    private BaseQuickAdapter<ResMediaContentListBean.DataBean, BaseViewHolder> mKnowledgeAdapter;
    private BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder> historyVisitDoctorAdapter;

    @Override
    protected HomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Stops the banner's automatic paging while the fragment is out of the foreground; onResume
     * restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    /**
     * Every return to the foreground restarts the banner, rechecks notification permission, hides
     * the customer-service image through checkUpdate and asks the presenter for fresh data, so the
     * data shown is reloaded on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.start();

        checkNotificationPermit();
        checkUpdate();

        mPresenter.refresh();
    }

    /**
     * unbindService throws IllegalArgumentException for a connection that was never bound, which
     * is the case whenever no download was started, so the exception is swallowed.
     */
    @Override
    public void onDestroy() {
        try {
            getActivity().unbindService(mConnection);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Only hides the floating customer-service image; it sends no update request.
     */
    private void checkUpdate() {
        ivCustomerService.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs only when the app's notification setting is on and this fragment is visible. It builds
     * the dialog once and shows it when system notifications are off, unless
     * Constants.isNotificationAlert is already set. Either button sets that static flag, so the
     * dialog does not come back for the rest of the process.
     */
    private void checkNotificationPermit() {
        if (SettingManager.isIsNotificationOpen() && !isHidden()) {
            boolean notificationOpen = NotificationMgr.isNotificationOpen(getActivity());
            // Built lazily on first need and kept, so later calls reuse the same dialog and
            // listener.
            if (dialogNoticePermission == null) {
                dialogNoticePermission = new DialogNoticePermission(getActivity());
                dialogNoticePermission.setCanceledOnTouchOutside(false);
                dialogNoticePermission.setOnClickListener(new DialogNoticePermission.OnClickListener() {
                    @Override
                    public void onClickYes(View view) {
                        // The flag is set before opening system settings, so coming back to the
                        // app does not show the dialog again even if permission is still off.
                        Constants.isNotificationAlert = true;
                        NotificationMgr.jumpToNotificationSetting(getActivity());
                    }

                    @Override
                    public void onClickNo(View view) {
                        Constants.isNotificationAlert = true;
                        dialogNoticePermission.dismiss();
                    }
                });
            }
            if (!notificationOpen) {
                if (!Constants.isNotificationAlert) {
                    dialogNoticePermission.show();
                }
            } else {
                // Reached after the user has granted permission; it closes the dialog if it is
                // still open.
                dialogNoticePermission.dismiss();
            }
        }

    }

    /**
     * Switching fragments with show/hide does not call onResume, so the visibility checks are
     * repeated here when the fragment becomes visible; the data refresh that onResume does is not
     * repeated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkNotificationPermit();
            checkUpdate();
        }
    }

    /**
     * Badges drawn over the two order entries. initBadgeView creates them and setHomeOrderCount
     * sets their numbers, so that callback must not run before initView.
     */
    Badge badgeViewOrderWait;//待处理订单
    Badge badgeViewOnging;//进行中订单

    /**
     * Binds each QBadgeView to its FrameLayout, pinned to the top-end corner in the shared dot
     * colour.
     */
    public void initBadgeView() {
        badgeViewOrderWait = new QBadgeView(getActivity()).bindTarget(flWaitOrder).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeBackgroundColor(getResources().getColor(R.color.dot_color));
        badgeViewOnging = new QBadgeView(getActivity()).bindTarget(flOrderOnging).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeBackgroundColor(getResources().getColor(R.color.dot_color));
    }

    /**
     * Sets up the lists, the banner and the listeners, then fires the first round of presenter
     * requests. The set* and show* callbacks that answer them rely on the adapters and badges
     * created here.
     */
    @Override
    protected void initView() {
        super.initView();
        initBadgeView();
        refreshLayout.setOnRefreshListener(this);

        // Any scroll hides the customer-service image. The banner pauses once the content is
        // scrolled more than 10 pixels down and restarts near the top: scrollY 11 pauses it and 10
        // restarts it.
        scrollView.setOnScrollChangeListener((ScrollableNestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            ivCustomerService.setVisibility(View.INVISIBLE);
            if (scrollY > 10) {
                banner.pause();
            } else {
                banner.start();
            }
        });

        rvModules.setHasFixedSize(true);
        rvModules.setItemAnimator(new DefaultItemAnimator());
        // Module rows show a name and a local icon resource id.
        mModuleAdapter = new BaseQuickAdapter<HomeModuleBean.HomeModuleItemBean, BaseViewHolder>(R.layout.item_home_module, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeModuleBean.HomeModuleItemBean item) {
                helper.setText(R.id.tv_name, item.moduleName)
                        .setImageResource(R.id.iv_icon, item.iconResId);
            }
        };

        // A module whose target class is null or String.class is treated as not available and
        // shows a toast saying the feature is not implemented yet; any other class is launched
        // directly as an activity.
        mModuleAdapter.setOnItemClickListener((adapter, view, i) -> {
            HomeModuleBean.HomeModuleItemBean bean = (HomeModuleBean.HomeModuleItemBean) adapter.getData().get(i);
            if (bean.clazz == null || bean.clazz == String.class) {
                showToast("该功能暂未实现");
            } else {
                startActivity(new Intent(getActivity(), bean.clazz));
            }
        });

        rvModules.setAdapter(mModuleAdapter);
        mModuleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        initKnowledge();
        //init banner
        banner.setDelayedTime(3000);
        banner.setIndicatorRes(R.drawable.shape_banner_no_select_indicator, R.drawable.shape_banner_select_indicator);
        // Clicks do nothing until setBannerData has stored pages, and page_type 3 banners also do
        // nothing. Banners with detail open the poster page in the shared web view; all others go
        // through ActivityRoute. Every click that gets this far is then reported to the presenter
        // for statistics.
        banner.setBannerPageClickListener((view, i) -> {


            if (bannerData == null || bannerData.size() <= 0) {
                return;
            }
            ResRotation.DataBean bean = bannerData.get(i);
            if (bean.getPage_type() == 3) {
                return;
            }
            if (bean.has_detail()) {
                // The base URL comes from shared preferences under httpBaseUrlSpKey, with the
                // built-in default used when none is saved; the banner id is appended as the id
                // query parameter.
                String url = SharedPreUtil.getString(getActivity(), "httpBaseUrlSpKey", "https://api-host.example") + "html5/#/pages/poster/detail?id=" + bean.getId();
                CommonWebViewActivity.start(getContext(),url ,true);

            } else {
                ActivityRoute.goByDataBean1(getActivity(), bean);
            }
            mPresenter.statisticsRotation(bean.getId());

        });
        //修改banner下面的指示器距离 10dp
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) banner.getIndicatorContainer().getParent()).getLayoutParams();
        // dip2px turns 10 dp into pixels for the screen density, so the gap scales with it, for
        // example 30 px at density 3. The params are set back on the parent so the new bottom
        // margin takes effect.
        layoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(banner.getContext(), 10));
        ((RelativeLayout) banner.getIndicatorContainer().getParent()).setLayoutParams(layoutParams);
        // Each recent-visit row shows the doctor name plus a pharmacist-room or doctor-room suffix
        // chosen by profession, and a circular portrait.
        historyVisitDoctorAdapter =
                new BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_home_visit_doctor, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, ResHistoryVisitDoctorListBean.DataBean item) {
                        // Pharmacists fall back to the pharmacist picture for placeholder and
                        // error, everyone else to the doctor picture.
                        int defaultResId=item.getProfession()==Mapping.Profession.PHARMACIST.getCode()?R.mipmap.pic_pharmacist:R.mipmap.pic_doctor;
                        helper.setText(R.id.tv_name, item.getDoctor_name()+(item.getProfession()==Mapping.Profession.PHARMACIST.getCode()?"药师诊室":"医生诊室"));
                        Glide.with(getActivity())
                                .load(item.getPortrait())
                                .placeholder(defaultResId)
                                .error(defaultResId)
                                .transform(new CircleImageTransformer(getActivity()))
                                .into((ImageView) helper.itemView.findViewById(R.id.iv_icon));
                    }
                };
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        // A pharmacist opens the native pharmacist detail screen with id and name extras; any
        // other profession goes to the Flutter doctor page through
        // DoctorDetailActivity.toFlutterPage.
        historyVisitDoctorAdapter.setOnItemClickListener((adapter, view, i) -> {
            ResHistoryVisitDoctorListBean.DataBean bean = (ResHistoryVisitDoctorListBean.DataBean) adapter.getData().get(i);

            if (bean.getProfession() == Mapping.Profession.PHARMACIST.getCode()) {
                Intent intent = new Intent(getActivity(), PharmacistDetailActivity.class);
                intent.putExtra("extra_pharmacist_id", bean.getDoctor_id());
                intent.putExtra("extra_pharmacist_name", bean.getDoctor_name());
                startActivity(intent);
            } else {

                DoctorDetailActivity.toFlutterPage(bean.getDoctor_name(), bean.getDoctor_id());
            }

        });


        // First load: home refresh, live broadcasts, activity info and tab titles. Here the tab
        // titles are requested with argument 1, while onRefresh passes 0.
        mPresenter.refresh();
        mPresenter.getLiveBroadcastList();
        mPresenter.getActivityInfo();
        mPresenter.getTableTitle(1);
    }

    /**
     * Builds the health-knowledge list as a vertical list. Rows show title, author, abstract,
     * counts, a rounded cover and a media-type marker, and a tap opens the article web view.
     */
    private void initKnowledge() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        manager.setSmoothScrollbarEnabled(true);
        rvKnowledgeList.setLayoutManager(manager);
        rvKnowledgeList.setHasFixedSize(true);

        mKnowledgeAdapter = new BaseQuickAdapter<ResMediaContentListBean.DataBean, BaseViewHolder>(R.layout.item_home_knoledge, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResMediaContentListBean.DataBean item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_author_name, item.getAuthor_name())
                        .setText(R.id.tv_content, item.getAbstractX());

                // Content with plat source 1 shows the app's own launcher icon and no author
                // title. Other sources show the author's title after a bar, with their portrait
                // falling back to the doctor picture.
                if (item.getContent_plat_source() == 1) {
                    helper.setText(R.id.tv_doctor_title, null);
                    Glide.with(mContext)
                            .load(R.mipmap.ic_launcher_product)
                            .transform(new CircleImageTransformer(mContext))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                } else {
                    helper.setText(R.id.tv_doctor_title, "| " + item.getAuthor_title());

                    Glide.with(getActivity())
                            .load(item.getAuthor_portrait())
                            .placeholder(R.mipmap.pic_doctor)
                            .error(R.mipmap.pic_doctor)
                            .transform(new CircleImageTransformer(getActivity()))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                }

                // The three counts are joined into one line; for example 12, 3 and 0 give "12人看过 丨
                // 3人点赞 丨 0个评论".
                helper.setText(R.id.tv_counts, item.getRead_count() + "人看过 丨 " + item.getLike_count() + "人点赞 丨 " + item.getComments_count() + "个评论");

                // Cropping runs before rounding, so the 10-pixel corners are cut from the already
                // cropped cover.
                Glide.with(getActivity())
                        .load(item.getCover_big_img_url())
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(), new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_pic));

                // Picture items hide both play icons and the duration. Audio items show the audio
                // icon and the length. Every other genre is treated as video, with the play icon
                // and the length.
                if (item.getGenre() == Mapping.MediaType.TYPE_PICTURE.getType()) {//图文不显示时间
                    helper.setVisible(R.id.iv_player_icon, false);
                    helper.setVisible(R.id.iv_player_audio_icon, false);
                    helper.setVisible(R.id.tv_audio_time, false);

                } else if (item.getGenre() == Mapping.MediaType.TYPE_AUDIO.getType()) {
                    helper.setVisible(R.id.iv_player_icon, false);
                    helper.setVisible(R.id.iv_player_audio_icon, true);
                    helper.setText(R.id.tv_audio_time, item.getLength_time());
                } else {
                    helper.setVisible(R.id.iv_player_icon, true);
                    helper.setVisible(R.id.iv_player_audio_icon, false);
                    helper.setText(R.id.tv_audio_time, item.getLength_time());
                }
            }
        };
        // Uses the shared loading footer; because setHomeKnowledgeData calls loadMoreEnd, the list
        // stops after one page.
        mKnowledgeAdapter.setLoadMoreView(new ListLoadMoreView());
        // Tapping an article passes its H5 URL, its title and the whole bean to the article web
        // view.
        mKnowledgeAdapter.setOnItemClickListener((adapter, view, i) -> {
            ResMediaContentListBean.DataBean bean = (ResMediaContentListBean.DataBean) adapter.getData().get(i);
            Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
            intent.putExtra("url", bean.getH5_url());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("extra_article_entity", bean);
            startToActivity(intent);
        });
        rvKnowledgeList.setAdapter(mKnowledgeAdapter);
    }

    @Override
    public void setHomeModule(final List<HomeModuleBean> list) {

    }

    /**
     * Puts to_treat_nums on the waiting badge and underway_nums on the in-progress badge. The
     * badges exist only after initView, and orderNumberBean must not be null.
     */
    @Override
    public void setHomeOrderCount(ResOrderNumberBean.DataBean orderNumberBean) {
        ALog.e("获取首页订单数量成功");
        badgeViewOrderWait.setBadgeNumber(orderNumberBean.getTo_treat_nums());
        badgeViewOnging.setBadgeNumber(orderNumberBean.getUnderway_nums());
    }

    /**
     * Replaces the rows with the new list and registers an empty load-more listener bound to the
     * list. loadMoreEnd(false) then keeps the footer visible in its end state, so no further pages
     * are requested.
     */
    @Override
    public void setHomeKnowledgeData(List<ResMediaContentListBean.DataBean> list) {
        mKnowledgeAdapter.replaceData(list);
        mKnowledgeAdapter.setOnLoadMoreListener(() -> {

        }, rvKnowledgeList);
        mKnowledgeAdapter.loadMoreEnd(false);
    }

    /**
     * A null list keeps the current pages. bannerData is stored first so clicks map to the new
     * pages, and paging is paused while setPages rebuilds them with a new BannerViewHolder per
     * page, then restarted.
     */
    @Override
    public void setBannerData(List<ResRotation.DataBean> data) {
        if (data == null) {
            return;
        }
        bannerData = data;
        banner.pause();
        banner.setPages(data, BannerViewHolder::new);
        banner.start();
    }

    /**
     * Replaces all recent-visit rows with the presenter's list.
     */
    @Override
    public void setHisVisitDoctorList(List<ResHistoryVisitDoctorListBean.DataBean> data) {
        historyVisitDoctorAdapter.replaceData(data);
    }

    @Override
    public void setHomeDepartment(List<HomeDepartmentBean> list) {

    }

    public void onRestart() {
    }

    /** The refresh's answer (or failure) also ends a pull-to-refresh. */
    @Override
    public void hideLoadingTextDialog() {
        super.hideLoadingTextDialog();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Lets the host scroll to the top and start a pull-to-refresh from code. autoRefresh shows the
     * refresh header and triggers onRefresh; nothing happens before the views are bound.
     */
    @Override
    public void delegateRefresh() {
        if (refreshLayout != null) {
            scrollView.scrollTo(0, 0);
            scrollView.smoothScrollTo(0, 0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * When the user's server-side message-notification setting is on, runs the permission check
     * again; dataBean must not be null.
     */
    @Override
    public void setUserConfig(ResUserSettingBean.DataBean dataBean) {
        if (dataBean.isIs_on_msnotify()) {
            checkNotificationPermit();
        }
    }

    /**
     * Hands the APK download to the bound DownloadService under a fixed task id. The target file
     * comes from UpdateManager using the version and size, and the two visibility flags follow
     * !isSilentDownload. Only progress matters here, to set isDownloadDone; start and completion
     * are ignored.
     */
    private void actionDownload() {


        // The path is built before the service check, so updateDataBean must already be set; both
        // callers reach this only after showUpdateInfo has stored it.
        File dir = new File(UpdateManager.get().generateApkPath(updateDataBean.getCur_virsion(), updateDataBean.getFile_size()));
        if (service == null) {

            return;
        }
        service.getService().start("update_app_task_id", updateDataBean.getApk_url(), dir, "App更新", !isSilentDownload, 203, !isSilentDownload, new BaseProgressListener() {
            @Override
            public void onProgress(long read, long all, boolean done) {
                // Only the done signal is used; the read and total byte counts are not.
                if (done) {
                    isDownloadDone = true;
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }
        });


    }

    /**
     * On first use, starts and binds DownloadService, and the download itself begins in
     * onServiceConnected; once bound, it downloads at once. Because the service is also started,
     * it keeps running after the binding ends.
     */
    private void download() {
        if (!isBounded) {
            Intent intent = new Intent(getActivity(), DownloadService.class);
            getActivity().startService(intent);
            getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);//绑定服务
        } else {
            actionDownload();
        }
    }

    /**
     * Records the update info and whether Wi-Fi is on. When a newer version exists, UpdateManager
     * is told and startDownload decides whether to fetch it; otherwise the new-version flag is
     * cleared. For example, a new version found on mobile data is only marked as notified and is
     * not downloaded.
     */
    @Override
    public void showUpdateInfo(ResCheckUpdate.DataBean dataBean) {
        updateDataBean = dataBean;
        isSilentDownload = NetworkUtil.isWifi(getActivity());
        if (dataBean.isIs_update()) {
            UpdateManager.get().setIsHasNewVersion(true);
            startDownload(dataBean);
        } else {
            UpdateManager.get().setIsHasNewVersion(false);
        }

    }

    /**
     * data must not be null. The live section stays hidden in both branches; for a non-empty list,
     * the list still gets a vertical layout manager and a new adapter holding the data.
     */
    @Override
    public void showLiveBroadcastList(List<ResLiveBroadcast.DataBean> data) {
        if (data.isEmpty()) {
            vgLive.setVisibility(View.GONE);
        } else {
            vgLive.setVisibility(View.GONE);
            LiveBroadcastAdapter adapter = new LiveBroadcastAdapter(getContext());
            listLive.setLayoutManager(new LinearLayoutManager(getActivity()));
            listLive.setAdapter(adapter);
            adapter.setNewData(data);
        }
    }

    /**
     * Each call creates and shows a new prize dialog, tagged with DialogUpdate's class name.
     */
    @Override
    public void showPrizeDialog() {
        DialogPrize dialogPrize = new DialogPrize();
        dialogPrize.show(getFragmentManager(), DialogUpdate.class.getSimpleName());

    }

    /**
     * When pop data arrives, stores true under the user's IM account key in shared preferences and
     * shows the user prize dialog with that data; a null pop shows nothing.
     */
    @Override
    public void showUserPrizeDialog(ActivityBean.PopBean data) {
        boolean userIsPrize = SharedPreUtil.getBoolean(appContext(), UserManager.get().getIMAccount(), false);
        if (data != null) {
            SharedPreUtil.putBoolean(App.getInstance(), UserManager.get().getIMAccount(), true);
            DialogUserPrize userPrize = new DialogUserPrize();
            userPrize.setData(data);
            userPrize.show(getFragmentManager(), DialogUserPrize.class.getSimpleName());
        }

    }

    /**
     * Builds at most five tab pages; for example, eight titles give five HomeTableFragments at
     * positions 0 to 4, each with its own id and name. The adapter still receives the whole title
     * bean. The pages are kept in the child fragment manager, and the tab strip is attached after
     * the adapter is set.
     */
    @Override
    public void showTabTitle(HomeTabTitleBean data) {
        int size = Math.min(data.getData().size(), 5);
        tableViewPager.setOffscreenPageLimit(size - 1);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            fragments.add(HomeTableFragment.newInstance(i, data.getData().get(i).getId(), data.getData().get(i).getName(), true));
        }
        HomeTabAdapter pagerAdapter = new HomeTabAdapter(getChildFragmentManager(), data);
        pagerAdapter.setFragments(fragments);
        tableViewPager.setAdapter(pagerAdapter);

        // This later call sets the kept off-screen page count to 2, replacing the size-based value
        // set above.
        tableViewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(tableViewPager);
    }

    /**
     * Both branches mark the update as notified; a download starts only when none has finished yet
     * and the device was on Wi-Fi at the check.
     */
    private void startDownload(ResCheckUpdate.DataBean dataBean) {
        if (isDownloadDone) {//如果下载完成-跳过下载流程
            UpdateManager.get().setHasNotifyUpdate(true);
        } else {
            UpdateManager.get().setHasNotifyUpdate(true);
            if (isSilentDownload) {
                download();
            }
        }

    }

    /**
     * Update dialog showing the version and the description bullets, cancelable only when the
     * update is not mandatory. Its right button opens the APK URL from updateDataBean with a VIEW
     * intent, so any app that handles that URL receives it.
     */
    private void showInstallDialog(ResCheckUpdate.DataBean dataBean) {
        new DialogUpdate.Builder()
                .title("发现新版本v" + dataBean.getCur_virsion())
                .content(DialogUpdate.updateDescList2Spannable(dataBean.getUpdate_description(), getResources().getDrawable(R.drawable.shape_circle_green_dot)))
                .cancelable(!dataBean.isConstraint())
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(updateDataBean.getApk_url());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                })
                .build()
                .show(getFragmentManager(), DialogUpdate.class.getSimpleName());
    }

    /**
     * Same dialog as showInstallDialog, except the right button also clears isSilentDownload
     * before opening the APK URL.
     */
    private void showDownloadDialog(ResCheckUpdate.DataBean dataBean) {
        new DialogUpdate.Builder()
                .title("发现新版本v" + dataBean.getCur_virsion())
                .content(DialogUpdate.updateDescList2Spannable(dataBean.getUpdate_description(), getResources().getDrawable(R.drawable.shape_circle_green_dot)))
                .cancelable(!dataBean.isConstraint())
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        isSilentDownload = false;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(updateDataBean.getApk_url());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                })
                .build()
                .show(getFragmentManager(), DialogUpdate.class.getSimpleName());
    }


    /**
     * A single ButterKnife handler for all the listed ids, with the switch choosing the
     * destination by view id. The knowledge-more link and the health card both need the host
     * activity to implement MainContract.View, which then switches to the knowledge tab.
     */
    @OnClick({R.id.tv_knowledge_more, R.id.iv_customer_service,
            R.id.tv_customer_service,
            R.id.ll_search,
            R.id.tv_departments_more,
            R.id.tv_live_more,
            R.id.card_search_doctor,
            R.id.ll_check,
            R.id.card_quick_inquiry,
            R.id.card_dry_eye,
            R.id.vg_health,
            R.id.card_light,
            R.id.tv_my_room,
            R.id.vg_ai,
            R.id.fl_wait_order,
            R.id.fl_order_ongoing, R.id.vg_my_cf, R.id.vg_my_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_knowledge_more:
            case R.id.vg_health:
                if (getActivity() != null) {
                    ((MainContract.View) getActivity()).switchToKnowledge();
                }
                break;
            case R.id.iv_customer_service:
                showCustomer();
                break;
            // The customer-service text only reveals the floating image; tapping that image opens
            // the hotline dialog.
            case R.id.tv_customer_service:
                ivCustomerService.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_check:
                CommonWebViewActivity.start(getActivity(), 7, true);
                break;
            case R.id.ll_search:
                // Records the entry page name in UserManager before opening the doctor search.
                UserManager.get().setInComePageName("搜索");
                goRouterUi(1, "在线问诊");
                break;
            case R.id.card_search_doctor:
                UserManager.get().setInComePageName("找医生");
                startActivity(new Intent(getActivity(), OnlineConsultActivity.class));
                break;
            case R.id.card_quick_inquiry:
                startActivity(new Intent(getActivity(), QuickInquiryActivity.class));
                break;

            case R.id.card_dry_eye:
                UserManager.get().setInComePageName("干眼专区");
                startActivity(new Intent(getActivity(), DryEyeActivity.class));
                break;
            // Opens a web page inside Flutter with an empty title and no app bar, pointed at the
            // mall base URL plus the phototherapy route.
            case R.id.card_light:
                Map<String, Object> para = new HashMap<>();
                para.put("title", "");
                para.put("show_appbar", false);
                para.put("url", App.getMallHttpBaseUrl() + "/#/phototherapy/home");
                FlutterJumpUtil.nativeJumpToFlutter("inapp_web_page", para);
                break;

            case R.id.tv_departments_more:
                UserManager.get().setInComePageName("热门科室");
                Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
                intent.putExtra("extra_show_type", 2);
                intent.putExtra("extra_target_department_name", "全部科室");
                startToActivity(intent);
                break;
            case R.id.tv_live_more:
                startActivity(new Intent(getActivity(), LiveBroadcastActivity.class));
                break;
            // ConsultListActivity gets 0 from my room, 2 from the waiting-order entry and 3 from
            // the ongoing-order entry.
            case R.id.tv_my_room://我的房间
                ConsultListActivity.starter(getActivity(), 0);
                break;
            case R.id.vg_ai:
                startActivity(new Intent(getActivity(), VolumePixelActivity.class));
                break;
            case R.id.fl_wait_order://等待就诊
                ConsultListActivity.starter(getActivity(), 2);
                break;
            case R.id.fl_order_ongoing://进行中总订单
                ConsultListActivity.starter(getActivity(), 3);
                break;
            case R.id.vg_my_cf:
                startActivity(new Intent(getActivity(), PrescriptionListActivity.class));
                break;
            case R.id.vg_my_doctor:
                startActivity(new Intent(getActivity(), MyDoctorActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * Builds a new call-confirm dialog on every tap, with the hotline, the working hours and a
     * single acknowledge button; a touch outside closes it.
     */
    private void showCustomer() {

        mDialogCallConfirm = new DialogCallConfirm.Builder().contentfirst("客服热线：").contentsecond("4000-000-000")
                .contentthird("工作时间：周一至周五 8:30~17:00  (非节假日）").confirmMenuText("知道了").outsideCancelable(true).build();
        mDialogCallConfirm.show(getFragmentManager(), DialogCallConfirm.class.getSimpleName());

    }

    /**
     * Opens the doctor search screen.
     */
    private void goRouterUi(int routerType, String titleName) {
        Intent intent = new Intent(getActivity(), DoctorSearchActivity.class);
        startActivity(intent);

    }

    /**
     * Reloads the home data and the live list, and requests tab titles with 0 instead of the 1
     * used on first load, then hides the customer-service image.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
        mPresenter.getLiveBroadcastList();
        mPresenter.getTableTitle(0);
        checkUpdate();
    }

    /**
     * An inner, non-static class so it can use the fragment's layout inflater; setBannerData
     * creates instances through BannerViewHolder::new.
     */
    public class BannerViewHolder implements MZViewHolder<ResRotation.DataBean> {
        private ImageView mImageView;

        /**
         * Inflates the banner page without a parent and keeps its image view for onBind; the
         * NiceImageView found there is used only as a plain ImageView.
         */
        @Override
        public View createView(Context context) {
            //返回页面布局
            View view = getLayoutInflater().inflate(R.layout.layout_banner_item, null, false);
            mImageView = (NiceImageView) view.findViewById(R.id.iv_pic);
            return view;
        }

        /**
         * Loads the page image centre-cropped, with the shared placeholder shown while loading and
         * on error.
         */
        @Override
        public void onBind(Context context, int position, ResRotation.DataBean data) {
            //绑定数据
            Glide.with(context)
                    .load(data.getImage())
                    .placeholder(R.drawable.shape_common_picture_placeholder)
                    .error(R.drawable.shape_common_picture_placeholder)
                    .transform(new CenterCrop())
                    .into(mImageView);

        }
    }
}
