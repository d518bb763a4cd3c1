// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the wallet server's reply envelope.
package com.velnetor.normallib.base.http.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String respstat;
    public String respmsg;
    /** JSON text of the reply's business data. */
    public String busiData;
}
