/*
 * Shows one prescription application in detail. It reads a prescription id and an order id from
 * the launching intent, requests the detail on an IO thread, and fills the patient line, last
 * prescription time, diagnosis, remark and a drug list on the main thread. onCreate must call
 * initView before initData, because the response callback writes into the views and the adapter
 * that initView sets up. A failed request leaves the screen as the layout draws it.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennerix.internet_hospital_patient.R
import com.zennerix.internet_hospital_patient.common.base.BaseCommonActivity
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionApplyDetailBean
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.MedicalAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrescriptionApplyDetailActivity : BaseCommonActivity() {

    /**
     * These view and adapter fields stay null until initView runs, so every use goes through a
     * safe call.
     */
    private var mRecyclerView: RecyclerView? = null
    private var mBtnBack: Button? = null
    private var mMedicalAdapter: MedicalAdapter? = null

    private var tvPatientName: TextView? = null
    private var tvCreateTime: TextView? = null
    private var tvDiagnosis: TextView? = null
    private var tvComment: TextView? = null

    override fun getLayoutResId(): Int = R.layout.activity_apply_prescribe_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }


    private fun initView() {
        setTitleText("处方详情")

        tvPatientName = findViewById(R.id.tv_patient_name)
        tvCreateTime = findViewById(R.id.tv_last_create_time)
        tvDiagnosis = findViewById(R.id.tv_clinical_diagnosis)
        tvComment = findViewById(R.id.tv_comments)
        mRecyclerView = findViewById(R.id.rv_prescription)
        mBtnBack = findViewById(R.id.btn_back)

        // The same adapter instance receives the flattened drug list in the success callback.
        mMedicalAdapter = MedicalAdapter(true)

        mMedicalAdapter?.setShowGroupTitle(true)

        mRecyclerView?.adapter = mMedicalAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(this)

        mBtnBack?.setOnClickListener { finish() }

        // The view is inflated without a parent and handed to the adapter as its empty view, so it
        // stands in for the list when no drugs are set.
        var view = LayoutInflater.from(this).inflate(R.layout.layout_empty_no_drugs,null ,false)
        mMedicalAdapter?.setEmptyView(view)
    }

    private fun initData() {
        //当前页面传递的参数:处方单id,订单Id
        //处方单id
        val recipelId = intent.getIntExtra(EXTRA_PRESCRIPTION_ID, 0)
        //订单Id
        val orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        // A missing extra arrives as 0 and is still sent in the request unchanged.
        getPrescriptionApplyDetail(recipelId, orderId)
    }


    /**
     * 获取处方申请详情
     */
    private fun getPrescriptionApplyDetail(recipelId: Int, orderId: Int) {
        // The request runs on Schedulers.io() and its result is observed on the main thread, so
        // the callback may touch views. The subscription is passed to the base class through
        // addSubscription, and mModel!! throws if the model is null.
        addSubscription(
            mModel!!.consultService.getPrescriptionApplyDetail(recipelId, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<ResPrescriptionApplyDetailBean>() {
                    override fun onSuccess(
                        result: ResPrescriptionApplyDetailBean,
                        status: Int,
                        desc: String
                    ) {

                        // Drugs from every prescription group are joined into one flat list in
                        // group order. For example, groups holding 2 and 3 drugs give 5 rows. When
                        // there are no groups, setNewData is never called and the empty view stays
                        // in place.
                        if (result.data != null && result.data.prescription != null && result.data.prescription.size > 0) {
                            var drugsList = mutableListOf<ResHistoryPrescriptionBean.DataBean.PrescriptionBean.DrugsBean>()
                            if (result.data.prescription != null && result.data.prescription.size > 0) {
                                for (item in result.data.prescription) {
                                    item.drugs.let { drugsList.addAll(it) }
                                }
                                //平铺填充
                                mMedicalAdapter?.setNewData(drugsList)
                            }
                        }
                        // The header text is still filled in when the drug list is empty, but only
                        // if data itself is present.
                        if (result.data == null) {
                            return
                        }
                        // Produces a line such as "就诊人：" followed by the name, gender and age,
                        // with single spaces between them.
                        val stringBuilder =
                            StringBuilder().append("就诊人：").append(result.data.patient_name).append(" ")
                                .append(result.data.patient_gender).append(" ")
                                .append(result.data.patient_age)

                        tvPatientName?.text = stringBuilder.toString()

                        // The raw last_prescribe_time is reformatted by FormatTimeUtil before the
                        // label is put in front of it.
                        tvCreateTime?.text =
                            ("上次开方时间：").plus(
                                FormatTimeUtil.reFormatDispDateTime(
                                    result.data.last_prescribe_time
                                )
                            )

                        tvDiagnosis?.text = ("诊断：").plus(result.data.clinical_diagnosis)
                        // A null or empty remark is shown as "无" rather than as blank text.
                        if (TextUtils.isEmpty(result.data.order_remark)) {
                            tvComment?.text = ("补充说明：").plus("无")
                        } else {
                            tvComment?.text = ("补充说明：").plus(result.data.order_remark)
                        }

                    }

                    // Errors are ignored here, so the views keep whatever the layout set.
                    override fun onFailure(status: Int, desc: String) {

                    }
                })
        )
    }


    /**
     * Callers put both ids under these keys as Int extras, because initData reads them with
     * getIntExtra.
     */
    companion object {
        const val EXTRA_PRESCRIPTION_ID = "extra_prescription_id"
        const val EXTRA_ORDER_ID = "extra_order_id"
    }

}
