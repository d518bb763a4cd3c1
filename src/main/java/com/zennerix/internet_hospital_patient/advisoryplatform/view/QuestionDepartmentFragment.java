/*
 * Shows the department-selection step of a multi-step question flow whose host activity implements
 * InitiateQuestionContract.View. The request object arrives in the arguments, the presenter loads
 * departments, and setDepartmentData puts them into the shared `list`, which the tag adapter
 * renders as selectable tags. On submit, the chosen positions are mapped to department ids,
 * written into the request, and the confirmation screen is opened for a result. An OK result tells
 * the host the submission succeeded and finishes it, while the previous button hands control back
 * to the host. Fragment open and close transitions slide horizontally.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.InitiateQuestionContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionDepartmentFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.QuestionDepartmentFragmentPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 选择科室
 */
public class QuestionDepartmentFragment extends MVPCompatFragmentImpl<QuestionDepartmentFragmentContract.Presenter>
        implements QuestionDepartmentFragmentContract.View {
    /**
     * Filled by the view binding and nulled again on unbind.
     */
    TagFlowLayout tagFlowLayout;

    /**
     * Request code used to start the confirmation screen.
     */
    private final int REQ_CODE_SUBMIT_TABLE = 202;

    private ReqInitiateQuestionBean mEntity;
    /**
     * Backing list shared with tagAdapter. Its indices are the positions TagFlowLayout reports as
     * selected, which is how checkAndSave turns selections into ids.
     */
    private List<ResDepartmentListBean.DataBean> list = new ArrayList<>();

    private TagAdapter<ResDepartmentListBean.DataBean> tagAdapter;

    /**
     * The request is passed as a Parcelable argument so it is still there if the fragment is
     * recreated; initData reads it back under the same "data" key.
     */
    public static QuestionDepartmentFragment newInstance(ReqInitiateQuestionBean entity) {
        QuestionDepartmentFragment fragment = new QuestionDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question_department;
    }

    @Override
    protected QuestionDepartmentFragmentContract.Presenter createPresenter() {
        return new QuestionDepartmentFragmentPresenter();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                ((InitiateQuestionContract.View) getActivity()).hostPreviousStep();
                break;

            case R.id.btn_submit:
                checkAndSave();
                break;
        }
        // Click tracking runs for every click, including ids that neither case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared: an OK result means the confirmation screen went
        // through, so the host is notified and closed.
        if (resultCode == Activity.RESULT_OK) {
            // The fragment may already be detached when the result is delivered, and then there is
            // no host to notify or finish.
            if (getActivity() == null) {
                return;
            }

            ((InitiateQuestionContract.View) getActivity()).onSubmitSucceed();
            getActivity().finish();
        }

    }

    private void checkAndSave() {
        // Selected positions index into `list`. For example, selections {0, 2} over list ids [5,
        // 8, 11] give department ids [5, 11], in the set's iteration order.
        Set<Integer> selectedList = tagFlowLayout.getSelectedList();

        if (selectedList.size() == 0) {
            showToast("请至少选择一个科室");
            return;
        }

        List<Integer> departmentIds = new ArrayList<>();
        Iterator<Integer> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            departmentIds.add(list.get(next).getId());
        }
        // This changes the shared request object itself, so the ids stay on it if the user returns
        // from the confirmation screen and submits again.
        mEntity.setDepartment_ids(departmentIds);

        // The confirmation activity receives the whole request, and its result comes back through
        // onActivityResult.
        Intent intent = new Intent(getActivity(), ConfirmationQuestionConsultationActivity.class);
        intent.putExtra("extra_table_data", mEntity);
        startActivityForResult(intent, REQ_CODE_SUBMIT_TABLE);
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter holds `list` by reference, so setDepartmentData can refill the list and call
        // notifyDataChanged without building a new adapter.
        tagAdapter = new TagAdapter<ResDepartmentListBean.DataBean>(list) {

            // Pixel paddings are computed once when the adapter is built rather than once for
            // every tag.
            private int dp_14 = DeviceUtil.dip2px(getActivity(), 14);
            private int dp_6 = DeviceUtil.dip2px(getActivity(), 6);

            @Override
            public View getView(FlowLayout parent, int position, ResDepartmentListBean.DataBean s) {
                // Builds a new TextView for each tag; the selector background and color state list
                // change its look when the tag is selected.
                TextView tv = new TextView(getActivity());
                tv.setBackgroundResource(R.drawable.selector_question_department_label);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(dp_14, dp_6, dp_14, dp_6);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_department_label));
                tv.setText(s.getName());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mEntity = getArguments().getParcelable("data");

        // Skips reloading when `list` already holds departments, for example when the view is
        // rebuilt while this fragment instance keeps its list.
        if (list.size() == 0) {
            mPresenter.loadData();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // On open, the entering fragment slides in from the right (x goes from 1 to 0 of its own
        // width) and the leaving one slides out to the left (0 to -1). Close reverses both
        // directions.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                // 进入
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);

            } else {
                // 出去
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit) {
            if (enter) {
                // 进入
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);

            } else {
                // 出去
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        }

        // Any other transit gets a zero-distance translation, so a non-null 300 ms animation is
        // always returned.
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 0);
        }
        animation.setDuration(300);
        return animation;
    }

    @Override
    public void setDepartmentData(List<ResDepartmentListBean.DataBean> dataList) {
        // The first entry from the presenter is dropped before display, so tag positions line up
        // with the remaining entries only.
        dataList.remove(0);
        list.clear();
        list.addAll(dataList);
        tagAdapter.notifyDataChanged();
    }

}
