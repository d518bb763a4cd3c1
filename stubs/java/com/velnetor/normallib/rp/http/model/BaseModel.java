// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the red-packet server's reply envelope.
package com.velnetor.normallib.rp.http.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String respstat;
    public String respmsg;

    public boolean isSuccess() {
        return "0000".equals(respstat);
    }
}
