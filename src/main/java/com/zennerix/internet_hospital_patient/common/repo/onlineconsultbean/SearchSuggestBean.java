/*
 * Pairs an int icon source with a display name for one search suggestion. The only constructor
 * takes both values, so no no-argument constructor exists.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class SearchSuggestBean {
    private int iconSource;
    private String name;

    public int getIconSource() {
        return iconSource;
    }

    public void setIconSource(int iconSource) {
        this.iconSource = iconSource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SearchSuggestBean(int iconSource, String name) {
        this.iconSource = iconSource;
        this.name = name;
    }
}
