// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): a listener of NotifyListenerMangager.
package com.velnetor.normallib.base.utils;

public interface INotifyListener {
    void notifyContext(Object value);
}
