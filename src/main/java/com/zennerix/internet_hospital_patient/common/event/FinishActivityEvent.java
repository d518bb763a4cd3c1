/*
 * Event carrying an integer code that tells receivers which page to close.
 */
package com.zennerix.internet_hospital_patient.common.event;

public class FinishActivityEvent {

    public int event;
    /**
     * 关闭处方详情页
     */
    public static final int PRESCRIPTION_PURCHASE_PAGE = 1;

    public FinishActivityEvent(int event){
        this.event = event;
    }
}
