// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that names its own view type for BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
