/*
 * Immutable holder for a single keyword, which is set once by the constructor.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.event;

/**
 * 搜索历史/联想词点击后发出的搜索关键词，null 表示清空
 */
public class SearchEvent {

    public final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
