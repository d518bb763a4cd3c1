/*
 * Presenter that only supplies a SearchResultArticleModel through createModel and takes every
 * other behavior from BasePresenterImpl, with no search or delegate logic of its own.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.presenter;

import com.zennerix.internet_hospital_patient.healthyeducation.contract.SearchResultArticleContract;
import com.zennerix.internet_hospital_patient.healthyeducation.model.SearchResultArticleModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class SearchResultArticlePresenter extends BasePresenterImpl<SearchResultArticleContract.View, SearchResultArticleContract.Model> implements SearchResultArticleContract.Presenter {

    @Override
    protected SearchResultArticleContract.Model createModel() {
        return new SearchResultArticleModel();
    }

}
