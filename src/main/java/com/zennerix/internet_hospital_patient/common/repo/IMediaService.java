/*
 * Declares the Retrofit endpoints for media content: sections, content lists, the user's
 * collections and read history, collection deletion, search and hot words. Each method returns an
 * RxJava Observable that performs its request when subscribed. Most filter and paging parameters
 * are boxed Integers or Strings, and Retrofit leaves any null one out of the query, so callers
 * omit a filter by passing null.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ReqDeleteCollectionsBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResFuzzySearchResultBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResHotSearchWordsBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchTotalResultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

/**
 * @desc: 媒体内容接口Service
 */
public interface IMediaService {

    @GET("api/v1/content/sections/")
    Observable<ResMediaColumnListBean> getMediaColumnList();

    @GET("api/v1/content/contents/")
    Observable<ResMediaContentListBean> getMediaContentList(@Query("section_id") Integer section_id, @Query("genre") Integer genre, @Query("sort_by") String sort_by, @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * getCollectionList and getWatchingRecordList take the same genre, sort and paging arguments
     * and return the same list bean, differing only in path.
     */
    @GET("api/v1/user-center/collects/")
    Observable<ResMediaContentListBean> getCollectionList(@Query("genre") Integer genre,
                                                          @Query("sort_by") String sort_by,
                                                          @Query("sort_direct") String sort_direct,
                                                          @Query("page") Integer page,
                                                          @Query("limit") Integer limit);

    @HTTP(method = "DELETE", path = "api/v1/user-center/collects/collect/", hasBody = true)
    Observable<BaseApiEntity> deleteCollections(@Body ReqDeleteCollectionsBean deleteCollectionsBean);

    /**
     * searchByType and searchAllType hit the same search path; this one adds genre and paging and
     * parses into a per-type result bean, while searchAllType sends only content and sort_by and
     * parses a combined result bean.
     */
    @GET("api/v1/content/search/")
    Observable<ResSearchByTypeResultBean> searchByType(@Query("genre") Integer genre, @Query("content") String content, @Query("sort_by") String sort_by, @Query("page") Integer page, @Query("limit") Integer limit);

    @GET("api/v1/content/search/")
    Observable<ResSearchTotalResultBean> searchAllType(@Query("content") String content, @Query("sort_by") String sort_by);

    @GET("api/v1/user-center/content-read-records/")
    Observable<ResMediaContentListBean> getWatchingRecordList(@Query("genre") Integer genre,
                                                          @Query("sort_by") String sort_by,
                                                          @Query("sort_direct") String sort_direct,
                                                          @Query("page") Integer page,
                                                          @Query("limit") Integer limit);

    @GET("api/v1/content/hots/")
    Observable<ResHotSearchWordsBean> getHotSearchWordsList();

    /**
     * The content argument is sent under the query key search, not content as in the other search
     * calls.
     */
    @GET("api/v1/content/likesearch/")
    Observable<ResFuzzySearchResultBean> fuzzySearch(@Query("search") String content, @Query("genre") Integer genre);
}
