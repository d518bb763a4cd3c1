/*
 * Gathers a patient, a past online prescription and an optional remark, then passes a
 * prescription-continuation order request to ConfirmOrderActivity. onCreate builds the views and
 * listeners, reads the doctor extras and loads the patient list. The patient choice is kept as an
 * adapter position in patientSelectedPosition. The prescription is picked in
 * PrescriptionHistoryListActivity under request code 201 and comes back through onActivityResult
 * into bean and the drug list. The apply button checks the patient, then the prescription, then
 * the checkbox, asks the server whether any drug is withdrawn, and opens the order screen. This
 * screen closes when that screen returns RESULT_OK.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zennerix.internet_hospital_patient.R
import com.zennerix.internet_hospital_patient.common.App
import com.zennerix.internet_hospital_patient.common.Mapping
import com.zennerix.internet_hospital_patient.common.SensorDataUtil
import com.zennerix.internet_hospital_patient.common.base.BaseCommonActivity
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionApplyBean
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.MedicalAdapter
import com.evnonor.framework.base.BaseDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 续方开药
 */
class PrescriptionApplyActivity : BaseCommonActivity() {

    private var rvPatient: RecyclerView? = null
    private var rvPrescription: RecyclerView? = null
    private var edtComments: EditText? = null
    private var tvLength: TextView? = null
    private var btnApply: Button? = null
    private var tvDiagnose: TextView? = null
    private var tvReset: TextView? = null
    /**
     * The apply button reads this box without a null check, so it must be bound in initView before
     * any click can happen.
     */
    internal var cbConfirm: CheckBox? = null
    /**
     * Stays null until a prescription comes back from the history screen. The apply button,
     * isDrugUndercarriage and jumpToConfirmOrder all depend on it.
     */
    private var bean: ResHistoryPrescriptionBean.DataBean? = null

    private var mMedicalAdapter: MedicalAdapter? = null
    private var mPatientAdapter: BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder>? = null
    /**
     * Stays 0 when the launching intent carries no "doctor_id" extra. It is passed on as the
     * order's doctor_id and to DoctorDetailActivity.
     */
    private var doctorId: Long = 0
    private var doctorName: String? = null

    //上一次选择的就诊人位置  -1为未选中
    private var patientSelectedPosition: Int = -1

    override fun getLayoutResId(): Int = R.layout.activity_apply_prescribe

