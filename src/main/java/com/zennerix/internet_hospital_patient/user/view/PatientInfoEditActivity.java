/*
 * Form screen for adding or editing one patient record. initData reads the patient id from the
 * intent: a positive id selects edit mode and asks the presenter to load the record, which comes
 * back through setData; zero or no id selects add mode, where saving stays disabled until the
 * agreement line is ticked. A watcher on the ID number field fills in birthday and gender and
 * shows or hides the guardian section. onClick opens the pickers, confirms deletion, or calls
 * checkAndSave, which validates the fields in a fixed order and passes a ReqUpdatePatientInfoBean
 * to presenter.save. isEdit, isFillSix and mData are shared across these steps, and onSaveSucceed
 * hands the saved patient back to the caller.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdatePatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatYearUtil;
import com.zennerix.internet_hospital_patient.common.widget.CustomLinkMovementMethod;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogDatePicker;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogOptionPicker;
import com.zennerix.internet_hospital_patient.common.widget.dialog.dialogregionpicker.DialogRegionPicker;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.user.contract.PatientEditContract;
import com.zennerix.internet_hospital_patient.user.presenter.PatientEditPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DateUtil;
import com.evnonor.framework.util.ValidateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Package:com.zennerix.internet_hospital_patient.user.view
 * FileName：PatientInfoEditActivity
 */
public class PatientInfoEditActivity extends MVPActivityImpl<PatientEditContract.Presenter> implements PatientEditContract.View, OnTimeSelectListener {

    /**
     * Intent key for the patient id; initData reads it with getLongExtra and narrows the value to
     * int.
     */
    public static final String EXTRA_PATIENT_ID = "extra_patient_info";

    /**
     * Result key under which onSaveSucceed returns the saved patient bean to the caller.
     */
    public static final String RESULT_PATIENT = "result_patient";

    LinearLayout llInfo;
    View dividerCardNumber;
    View dividerNation;
    Button btnDelete;
    Button btnSave;
    Button btnTypeDelete;
    LinearLayout rlEditButton;
    RelativeLayout rlCardNumber;
    RelativeLayout rlNation;
    /**
     * Guardian section, visible only while the patient counts as under six years old.
     */
    LinearLayout rlGuardian;
    TextView tvRelation;
    EditText edtName;
    EditText edtIdCard;
    EditText edtPhone;
    EditText edtDetailAddress;
    TextView tvGender;
    TextView tvBirthday;
    TextView tvRegion;
    TextView tvNation;
    ViewGroup rootView;
    ViewGroup scrollView;
    TextView tvCardType;
    TextView tvLabelDetailAddress;
    TextView tvLabelRegion;
    TextView tvLabelBirthday;
    TextView tvLabelIdCard;
    TextView tvLabelGender;
    TextView tvLabelPhone;
    TextView tvLabelName;
    TextView tvLabelRelation;
    TextView tvLabelNation;
    EditText edtGuardianName;
    TextView edtGuardianIdCard;
    TextView tvContract;

    RelativeLayout rlNotice;

    private DialogDatePicker dialogDatePicker;
    private DialogOptionPicker dialogGenderPicker;
    private DialogOptionPicker dialogCardTypePicker;
    private DialogOptionPicker dialogNationPicker;
    /**
     * The relation, nation and region pickers are created on their first click in onClick and
     * reused after that.
     */
    private DialogRegionPicker dialogRegionPicker;
    private DialogOptionPicker dialogRelationPicker;
    private InputFilter numberEngFilter;

