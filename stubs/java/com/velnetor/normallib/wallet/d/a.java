// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): obfuscated class wallet.d.a, the withdrawal bank's area (a/b province code/name, c/d city code/name).
package com.velnetor.normallib.wallet.d;

import java.io.Serializable;

public class a implements Serializable {
    public String a;
    public String b;
    public String c;
    public String d;
}
