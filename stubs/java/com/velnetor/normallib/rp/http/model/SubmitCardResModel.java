// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the reply to a submitted card number.
package com.velnetor.normallib.rp.http.model;

public class SubmitCardResModel extends BaseModel {
    /** "0": the user has not verified name and ID yet. */
    public String isAuthentication;
}
