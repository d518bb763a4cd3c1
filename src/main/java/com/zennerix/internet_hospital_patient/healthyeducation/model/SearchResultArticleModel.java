/*
 * Empty model that adds nothing to MvpModel and meets the article-result contract's empty Model
 * interface.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.SearchResultArticleContract;

public class SearchResultArticleModel extends MvpModel implements SearchResultArticleContract.Model {

}
