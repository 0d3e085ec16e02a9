// Stand-in for the BRVAH 2.x adapter library (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that names its own view type (BaseMultiItemQuickAdapter maps it to a layout). */
public interface MultiItemEntity {
    int getItemType();
}
