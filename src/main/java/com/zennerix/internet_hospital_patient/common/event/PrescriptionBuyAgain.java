/*
 * Event carrying a prescription order id that is set once in the constructor and only read
 * afterwards.
 */
package com.zennerix.internet_hospital_patient.common.event;

public class PrescriptionBuyAgain {

    private int prescriptionOrderId;

    public PrescriptionBuyAgain(int id) {
        prescriptionOrderId = id;
    }

    public int getPrescriptionOrderId() {
        return prescriptionOrderId;
    }
}
