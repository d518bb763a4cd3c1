package com.zennerix.internet_hospital_patient.common.widget.dialog.dialogregionpicker;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;

/**
 * 省市区 JSON 的一项（省），与接口返回的城市列表同构
 */
public class JsonBean extends ResCityListBean.DataBean {
}
