// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the answer of one wallet request (the loading dialog is closed before it is called).
package com.velnetor.normallib.base.http.callback;

import com.velnetor.normallib.base.http.model.BaseBean;

public abstract class StringDialogCallback {
    public abstract void onSuccess(BaseBean data);

    public abstract void onError(String data);
}