    /**
     * True when a positive id arrived; it picks the title, the button layout, the agreement line
     * and the field locks in setData.
     */
    private boolean isEdit = false;
    /**
     * Passed unchanged to presenter.save, so it stays 0 when adding a new patient.
     */
    private int patientId = 0;
    /**
     * Certificate type from the loaded record; setData treats 1 as an ID card and locks most
     * fields for any other value.
     */
    private int numType = 0;
    /**
     * True means the patient counts as at least six, so checkAndSave skips the guardian checks and
     * sends no guardian data; initData, the ID watcher and setData all rewrite it.
     */
    private boolean isFillSix = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patient_info_edit;
    }

    @Override
    protected PatientEditContract.Presenter createPresenter() {
        return new PatientEditPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // setText in setData also fires this watcher, not just typing, so loaded ID numbers run
        // through the same derivation.
        edtIdCard.addTextChangedListener(mOnIdCardTextChange);
        rlNotice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // A missing extra defaults to 0, which lands in the add branch below.
        patientId = (int) intent.getLongExtra(EXTRA_PATIENT_ID, 0);
        if (patientId <= 0) {
            isEdit = false;
            setTitleText("添加就诊人");
            btnSave.setVisibility(View.VISIBLE);
            btnTypeDelete.setVisibility(View.GONE);
            rlEditButton.setVisibility(View.GONE);
            // Until an 18-digit ID number says otherwise, a new patient is treated as six or
            // older, so no guardian is required.
            isFillSix = true;
        } else {
            isEdit = true;
            setTitleText("编辑就诊人");
            mPresenter.loadPatientDetailById(patientId);
        }
        // Must run after isEdit is set, because it branches on it.
        initContractState();
    }

    /**
     * In add mode this builds the clickable agreement text and disables save; onClick on
     * tv_contract then toggles the selected state and the enabled flag together.
     */
    private void initContractState() {
        if (isEdit) {
            tvContract.setVisibility(View.GONE);
        } else {
            tvContract.setVisibility(View.VISIBLE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startToActivity(new Intent(PatientInfoEditActivity.this.getActivity(), CommonWebViewActivity.class));

                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);

                }

                // Left empty so ClickableSpan's default link colour and underline are not applied;
                // the colour comes from the ForegroundColorSpan instead.
                @Override
                public void updateDrawState(TextPaint ds) {

                }
            };
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_1EBEA0));

            SpannableString span = new SpannableString("同意 用户协议");
            // Range 3 to 7 skips the two leading characters and the space, covering exactly the
            // four characters of the agreement title.
            span.setSpan(foregroundSpan, 3, 3 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(clickableSpan, 3, 3 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContract.setSelected(false);
            btnSave.setEnabled(false);
            tvContract.setOnTouchListener(CustomLinkMovementMethod.getInstance());
            tvContract.setText(span);
        }
    }

    /**
     * Applies the same add-mode button layout as the first branch of initData, and does nothing in
     * edit mode.
     */
    private void initButtonState() {
        if (!isEdit) {
            btnSave.setVisibility(View.VISIBLE);
            btnTypeDelete.setVisibility(View.GONE);
            rlEditButton.setVisibility(View.GONE);
        }
    }

    private TextWatcher mOnIdCardTextChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before the length checks, and masked numbers containing '*' are
            // ignored, so loaded masked values do not overwrite birthday or gender.
            String idCardNumber = edtIdCard.getText().toString().replace(" ", "");
            if (!idCardNumber.contains("*")) {
                if (idCardNumber.length() == 18) {
                    // For 18 characters, positions 6 to 13 hold yyyyMMdd; for example, digits
                    // "20150307" there become "2015-03-07".
                    String year = idCardNumber.substring(6, 10);
                    String month = idCardNumber.substring(10, 12);
                    String day = idCardNumber.substring(12, 14);
                    tvBirthday.setText(year + "-" + month + "-" + day);
                    // The character at index 16 decides gender: even means female, odd means male.
                    // A non-digit there makes parseInt throw NumberFormatException.
                    int temp = Integer.parseInt(idCardNumber.substring(16, 17));
                    if (Integer.valueOf(temp) % 2 == 0) {
                        tvGender.setText("女");
                    } else {
                        tvGender.setText("男");
                    }
                    // At six or over the guardian section is hidden and isFillSix is set; below
                    // six it is shown and guardian checks become required.
                    if (FormatYearUtil.countAge(idCardNumber) >= 6) {
                        rlGuardian.setVisibility(View.GONE);
                        isFillSix = true;
                    } else {
                        rlGuardian.setVisibility(View.VISIBLE);
                        isFillSix = false;
                    }

                } else if (idCardNumber.length() >= 17 || idCardNumber.length() <= 14) {
                    if (idCardNumber.length() >= 14 || idCardNumber.length() <= 6) {
                        rlGuardian.setVisibility(View.GONE);
                    } else {
                        tvBirthday.setText(null);
                    }
                } else {
                    tvGender.setText(null);
                }
            }
        }
    };

    /**
     * Dispatches by view id. The tracking call at the end runs for every id, including unmatched
     * ones.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_relation:
                if (dialogRelationPicker == null) {
                    dialogRelationPicker = new DialogOptionPicker();
                    List<CharSequence> dataList = new ArrayList<>();
                    for (Mapping.Relations value : Mapping.Relations.values()) {
                        dataList.add(value.getName());
                    }
                    dialogRelationPicker.setData(dataList);
                    dialogRelationPicker.setTitle("选择关系");
                    dialogRelationPicker.setDefaultShowSize(dataList.size());
                    dialogRelationPicker.setOnItemSelectedListener(new DialogOptionPicker.OnItemSelectedListener() {
                        @Override
                        public void onSelected(List<CharSequence> data, int selectedIndex) {
                            // The selected index is mapped back into Relations.values(), so the
                            // list order must match the enum order built above.
                            tvRelation.setText(Mapping.Relations.values()[selectedIndex].getName());
                        }

                        @Override
                        public void onNothingSelected() {
                            dialogRelationPicker.dismiss();
                        }
                    });
                }
                dialogRelationPicker.show(getSupportFragmentManager(), dialogRelationPicker.getClass().getSimpleName());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Both delete buttons share one confirmation dialog, and presenter.deletePatient runs
            // only from the right-hand button.
            case R.id.btn_type_delete:
            case R.id.btn_delete:
                new DialogConfirm.Builder()
                        .content("删除就诊人后可能导致与医生会话框异常，确认要删除吗？")
                        .contentSecond("(请谨慎操作)")
                        .negativeMenuText("取消删除")
                        .positiveMenuText("确认删除")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonLeft(view);
                                mPresenter.deletePatient();
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;

            case R.id.btn_save_edit:
            case R.id.btn_save:
                // mData is null in add mode or before the detail has loaded, and checkAndSave then
                // treats the record as new.
                checkAndSave(mData);
                break;
            case R.id.tv_card_type:
                // Nothing happens while the card type picker has not been assigned.
                if (dialogCardTypePicker != null)
                dialogCardTypePicker.show(getSupportFragmentManager(), DialogOptionPicker.class.getSimpleName());
                break;
            case R.id.tv_nation:
                if (dialogNationPicker == null) {
                    dialogNationPicker = new DialogOptionPicker();
                    String nationData = "汉族、满族、蒙古族、回族、藏族、维吾尔族、苗族、彝族、壮族、布依族、侗族、瑶族、白族、土家族、哈尼族、哈萨克族、傣族、黎族、僳僳族、佤族、畲族、高山族、拉祜族、水族、东乡族、纳西族、景颇族、柯尔克孜族、土族、达斡尔族、仫佬族、羌族、布朗族、撒拉族、毛南族、仡佬族、锡伯族、阿昌族、普米族、朝鲜族、塔吉克族、怒族、乌孜别克族、俄罗斯族、鄂温克族、德昂族、保安族、裕固族、京族、塔塔尔族、独龙族、鄂伦春族、赫哲族、门巴族、珞巴族、基诺族";
                    // The list is split on the enumeration comma; Arrays.asList gives a fixed-size
                    // list backed by the array.
                    String[] split = nationData.split("、");
                    List<CharSequence> data = Arrays.asList(split);
                    dialogNationPicker.setData(data);
                    dialogNationPicker.setOnItemSelectedListener(new DialogOptionPicker.OnItemSelectedListener() {
                        @Override
                        public void onSelected(List<CharSequence> data, int selectedIndex) {
                            tvNation.setText(data.get(selectedIndex));
                        }

                        @Override
                        public void onNothingSelected() {
                            dialogNationPicker.dismiss();
                        }
                    });
                }
                dialogNationPicker.show(getSupportFragmentManager(), dialogNationPicker.getClass().getSimpleName());
                break;
            case R.id.tv_region:
                if (dialogRegionPicker == null) {
                    dialogRegionPicker = new DialogRegionPicker();
                    dialogRegionPicker.setOnAddressSelecteListener(new DialogRegionPicker.OnAddressSelectListener() {
                        @Override
                        public void onSelect(String province, String city, String county) {
                            // The region is stored as "province-city-county"; checkAndSave later
                            // splits it on '-' and expects exactly three parts.
                            tvRegion.setText(province + "-" + city + "-" + county);
                        }
                    });
                }
                dialogRegionPicker.showPickerView(this, rootView);
                break;
            case R.id.tv_contract:
                // Selection state and the enabled flag of the save button are kept in step, so
                // ticking the agreement is what enables saving.
                if (tvContract.isSelected()) {
                    tvContract.setSelected(false);
                    btnSave.setEnabled(false);
                } else {
                    tvContract.setSelected(true);
                    btnSave.setEnabled(true);
                }
                break;
            default:

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Passing true shows the nation divider, and false hides it.
     */
    private void hideNationInput(boolean isShow) {
        dividerNation.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void hideIdCardInput(boolean hide) {
        // Passing true shows the card number row and its divider, and false hides them.
        rlCardNumber.setVisibility(hide ? View.VISIBLE : View.GONE);
        dividerCardNumber.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * A '*' marks a masked value loaded from the server; such values skip format checks and are
     * not sent back.
     */
    private boolean isSensitive(String contents) {
        return contents.contains("*");
    }

    /**
     * Each check, on failure, shows a toast, scrolls to the field where it can, and returns; the
     * request is built only when every check passes.
     */
    private void checkAndSave(ResPatientInfoBean.DataBean data) {

        String relation = tvRelation.getText().toString().trim();
        if (TextUtils.isEmpty(relation)) {
            showToast("请选择就诊人关系");
            scrollToView(tvRelation);
            return;
        }
        String userName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入姓名");
            scrollToView(edtName);
            return;
        }
        String idCard = edtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            scrollToView(edtIdCard);
            return;
        } else {
            if (!isSensitive(idCard)) {
                if (!ValidateUtil.cardCodeVerifySimple(idCard)) {
                    showToast("请输入正确的身份证号码");
                    scrollToView(edtIdCard);
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(tvGender.getText().toString())) {
            showToast("请选择性别");
            scrollToView(tvGender);
            return;
        }
        String birthday = tvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择出生日期");
            scrollToView(tvBirthday);
            return;
        }

        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话号码");
            scrollToView(edtPhone);
            return;
        }
        // Only the length is checked: any 11-character value passes, including a masked one, which
        // is then left out at the phone step below.
        if (phone.length() != 11) {
            showToast("手机号码格式不正确");
            scrollToView(edtPhone);
            return;
        }
        String region = tvRegion.getText().toString().trim();
        if (TextUtils.isEmpty(region)) {
            showToast("请选择所在地区");
            scrollToView(tvRegion);
            return;
        }

        //未满6周岁时检查监护人信息
        String guardianIdCard = edtGuardianIdCard.getText().toString().trim();
        String guardianName = edtGuardianName.getText().toString().trim();
        if (!isFillSix) {
            if (TextUtils.isEmpty(guardianName)) {
                showToast("请输入监护人姓名");
                scrollToView(edtGuardianName);
                return;
            }
            if (TextUtils.isEmpty(guardianIdCard)) {
                showToast("请输入监护人身份证号码");
                scrollToView(edtGuardianIdCard);
                return;
            }
            if (!isSensitive(guardianIdCard)) {
                // A 17-character guardian number is rejected here, before the checksum and age
                // checks.
                if (guardianIdCard.length() < 18) {
                    showToast("请输入监护人18位的身份证号码");
                    return;
                }
                if (!ValidateUtil.cardCodeVerifySimple(guardianIdCard)) {
                    showToast("请输入监护人正确的身份证号码");
                    return;
                }
                if (FormatYearUtil.countAge(guardianIdCard) < 18) {
                    showToast("监护人须年满18周岁");
                    return;
                }
            }
        }
        ReqUpdatePatientInfoBean bean = new ReqUpdatePatientInfoBean();
        bean.setName(userName);
        bean.setBirth_date(birthday);
        // A name part containing '-' gives more than three pieces and aborts the save with a
        // toast.
        String[] strings = region.split("-");

        if (strings.length == 3) {
            bean.setProvince(strings[0]);
            bean.setCity(strings[1]);
            bean.setDistrict(strings[2]);
        } else {
            showToast("地址格式错误");
            return;
        }
        // Any text other than the male label maps to FEMALE; an empty gender was already rejected
        // above.
        Mapping.Gender gender = "男".equals(tvGender.getText().toString()) ? Mapping.Gender.MALE : Mapping.Gender.FEMALE;

        bean.setGender(gender.getCode());
        // The ID number is sent for new or unmatched patients; for matched ones it is sent only if
        // the user replaced the masked value.
        if (data != null) {
            if (!data.isIs_match()) {
                bean.setId_card_number(idCard);
            } else {
                if (!isSensitive(idCard)) {
                    bean.setId_card_number(idCard);
                }
            }
        } else {
            bean.setId_card_number(idCard);
        }
        if (!isSensitive(phone)) {
            bean.setPhone_num(phone);
        }
        // Maps the displayed relation name back to its code.
        bean.setRelation(Mapping.Relations.findByName(relation).getCode());

        /**
         * 未满6周岁的，需要添加监护人信息
         */
        if (!isFillSix) {
            // For an existing record, guardian data is sent only when none was stored; a stored
            // guardian is locked in setData and is not resent.
            if (data != null) {
                if (TextUtils.isEmpty(data.getGuardian_name())) {
                    bean.setGuardian_id_card_number(guardianIdCard);
                    bean.setGuardian_name(guardianName);
                }
            } else {
                bean.setGuardian_id_card_number(guardianIdCard);
                bean.setGuardian_name(guardianName);
            }

        }
        // patientId is 0 in add mode, which is how an insert is told apart from an update.
        mPresenter.save(bean, patientId);
    }


    private boolean isNeedNationInput() {
        // True only once the card type picker exists and its selected index is 0 or below.
        return dialogCardTypePicker != null && dialogCardTypePicker.getSelectedItem() <= 0;
    }

    private void scrollToView(View view) {
        // getTop is relative to the view's direct parent, so the scroll lands exactly only for
        // direct children of the scrolled content.
        scrollView.scrollTo(0, view.getTop());
        view.requestFocus();
    }

    /**
     * Latest loaded record, null until setData runs; checkAndSave uses it to decide which masked
     * or stored values to send.
     */
    ResPatientInfoBean.DataBean mData;

    @Override
    public void setData(ResPatientInfoBean.DataBean data) {

        mData = data;

        if (isEdit) {
            numType = data.getCertificate_type();
            tvLabelIdCard.setText(data.getCertificate_type_show());
            // The agreement line is hidden in edit mode, so save is enabled here; the single save
            // button is hidden in favour of the edit button row or the type delete button.
            btnSave.setEnabled(true);
            btnSave.setVisibility(View.GONE);
            Log.e("11111110", String.valueOf(numType));
            if (numType == 1) {
                //是身份证类型
                //判断是否是直接匹配的，匹配的话 姓名身份证号不可编辑
                if (data.isIs_match()) {
                    edtName.setEnabled(false);
                    edtIdCard.setEnabled(false);
                }
                rlEditButton.setVisibility(View.VISIBLE);
                btnTypeDelete.setVisibility(View.GONE);
            } else {
                //不是身份证类型
                rlEditButton.setVisibility(View.GONE);
                btnTypeDelete.setVisibility(View.VISIBLE);
                tvRelation.setEnabled(false);
                edtName.setEnabled(false);
                edtIdCard.setEnabled(false);
                edtPhone.setEnabled(false);
                tvRegion.setEnabled(false);
            }
        }
        // An existing guardian locks both guardian fields in either mode.
        if (!TextUtils.isEmpty(data.getGuardian_name())) {
            edtGuardianIdCard.setEnabled(false);
            edtGuardianName.setEnabled(false);
        }
        tvRelation.setText(data.getRelation_show());
        edtName.setText(data.getName());
        edtIdCard.setText(data.getId_card_number());
        edtPhone.setText(data.getPhone_num());

        tvBirthday.setText(data.getBirth_date());
        tvRegion.setText(data.getProvince() + "-" + data.getCity() + "-" + data.getDistrict());
        tvGender.setText(data.getGender_show());
        //6岁以上去除监护人
        if (getCurrentAge(data.getBirth_date()) >= 6) {
            rlGuardian.setVisibility(View.GONE);
            isFillSix = true;
        } else {
            isFillSix = false;
            rlGuardian.setVisibility(View.VISIBLE);
            edtGuardianName.setText(data.getGuardian_name());
            edtGuardianIdCard.setText(data.getGuardian_id_card_number());
        }


    }

    @Override
    public void onSaveSucceed(ResPatientListBean.DataBean bean) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PATIENT, bean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Birthday from the date picker is written as a formatted date string, which checkAndSave
        // sends as-is.
        tvBirthday.setText(DateUtil.getYMDDate(date.getTime()));
    }

    /**
     * Parses a yyyy-MM-dd birthday with a lenient SimpleDateFormat, so "2015-13-01" rolls into
     * January 2016. It returns 0 for unparseable text and for births in the current or a future
     * year.
     */
    public int getCurrentAge(String birthday) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        Calendar bir = Calendar.getInstance();
        if (date == null) {
            return 0;
        }
        bir.setTime(date);

        int age = cal.get(Calendar.YEAR) - bir.get(Calendar.YEAR);
        // A birth year equal to or after the current year yields 0 before any month or day
        // adjustment.
        if (age <= 0) {
            return 0;
        }
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month2 = bir.get(Calendar.MONTH);
        int day2 = bir.get(Calendar.DAY_OF_MONTH);

        // One year is taken off unless today's month and day are on or after the birth month
        // and day. With a year difference of 6, the birthday itself gives 6, and the day
        // before the birthday gives 5.
        if (month < month2 || (month == month2 && day < day2)) {
            age--;
        }
        // The clamp keeps the result non-negative after the one-year reduction above.
        return age >= 0 ? age : 0;
    }
}
