/*
 * Shows the payment screen for one order, with a countdown of the time left to pay. The static
 * start helpers skip this screen and open the result screen when the amount parses to zero;
 * otherwise initData reads the order id, order type, prescription id, amount and back flag from
 * the intent. Each onResume asks the presenter to check the order after 500 ms, and refresh then
 * restarts a one-second countdown or, when no time remains, jumpToResult reports a timeout. Submit
 * sends the chosen payment option to the presenter, and back asks for confirmation before
 * dispatchBack leaves. The countdown subscription is shared by startCount and stopCount and is
 * disposed when the activity finishes or is destroyed.
 */
package com.zennerix.internet_hospital_patient.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;
import com.zennerix.internet_hospital_patient.pay.contract.PayContract;
import com.zennerix.internet_hospital_patient.pay.presenter.PayPresenter;
import com.evnonor.framework.base.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 功    能：支付页面
 */
public class PayActivity extends MVPActivityImpl<PayContract.Presenter> implements PayContract.View {

    /**
     * Filled in by PayActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
     * null by its unbind. tvMinute1 shows the tens digit of the minutes, tvMinute2 the units
     * digit, and tvSecond1 and tvSecond2 do the same for seconds.
     */
    TextView tvMinute1;
    TextView tvMinute2;
    TextView tvSecond1;
    TextView tvSecond2;
    TextView tvMoney;
    TextView tvWechatPay;
    TextView tvAliPay;
    Button btnSubmit;
    LinearLayout llCountDown;

    private int orderId;
    private int orderType;

    private int prescriptionId;

    /**
     * The running countdown, if any. refresh calls stopCount before startCount, so only one
     * countdown updates the digits at a time.
     */
    private Disposable subscription;

    /**
     * 支付参数
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_PRESCRIPTION_ID = "extra_prescription_id";
    public static final String EXTRA_PAY_MONEY = "extra_pay_money";
    public static final String EXTRA_CAN_BACK = "extra_can_back";

    /**
     * When money parses to zero, for example "0.00", the result screen opens with result 1 and
     * this screen never opens. A null or unparsable amount throws, the exception is swallowed, and
     * payment opens as usual. A requestCode of -1 means no result is wanted. This overload sets no
     * EXTRA_CAN_BACK, so initData reads false.
     */
    public static void start(Activity context, int orderType, int orderId, int prescription_id, String money, int requestCode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PRESCRIPTION_ID, prescription_id);
        intent.putExtra(EXTRA_PAY_MONEY, money);

        try {
            float v = Float.parseFloat(money);
            if (v == 0) {
                PayResultActivity.start(context, orderType, orderId, money, 1);
                return;
            }
        } catch (Exception ignored) {
        }

