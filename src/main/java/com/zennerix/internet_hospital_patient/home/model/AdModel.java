package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.home.contract.AdContract;

/**
 * 开屏海报：点击统计与首页轮播图共用 HomeModel 的 statisticsRotation
 */
public class AdModel extends HomeModel implements AdContract.Model {
}
