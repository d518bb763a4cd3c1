// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): obfuscated class wallet.http.model.k, a city (parsed from BaseBean.busiData).
package com.velnetor.normallib.wallet.http.model;

import java.io.Serializable;

public class k implements Serializable {
    public String areacode;
    public String areaname;
}
