/*
 * Lists the drugs of a historical prescription, showing name, total dose, specification with
 * dosage form, and usage. Two flags shape the rows. showLastLine decides whether the final row
 * keeps its divider, and showGroupTitle adds a numbered group label to every row.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;

public class MedicalAdapter extends BaseQuickAdapter<ResHistoryPrescriptionBean.DataBean.PrescriptionBean.DrugsBean, BaseViewHolder> {
    private boolean showLastLine;
    private boolean showGroupTitle;

    /**
     * No refresh is triggered, so this must be called before rows are bound for the change to
     * show.
     */
    public void setShowGroupTitle(boolean showGroupTitle) {
        this.showGroupTitle = showGroupTitle;
    }

    public MedicalAdapter(boolean showLastLine) {
        super(R.layout.item_medical_western_list, null);
        this.showLastLine = showLastLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResHistoryPrescriptionBean.DataBean.PrescriptionBean.DrugsBean item) {
        helper.setText(R.id.tv_medical_name, item.getName());
        // The total dose gets an "x" prefix, so a dose total of 2 shows "x2".
        helper.setText(R.id.tv_medical_unit, "x" + item.getDose_total());
        helper.setText(R.id.tv_specifications, item.getSpecifications() + " " + item.getDosage_form());
        helper.setText(R.id.tv_usage_format, "用法：" + item.getUsage_format());
        // The last row's divider is hidden when showLastLine is false; every other row shows it.
        if (!showLastLine && helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_line, showLastLine);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        if (showGroupTitle) {
            helper.setGone(R.id.tv_group, true);
            // Up to 10 items use the numeral table, indexed from 0, so position 0 maps to its
            // first entry. Larger lists use digits from position + 1, so position 10 shows "10 +
            // 1" = 11. Both schemes number the first group as one.
            if (getData().size() <= 10) {
                helper.setText(R.id.tv_group, "「分组" + getChinesNumber(helper.getLayoutPosition()) + "」");
            } else {
                helper.setText(R.id.tv_group, "「分组" + (helper.getLayoutPosition() + 1) + "」");
            }
        }
    }

    /**
     * The array holds ten entries, so the position must be 0–9. The size <= 10 check in convert
     * keeps layout positions inside that range.
     */
    private String getChinesNumber(int positon) {
        String[] chines = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        return chines[positon];
    }
}
