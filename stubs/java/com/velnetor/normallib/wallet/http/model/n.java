// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): obfuscated class wallet.http.model.n, a province.
package com.velnetor.normallib.wallet.http.model;

import java.io.Serializable;

public class n implements Serializable {
    public String areacode;
    public String areaname;
}
