// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the host app's user-info provider.
package com.velnetor.normallib.base.interfaces;

public interface IJrmfUserInfoProvider {
    void getUserInfo(String userId, IUserInfoListener listener);
}
