// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the result handed to GrabRpCallBack.
package com.velnetor.normallib.rp.bean;

import java.io.Serializable;

public class GrabRpBean implements Serializable {
    public int hasLeft;
    public int total;
    public String totalMoney;
    public String grabMoney;
    public int envelopeStatus;
    /** True only right after this user grabbed the packet. */
    public boolean isGrabbed;

    public GrabRpBean(int hasLeft, int total, String totalMoney, String grabMoney, int envelopeStatus, boolean isGrabbed) {
        this.hasLeft = hasLeft;
        this.total = total;
        this.totalMoney = totalMoney;
        this.grabMoney = grabMoney;
        this.envelopeStatus = envelopeStatus;
        this.isGrabbed = isGrabbed;
    }
}
