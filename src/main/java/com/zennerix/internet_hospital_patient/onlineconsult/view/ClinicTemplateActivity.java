/*
 * Lets the user pick one of their earlier consultation descriptions and send it back to the
 * calling screen. On setup it reads the patient id and free-clinic flag from the launching intent
 * and asks ClinicTemplatePresenter for templates. It also builds an adapter that renders each
 * template and shows an empty-state view when there are none. The presenter returns the loaded
 * list through showTemplates. Tapping a row's import button returns that template as the activity
 * result and closes the screen.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ClinicTemplateContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.ClinicTemplatePresenter;

import java.util.List;

import butterknife.BindView;

public class ClinicTemplateActivity extends MVPActivityImpl<ClinicTemplatePresenter> implements ClinicTemplateContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the intent as an int, 0 when absent; it is sent to the presenter only for
     * free-clinic launches.
     */
    private int mPatientId;
    private BaseQuickAdapter<ClinicTemplateBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Extra key under which the chosen template is returned in the result intent.
     */
    public static final String RESULT_TEMPLATE = "result_template";
    public static final String PATIENT_ID = "patient_id";
    public static final String IS_FREE_CLINIC = "is_free_clinic";//是否是自由门诊

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clinic_template;
    }

    @Override
    public void showTemplates(List<ClinicTemplateBean.DataBean> templates) {
        mAdapter.replaceData(templates);
    }

    @Override
    protected ClinicTemplatePresenter createPresenter() {
        return new ClinicTemplatePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("历史病情");

        setupBackBtn();

        mPatientId = getIntent().getIntExtra(PATIENT_ID, 0);
        if (getIntent().getBooleanExtra(IS_FREE_CLINIC, false)) {
            //来自自由门诊
            mPresenter.getTemplates(mPatientId);
        } else {
            // Launches that are not free-clinic always query with 0 instead of the patient id.
            mPresenter.getTemplates(0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through showTemplates.
        mAdapter = new BaseQuickAdapter<ClinicTemplateBean.DataBean, BaseViewHolder>(R.layout.list_item_clinic_template, null) {

            @Override
            protected void convert(BaseViewHolder helper, ClinicTemplateBean.DataBean item) {
                // Name, gender and age each prefer the nested patient info and fall back to the
                // template's own field when the nested value is null or empty.
                String patientName = TextUtils.isEmpty(item.getPatient_info().getName())?item.getPatient_name():item.getPatient_info().getName();
                String patientGender = TextUtils.isEmpty(item.getPatient_info().getGender_show())?item.getGender_show():item.getPatient_info().getGender_show();
                String patientAge = TextUtils.isEmpty(item.getPatient_info().getAge())?item.getAge():item.getPatient_info().getAge();
                helper.setText(R.id.tv_desc, "主诉：" + item.getDescription())
                        .setText(R.id.tv_info, getName(patientName))
                        .setText(R.id.tv_age, patientGender + "\t\t" + patientAge + "\t\t")
                        .setText(R.id.tv_info_time, FormatTimeUtil.reFormatDisDate(item.getCreate_time()))
                        .setText(R.id.tv_info_type, item.getInquiry_type_show());
                // Registers the import button so the item-child listener below receives its taps.
                helper.addOnClickListener(R.id.tv_import);
                // The inquiry-type label picks the badge background and text colour; any label not
                // listed here gets the default style.
                switch (item.getInquiry_type_show()) {
                    case "视语问诊":
                        helper.setBackgroundRes(R.id.tv_info_type, R.drawable.shape_round_rect_10dp_2cc8ab);
                        helper.setTextColor(R.id.tv_info_type, Color.parseColor("#662CC8AB"));
                        break;
                    case "极速图文问诊":
                        helper.setBackgroundRes(R.id.tv_info_type, R.drawable.shape_round_rect_10dp_2388d5);
                        helper.setTextColor(R.id.tv_info_type, Color.parseColor("#2388d5"));
                        break;
                    case "续方开药":
                        helper.setBackgroundRes(R.id.tv_info_type, R.drawable.shape_round_rect_10dp_ca9b74);
                        helper.setTextColor(R.id.tv_info_type, Color.parseColor("#ca9b74"));
                        break;
                    default:
                        helper.setBackgroundRes(R.id.tv_info_type, R.drawable.shape_round_rect_10dp_eaaf5b);
                        helper.setTextColor(R.id.tv_info_type, Color.parseColor("#eaaf5b"));
                        break;
                }
            }
        };
        // Inflated with no parent, because the adapter attaches it itself and shows it when the
        // list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        TextView b1 = view.findViewById(R.id.tv_desc);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(R.mipmap.icon_empty_goods);
        b1.setText("暂无病情");
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_import) {
                // Records in the shared SensorDataUtil that a template was imported, before
                // returning.
                SensorDataUtil.get().setImportClinicTemp(true);
                Intent intent = new Intent();
                // The template at the tapped position goes into the result, so the caller reads it
                // under RESULT_TEMPLATE with RESULT_OK.
                intent.putExtra(RESULT_TEMPLATE, mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shortens names for the row: a name of 8 or more characters keeps its first 8 and gains
     * "...". So a 10-character name shows 8 characters plus the dots, and an exactly 8-character
     * name also gains them. null becomes an empty string.
     */
    private String getName(String name) {
        if (name != null) {
            return name.length() >= 8 ? name.substring(0, 8) + "..." : name;
        } else {
            return "";
        }
    }
}
