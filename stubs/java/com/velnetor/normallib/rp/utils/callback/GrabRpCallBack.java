// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the host's red-packet grab callback.
package com.velnetor.normallib.rp.utils.callback;

import com.velnetor.normallib.rp.bean.GrabRpBean;

public interface GrabRpCallBack {
    void grabRpResult(GrabRpBean bean);
}
