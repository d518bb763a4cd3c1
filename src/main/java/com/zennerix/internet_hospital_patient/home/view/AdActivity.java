/*
 * Shows a full-screen splash ad for five seconds and then closes itself, either by timer, by the
 * skip label or after the ad is tapped. initData takes the ad entity from the presenter and shows
 * the poster only when it has an image URL. It also asks the presenter for the ad again.
 * showPoster prefers a locally stored image file and falls back to loading the remote URL with
 * Glide, then starts the countdown. onClick turns the entity's page type and detail flag into
 * either an in-app web link, a raw link or a native screen, and then reports the tap through the
 * presenter.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.home.contract.AdContract;
import com.zennerix.internet_hospital_patient.home.presenter.AdPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.SharedPreUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

public class AdActivity extends MVPActivityImpl<AdContract.Presenter> implements AdContract.View {

    /**
     * Assigned by AdActivity_ViewBinding from R.id.iv_ad and R.id.tv_count_down; both views also
     * forward their clicks to onClick.
     */
    ImageView ivAd;
    TextView tvCountDown;
    /**
     * Kept so onDestroy can cancel a running countdown; onFinish clears it itself, so a finished
     * timer is not cancelled again.
     */
    private CountDownTimer countDownTimer;
    private ResRotation.DataBean mAdEntity;

    @Override
    protected AdContract.Presenter createPresenter() {
        return new AdPresenter();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The presenter must return a non-null entity here, since getImage() and later onClick
        // read it without a null check.
        mAdEntity = mPresenter.getAdEntity();
        if (!TextUtils.isEmpty(mAdEntity.getImage())) {
            showPoster();
        }else{
            finish();
        }
        // Runs on both branches, including right after finish(), because finish() only schedules
        // the close and does not stop this method.
        mPresenter.getAd();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void configureStatusBar() {
    }

    private void showPoster() {
        // Reads the path of a locally stored poster from shared preferences; when that file does
        // not exist, the else branch loads the entity's image URL instead.
        String path = SharedPreUtil.getString(App.getInstance(), "ad_image_path", "");
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file.getPath());
                Bitmap bit;
                try {
                    // The finally block closes the stream whether decoding returns or throws; a
                    // failed close is only logged and the decoded bitmap is still used.
                    bit = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ivAd.setBackground(new BitmapDrawable(getResources(), bit));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Glide.with(App.getInstance())
                        .load(mAdEntity.getImage())
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop())
                        .into(ivAd);
            }
        } else {
            Glide.with(App.getInstance())
                    .load(mAdEntity.getImage())
                    .placeholder(R.drawable.shape_common_picture_placeholder)
                    .error(R.drawable.shape_common_picture_placeholder)
                    .transform(new CenterCrop())
                    .into(ivAd);
        }

        // Runs for 5000 ms and ticks every 1000 ms, and it is started whichever image source was
        // used.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds. For example, 4998 ms gives 4 + 1
                // = 5 and 980 ms gives 0 + 1 = 1, so the label counts 5 down to 1.
                int countDown = (int) (millisUntilFinished / 1000 + 1);
                tvCountDown.setText(countDown + " 跳过");
            }

            @Override
            public void onFinish() {
                // Cleared before finish() so onDestroy sees no timer left to cancel.
                countDownTimer = null;
                finish();
                overridePendingTransition(R.anim.jrmf_rp_slide_right_in, R.anim.jrmf_rp_slide_right_in);
            }
        };
        countDownTimer.start();

    }

    /**
     * 回收资源
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from firing on a destroyed activity, where they
            // would touch tvCountDown or call finish() again.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Type 3 leaves the switch at once, so no navigation happens and no rotation
                // statistic is sent; only the click tracking after the switch still runs.
                if (mAdEntity.getPage_type() == 3) {
                    break;
                }
                String jumpUrl = "";
                // The detail flag is checked before page types 1 and 2, so a poster with a detail
                // page always opens that page and ignores its own jump settings.
                if (mAdEntity.has_detail()) {
                    String baseUrl = SharedPreUtil.getString(this, "httpBaseUrlSpKey", "https://api.hospital.example");
                    String url = baseUrl + "html5/#/pages/poster/detail?id=" + mAdEntity.getId();
                    try {
                        // The whole detail URL is URL-encoded so that its own '?' and '#' stay
                        // inside the single url parameter of the in-app web scheme; on an encoding
                        // error jumpUrl stays empty and nothing opens.
                        jumpUrl = "ih://patient/web?url=" + URLEncoder.encode(url, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mAdEntity.getPage_type() == 1) {
                    jumpUrl = mAdEntity.getJump_url();
                    // An empty jump URL exits the switch like type 3, so the statistic is skipped.
                    if (jumpUrl == null || "".equals(jumpUrl)) {
                        break;
                    } else {
                        // Only http(s) links are wrapped for the in-app web page; any other link
                        // is used unchanged as a URI below.
                        if (jumpUrl.startsWith("http")) {
                            try {
                                jumpUrl = "ih://patient/web?url=" + URLEncoder.encode(jumpUrl, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (mAdEntity.getPage_type() == 2) {
                    // Type 2 navigates natively and leaves jumpUrl empty, so the intent block
                    // below is skipped. A non-zero action id wins over the class name, and if
                    // neither is set nothing opens but the statistic is still sent.
                    int actionId = mAdEntity.getAction_android();
                    if (actionId != 0) {
                        ActivityRoute.goByAction(this, actionId, mAdEntity.getPage_param());
                    } else if (!TextUtils.isEmpty(mAdEntity.getPage_android())) {
                        ActivityRoute.goByClassName(this, mAdEntity.getPage_android());
                    }
                }
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Uri uri_web = Uri.parse(jumpUrl);
                    Intent intent_QQ_web = new Intent();
                    intent_QQ_web.setAction(Intent.ACTION_VIEW);
                    intent_QQ_web.setData(uri_web);
                    // The intent is started only when at least one activity resolves it, so a URI
                    // with no handler does nothing instead of throwing.
                    List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent_QQ_web,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if (list != null && list.size() > 0) {
                        startActivity(intent_QQ_web);
                    }
                }
                // Reached for the detail page, for type 1 with a link and for type 2, but not when
                // the code breaks out early.
                mPresenter.statisticsRotation(mAdEntity.getId());
                break;
            case R.id.tv_count_down:
                // Skipping closes at once without the slide transition used when the timer ends.
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
