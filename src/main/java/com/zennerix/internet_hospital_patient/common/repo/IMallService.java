package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desc: 商城接口Service
 */
public interface IMallService {

    //验证患者商城门户服务套餐是否有效
    @POST("api/v1/goodsdistribute/ihp/check_service_package_valid/")
    Observable<ResRawBean> checkServicePackage(@Body HashMap<String,Object> objHashMap);
}