        if (requestCode != -1) {
            context.startActivityForResult(intent, requestCode);
        } else
            context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also stores canBack, which dispatchBack reads to decide
     * whether giving up only finishes this screen.
     */
    public static void start(Activity context, int orderType, int orderId, int prescription_id, String money, int requestCode, boolean canBack) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PRESCRIPTION_ID, prescription_id);
        intent.putExtra(EXTRA_PAY_MONEY, money);

        intent.putExtra(EXTRA_CAN_BACK, canBack);

        try {
            float v = Float.parseFloat(money);
            if (v == 0) {
                //跳转到支付结果页
                PayResultActivity.start(context, orderType, orderId, money, 1);
                return;
            }
        } catch (Exception ignored) {
        }

        if (requestCode != -1) {
            context.startActivityForResult(intent, requestCode);
        } else
            context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on a view runs the check on the main thread half a second later, and it repeats
        // on every return to the foreground.
        btnSubmit.postDelayed(() -> mPresenter.checkOrder(orderId, orderType), 500);
    }

    /**
     * When true, back leaves at once without the confirmation dialog.
     */
    private boolean isChecking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvWechatPay.setSelected(true);
        setTitleText("支付方式");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        orderType = intent.getIntExtra(EXTRA_ORDER_TYPE, 0);
        prescriptionId = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ID, 0);
        money = intent.getStringExtra(EXTRA_PAY_MONEY);

        // Defaults to false when the extra is absent.
        canFinish = intent.getBooleanExtra(EXTRA_CAN_BACK, false);

        tvMoney.setText("¥ " + money);

        llCountDown.setVisibility(View.VISIBLE);
        tvAliPay.setSelected(false);
        tvWechatPay.setSelected(true);
    }

    @Override
    protected PayContract.Presenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * Emits 0, 1, 2, … once a second from a computation worker, with the first value at once.
     * takeWhile passes values while the counter is at most time. With time = 3, the values 0 to 3
     * show 3, 2, 1 and 0 seconds left, and value 4 completes the stream. The digits are updated on
     * the main thread.
     */
    private void startCount(long time) {
        subscription = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> emitter) throws Exception {
                // The worker is disposed only from inside run, once the emitter reports disposed.
                // After takeWhile completes or stopCount disposes the stream, the next tick stops
                // the worker.
                Scheduler.Worker worker = Schedulers.computation().createWorker();
                worker.schedulePeriodically(new Runnable() {
                    long counter;

                    @Override
                    public void run() {
                        try {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(counter++);
                            } else {
                                worker.dispose();
                                emitter.onComplete();
                            }
                        } catch (Throwable t) {
                            // The finally block delivers onError even if disposing the worker
                            // throws.
                            try {
                                worker.dispose();
                            } finally {
                                emitter.onError(t);
                            }
                        }
                    }
                }, 0, 1, TimeUnit.SECONDS);

            }
        }).takeWhile(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return time >= aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks can still arrive after unbind has cleared the views, so they are dropped.
                if (tvMinute1 == null)
                    return;
                // Example: time = 125 and aLong = 0 give v = 125. Then 125 % 60 = 5 gives second
                // digits 0 and 5, and 125 / 60 = 2 gives minute digits 0 and 2, so the screen
                // shows 02:05.
                long v = time - aLong;
                int temp = (int) (v % 60);
                int second1 = temp % 10;
                int second2 = temp / 10;

                temp = (int) (v / 60);
                int minute1 = temp % 10;
                int minute2 = temp / 10;

                tvMinute1.setText(minute2 + "");
                tvMinute2.setText(minute1 + "");
                tvSecond1.setText(second2 + "");
                tvSecond2.setText(second1 + "");
            }
        });
    }


    /**
     * Nulling the field makes a second call do nothing.
     */
    private void stopCount() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Receives clicks from the four views wired by the binding class. The two payment-option views
     * act as a pair, so selecting one clears the other.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_pay:
                tvWechatPay.setSelected(true);
                tvAliPay.setSelected(false);
                break;
            case R.id.tv_ali_pay:
                tvAliPay.setSelected(true);
                tvWechatPay.setSelected(false);
                break;
            case R.id.btn_submit:
                // Prescription purchases go through checkOrder2, which also needs prescriptionId,
                // and every other order type goes to pay. The last argument is 0 when tvWechatPay
                // is selected and 1 otherwise.
                if (orderType == Mapping.PayType.BUY_PRESCRIPTION.getCode()) {
                    mPresenter.checkOrder2(prescriptionId, orderId, orderType, tvWechatPay.isSelected() ? 0 : 1);
                } else {
                    mPresenter.pay(orderId, orderType, tvWechatPay.isSelected() ? 0 : 1);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 跳转到支付结果页面
     *
     * @param resultCode 支付结果
     */
    @Override
    public void jumpToResult(int resultCode) {

        // The result screen starts and this activity finishes right away, while the loading dialog
        // is hidden two seconds later.
        tvAliPay.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingTextDialog();
            }
        }, 2000);

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_PAY_MONEY, money);
        // Result codes used in this class are 1 for a zero amount and 3 for a timeout.
        intent.putExtra("extra_pay_result", resultCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void refresh(long timeRemain) {
        // Zero or negative remaining time counts as a timeout, result 3.
        if (timeRemain <= 0) {
            // 支付超时
            jumpToResult(3);
            return;
        }
        // Disposing the old countdown first keeps repeated refresh calls from stacking timers.
        stopCount();
        startCount(timeRemain);
        setTitleText("支付方式");
    }

    @Override
    public void showDialog() {
        // Tells the user the medicine is no longer on sale and can't be bought; the alert can also
        // be closed by tapping outside it.
        new DialogAlert.Builder()
                .content("药品已下架，暂时无法购买")
                .confirmMenuText("知道了")
                .outsideCancelable(true)
                .build()
                .show(getSupportFragmentManager(), DialogAlert.class.getSimpleName());
    }

    private boolean canFinish;

    @Override
    public void onBackPressed() {
        if (isChecking) {
            super.onBackPressed();
            return;
        }
        // Only the left ("give up payment") button is overridden, and it leads to dispatchBack.
        new DialogConfirm.Builder()
                .title("确定放弃支付吗")
                .content("订单需要30分钟内完成支付，否则订单将自动取消")
                .negativeMenuText("放弃支付")
                .positiveMenuText("继续支付")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonLeft(View v) {
                        super.buttonLeft(v);
                        dispatchBack();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * With canFinish set, this screen simply finishes. Otherwise MainActivity opens first, then
     * the order detail screen chosen by orderType: prescription detail, question consultation
     * order for platform advisory orders, or consult detail for any other type. Each one receives
     * orderId under "extra_order_id".
     */
    private void dispatchBack() {
        if (canFinish) {
            finish();
            return;
        }
        //判断是问诊费还是处方购药费
        startToActivity(new Intent(this, MainActivity.class));
        if (orderType == Mapping.PayType.BUY_PRESCRIPTION.getCode()) {
            Intent intent = new Intent(this, PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            startActivity(intent);
        } else if (orderType == Mapping.PayType.ADVISORY_PLATFORM.getCode()) {
            Intent intent = new Intent(getActivity(), QuestionConsultationOrderActivity.class);
            intent.putExtra("extra_order_id", orderId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A plain pause keeps the countdown running, and only finishing stops it here.
        if (isFinishing()) {
            stopCount();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed as well, so none are delivered after destroy.
        stopCount();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    private String money;
    /**
     * MyHandler holds the activity only through a weak reference, so queued messages don't keep it
     * in memory. handleMessage is empty.
     */
    private MyHandler mHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        private WeakReference reference;

        public MyHandler(Context context) {
            reference = new WeakReference(context);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
