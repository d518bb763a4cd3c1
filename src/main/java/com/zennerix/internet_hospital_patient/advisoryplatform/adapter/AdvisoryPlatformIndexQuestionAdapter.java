/*
 * Binds one question row per item. A row shows a line joining the patient's name, gender and age,
 * the time and question text, a mark on the user's own questions, and an answer block with the
 * latest doctor's name, title, hospital and answer plus an answer count. appendPart builds both
 * joined lines, skipping empty parts and putting two spaces between the rest.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;

/**
 * Question rows of the advisory platform and of "我的提问": who asked and when, the question, and
 * the latest doctor answer with the answer count.
 */
public class AdvisoryPlatformIndexQuestionAdapter extends LoadingAdapter<ResQuestionListBean.DataBean, BaseViewHolder> {

    public AdvisoryPlatformIndexQuestionAdapter(Context context) {
        // The context is not kept: rows need only texts.
        super(R.layout.item_advisory_index_question, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResQuestionListBean.DataBean item) {
        ResQuestionListBean.DataBean.QuestionerInfoBean questioner = item.getQuestioner_info();
        StringBuilder patient = new StringBuilder();
        // A null questioner leaves the patient line empty.
        if (questioner != null) {
            appendPart(patient, questioner.getPatient_name());
            appendPart(patient, questioner.getPatient_gender_display());
            // Age is checked before the unit suffix is added; otherwise an empty age would still
            // show the suffix alone.
            if (!TextUtils.isEmpty(questioner.getPatient_age())) {
                appendPart(patient, questioner.getPatient_age() + "岁");
            }
        }
        // BaseViewHolder.setGone shows the view when the flag is true and hides it as GONE when
        // false, so tv_mine appears only on the user's own questions.
        helper.setText(R.id.tv_patient_info, patient.toString())
                .setText(R.id.tv_time, item.getQu_time())
                .setText(R.id.tv_description, item.getDescription())
                .setGone(R.id.tv_mine, item.isIs_mine());

        ResQuestionListBean.DataBean.LatestAnswernerInfoBean answerer = item.getLatest_answerner_info();
        // Both a latest answerer and a positive count are needed. An answerer with a count of 0
        // gets the no-answer text and a hidden block.
        boolean answered = answerer != null && item.getAnswer_count() > 0;
        // Rows are recycled, so the answer block is hidden again for unanswered questions.
        helper.setGone(R.id.ll_answer, answered);
        if (answered) {
            StringBuilder doctor = new StringBuilder();
            appendPart(doctor, answerer.getDoctor_name());
            appendPart(doctor, answerer.getDoctor_title_display());
            appendPart(doctor, answerer.getDoctor_hospital_name());
            helper.setText(R.id.tv_doctor_info, doctor.toString())
                    .setText(R.id.tv_answer, answerer.getAnswer())
                    .setText(R.id.tv_answer_count, "共" + item.getAnswer_count() + "位医生回答");
        } else {
            helper.setText(R.id.tv_answer_count, "暂无医生回答");
        }
    }

    /**
     * For example, parts "A", "" and "B" give "A  B": the empty part is skipped and no separator
     * is added for it.
     */
    private static void appendPart(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("  ");
        }
        sb.append(part);
    }
}
