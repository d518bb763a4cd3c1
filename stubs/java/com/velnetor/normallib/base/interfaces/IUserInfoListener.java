// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the answer of IJrmfUserInfoProvider.
package com.velnetor.normallib.base.interfaces;

public interface IUserInfoListener {
    void onCallBack(String avatar, String name);
}