    /**
     * initView runs before initData, but the empty-view click handlers read doctorId and
     * doctorName only when clicked, so they still see the values that initData sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        getPatientsList()
    }

    private fun initView() {
        setTitleText("续方开药")
        cbConfirm = findViewById(R.id.cb_check_confirm)
        rvPatient = findViewById(R.id.rv_patient)
        rvPrescription = findViewById(R.id.rv_prescription)
        edtComments = findViewById(R.id.edt_comments)
        tvLength = findViewById(R.id.tv_length)
        btnApply = findViewById(R.id.btn_apply)
        tvDiagnose = findViewById(R.id.tv_diagnose)
        tvReset = findViewById(R.id.tv_reset)

        // The watcher only reports the count and does not limit input. For example, 250 characters
        // show "250/300", and 301 characters replace the counter with the warning text.
        edtComments?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length <= 300) {
                    tvLength?.text = s.toString().length.toString() + "/300"
                } else {
                    tvLength?.text = "您输入的字数过多"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // The checks run in this order and each one stops the click: no patient, then no
        // prescription, then an unticked confirmation box. Only when all three pass does the
        // server drug check run.
        btnApply?.setOnClickListener {
            if (patientSelectedPosition == -1) {
                DialogConfirm.Builder()
                        .content("请先选择就诊人")
                        .positiveMenuText("知道了")
                        .build()
                        .show(supportFragmentManager, DialogConfirm::class.java.simpleName)
                return@setOnClickListener
            }
            if (bean == null) {
                DialogConfirm.Builder()
                        .content("请先选择线上历史处方")
                        .positiveMenuText("知道了")
                        .build()
                        .show(supportFragmentManager, DialogConfirm::class.java.simpleName)
                return@setOnClickListener
            }
            // Pressing "确认" in this dialog only ticks the box. The user must tap apply again to
            // continue.
            if (!cbConfirm!!.isChecked) {
                DialogConfirm.Builder()
                        .content(resources.getString(R.string.apply_prescribe_no_problem))
                        .negativeMenuText("返回")
                        .positiveMenuText("确认")
                        .callback(object : BaseDialogFragment.BaseDialogCallback() {
                            override fun buttonRight(view: View) {
                                super.buttonRight(view)
                                cbConfirm?.isChecked = true
                            }
                        })
                        .build()
                        .show(supportFragmentManager, DialogConfirm::class.java.simpleName)
                return@setOnClickListener
            }
            isDrugUndercarriage()
        }
        // The adapter starts with no data. convert highlights the row whose layoutPosition equals
        // patientSelectedPosition and draws every other row in the unselected style.
        mPatientAdapter = object : BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder>(R.layout.item_patient_apply_list, null) {
            override fun convert(helper: BaseViewHolder, item: ResPatientListBean.DataBean) {
                helper.setText(R.id.tv_patient_name, item.name)
                helper.setText(R.id.tv_patient_gender_age, item.getGender_show() + "\t\t" + item.getAge())
                if (helper.layoutPosition == patientSelectedPosition) {
                    helper.setBackgroundRes(R.id.ll_patient_select, R.mipmap.bg_patient_selected)
                    helper.setTextColor(R.id.tv_patient_name, Color.WHITE)
                    helper.setTextColor(R.id.tv_patient_gender_age, Color.WHITE)
                } else {
                    helper.setBackgroundRes(R.id.ll_patient_select, R.mipmap.bg_patient_unselect)
                    helper.setTextColor(R.id.tv_patient_name, ContextCompat.getColor(App.getInstance(), R.color.text_color_black))
                    helper.setTextColor(R.id.tv_patient_gender_age, ContextCompat.getColor(App.getInstance(), R.color.text_color_black))
                }
            }
        }
        rvPatient?.adapter = mPatientAdapter
        rvPatient?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Every row is redrawn so the previously highlighted patient loses its highlight. Changing
        // the patient does not clear bean or the drug list.
        mPatientAdapter?.setOnItemClickListener { adapter, view, position ->
            patientSelectedPosition = position
            mPatientAdapter?.notifyDataSetChanged()
        }
        // The same variable is reused below for the prescription list's empty view, after this
        // view has been handed to the patient adapter.
        var emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_add_patient, null, false)
        emptyView?.setOnClickListener {
            val intent = Intent(this, DoctorDetailActivity::class.java)
            intent.putExtra("extra_doctor_id", doctorId)
            intent.putExtra("extra_doctor_name", doctorName)
            startActivity(intent)
        }
        mPatientAdapter?.setEmptyView(emptyView)
        mMedicalAdapter = MedicalAdapter(false)
        rvPrescription?.adapter = mMedicalAdapter
        rvPrescription?.layoutManager = LinearLayoutManager(this)
        // Tapping the empty prescription area or the reset link both go through jumpToHistory,
        // which first requires a selected patient.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_add_prescription, null, false)
        emptyView?.setOnClickListener { jumpToHistory() }
        mMedicalAdapter?.setEmptyView(emptyView)
        tvReset?.setOnClickListener { jumpToHistory() }
    }

    private fun initData() {
        // The keys read here differ from the "extra_doctor_id" and "extra_doctor_name" keys this
        // screen sends to DoctorDetailActivity.
        doctorId = intent.getLongExtra("doctor_id", 0)
        doctorName = intent.getStringExtra("doctor_name")
    }

    /**
     * Builds a "click_inquiry" event for SensorDataUtil. The doctor id is sent as a string, and
     * the price falls back to 0 while bean is null. A JSONException is printed and the event is
     * dropped.
     */
    private fun registerSensorData() {
        val `object` = JSONObject()
        try {
            `object`.put("doctor_id", doctorId.toString() + "")
            `object`.put("diagnosis_type", "续方开药")
            `object`.put("is_preferential", false)
            `object`.put("service_price", bean?.fee ?: 0)
            SensorDataUtil.get().track(`object`, "click_inquiry")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled history pick keeps the earlier
     * prescription and drug rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PLACE_ORDER -> finish()
                201 -> {
                    // A new pick replaces bean even when it has no prescriptions, so the apply
                    // button still sees a chosen prescription in that case.
                    bean = data?.getSerializableExtra("extra_prescription_bean") as ResHistoryPrescriptionBean.DataBean
                    if (bean!!.prescription != null && bean?.prescription!!.size > 0) {
                        tvDiagnose?.visibility=View.VISIBLE
                        tvReset?.visibility=View.VISIBLE
                        tvDiagnose?.text="诊断：" + bean?.clinical_diagnosis
                        // Drugs from every prescription are flattened into one list. For example,
                        // two prescriptions with 2 and 3 drugs give 5 rows.
                        val list = ArrayList<ResHistoryPrescriptionBean.DataBean.PrescriptionBean.DrugsBean>()
                        if (bean!!.prescription != null && bean!!.prescription!!.size > 0) {
                            for (item in bean!!.prescription!!) {
                                list.addAll(item.drugs!!)
                            }
                        }
                        mMedicalAdapter?.setNewData(list)
                    } else {
                        // The diagnosis is hidden and drug rows from an earlier pick are cleared
                        // here. The reset link stays as it was.
                        tvDiagnose?.visibility=View.GONE
                        mMedicalAdapter?.setNewData(ArrayList())
                    }
                }
            }
        }
    }

    //获取就诊人列表
    private fun getPatientsList() {
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // they touch the adapter.
        addSubscription(mModel!!.userService.patientList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<ResPatientListBean>() {
                    override fun onFailure(status: Int, desc: String) {
                        // A new empty view replaces the one set in initView, so the click handler
                        // is attached to it here.
                        val emptyView = LayoutInflater.from(this@PrescriptionApplyActivity).inflate(R.layout.layout_empty_add_patient, null, false)
                        emptyView.setOnClickListener { jumpToDoctorDetail() }
                        mPatientAdapter?.setEmptyView(emptyView)
                    }

                    override fun onSuccess(result: ResPatientListBean, status: Int, desc: String) {
                        // A null or empty list changes nothing. patientSelectedPosition stays -1,
                        // the empty view stays visible, and both apply and jumpToHistory keep
                        // asking for a patient.
                        if (result.data != null && !result.data!!.isEmpty()) {
                            // The list is shown in reverse of the server order. Because
                            // patientSelectedPosition is set to 0, the patient returned last ends
                            // up first and is highlighted by default.
                            result.data!!.reverse()
                            patientSelectedPosition = 0
                            mPatientAdapter?.setNewData(result.data)
                        }
                    }
                }))
    }

    /**
     * 判断处方药和药品是否停售
     */
    fun isDrugUndercarriage() {
        // bean and its id are asserted non-null. The apply button reaches this method only after
        // its bean == null check.
        val params = HashMap<String, Any>()
        params["prescription_id"] = bean!!.id!!
        addSubscription(mModel!!.homeService.isDrugUndercarriage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<BaseApiEntity<*>>() {
                    override fun onFailure(status: Int, desc: String) {
                        // Status 400987 with a message shows a dialog that still lets the user go
                        // on to the order. Any other failure just shows the message as a toast.
                        if (status == 400987 && !TextUtils.isEmpty(desc)) {
                            showDrugUndercarriageDialog(desc)
                        } else {
                            CenterToastUtil.showToast(this@PrescriptionApplyActivity, desc)
                        }
                    }

                    // A successful check goes straight to the order screen without further
                    // prompts.
                    override fun onSuccess(result: BaseApiEntity<*>?, status: Int, desc: String?) {
                        jumpToConfirmOrder()
                    }
                }))
    }

    /**
     * Repeats the patient guard from the apply button, because the history screen needs a patient
     * id.
     */
    private fun jumpToHistory() {
        if (patientSelectedPosition == -1) {
            DialogConfirm.Builder()
                    .content("请先选择就诊人")
                    .positiveMenuText("知道了")
                    .build()
                    .show(supportFragmentManager, DialogConfirm::class.java.simpleName)
            return
        }
        val intent = Intent(this, PrescriptionHistoryListActivity::class.java)
        //传过去的就是用户在列表点击的就诊人  不会等于 -1
        intent.putExtra("extra_patient_id", mPatientAdapter?.getItem(patientSelectedPosition)?.id)
        // Request code 201 is the one onActivityResult matches to read the chosen prescription
        // back.
        startActivityForResult(intent, 201)
    }

    private fun jumpToDoctorDetail() {
        val intent = Intent(this, DoctorDetailActivity::class.java)
        intent.putExtra("extra_doctor_id", doctorId)
        intent.putExtra("extra_doctor_name", doctorName)
        startActivity(intent)
    }

    /**
     * "确认" continues to the order despite the warning. "取消" leaves the user on this screen with
     * everything unchanged.
     */
    private fun showDrugUndercarriageDialog(desc: String) {
        DialogConfirm.Builder().content(desc).negativeMenuText("取消").positiveMenuText("确认").callback(object : BaseDialogFragment.BaseDialogCallback() {
            override fun buttonRight(view: View) {
                super.buttonRight(view)
                jumpToConfirmOrder()
            }
        }).build().show(supportFragmentManager, DialogConfirm::class.java.simpleName)
    }

    /**
     * Builds the order request from the current selections. It relies on a valid
     * patientSelectedPosition, a non-null bean with a non-null id, and a clinical diagnosis. A
     * missing value here throws a NullPointerException.
     */
    private fun jumpToConfirmOrder() {
        val intent = Intent(this, ConfirmOrderActivity::class.java)
        val entity = ReqPrescriptionApplyBean()
        entity.inquiry_type = Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()
        entity.isIs_treat = true
        entity.order_source = 1
        entity.patient_id = mPatientAdapter?.getItem(patientSelectedPosition)?.id!!
        // The remark is set only when the text is non-empty. Otherwise the field keeps whatever
        // default ReqPrescriptionApplyBean gives it.
        if (!TextUtils.isEmpty(edtComments?.text.toString())) {
            entity.remark = edtComments?.text.toString()
        }
        entity.prescription_id = bean!!.id!!
        entity.doctor_id = doctorId
        entity.disease = bean!!.clinical_diagnosis!!
        // Stores the prescription id on the shared SensorDataUtil instance before the order screen
        // opens.
        SensorDataUtil.get().rp_id=bean!!.id.toString()
        intent.putExtra("extra_inquiry_type", Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode())
        intent.putExtra("extra_order_entity", entity)
        // Using REQUEST_CODE_PLACE_ORDER lets onActivityResult finish this screen once the order
        // screen returns RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_PLACE_ORDER)
    }

    companion object {
        /**
         * This value must stay different from 201, the history request code, so that
         * onActivityResult can tell the two results apart.
         */
        const val REQUEST_CODE_PLACE_ORDER = 10086
    }

}
