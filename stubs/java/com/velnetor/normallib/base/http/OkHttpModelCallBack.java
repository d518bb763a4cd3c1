// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the answer of one request of its OkHttp layer.
package com.velnetor.normallib.base.http;

public abstract class OkHttpModelCallBack<T> {
    public abstract void onSuccess(T model);

    public abstract void onFail(String message);
}
