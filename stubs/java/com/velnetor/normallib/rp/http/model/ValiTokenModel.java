// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the reply to a name and ID check.
package com.velnetor.normallib.rp.http.model;

public class ValiTokenModel extends BaseModel {
    public String valiToken;
}
