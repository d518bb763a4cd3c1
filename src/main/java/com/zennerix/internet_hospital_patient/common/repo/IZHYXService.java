package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.repo.thirtyparty.zhyx.ResGetPreConsultUrlBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @描 述：第三方预问诊接口
 */

public interface IZHYXService {

    /**
     * 获取问诊地址
     */
    @GET(value = "api/v1/online-inquiry/pre_inquiry_url/")
    Observable<ResGetPreConsultUrlBean> getPreConsultUrl(@Query("patient_id") long patient_id,
                                                         @Query("department_name") String deptname,
                                                         @Query("doctor_name") String docno,
                                                         @Query("flow_id") String flow_id,
                                                         @Query("height") String height,
                                                         @Query("weight") String weight);

    /**
     * 获取检查地址
     */
    @GET(value = "api/v1/online-inquiry/pre_examination_url/")
    Observable<ResGetPreConsultUrlBean> getExConsuleUrl(@Query("patient_id") long patient_id,
                                                        @Query("inquiry_type") int type);

}
