/*
 * Holds one boolean, fixed at construction and read back through isShow.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ImageAddShow {

    private boolean show;

    public ImageAddShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
