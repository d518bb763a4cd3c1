// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): a red packet's state as the server reports it.
package com.velnetor.normallib.rp.http.model;

public class RpInfoModel extends BaseModel {
    /** 0 open, 1 already taken by this user, 2 expired, 3 none left, 4 finished. */
    public int envelopeStatus;
    public int hasLeft;
    public int total;
    public String totalMoney;
    public String grabMoney;
    public String custUid;
    public String username;
    public String avatar;
    /** 1 group packet. */
    public int type;
    /** 1 sent by this user. */
    public int isSelf;
    public String content;
}
