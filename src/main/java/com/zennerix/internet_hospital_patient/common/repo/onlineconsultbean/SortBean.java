/*
 * Pairs a label with a value, both strings fixed at construction; there are no setters, so an
 * instance never changes.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class SortBean {

    private String sortName;
    private String sortValue;

    public SortBean(String sortName, String sortValue) {
        this.sortName = sortName;
        this.sortValue = sortValue;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortValue() {
        return sortValue;
    }
}
