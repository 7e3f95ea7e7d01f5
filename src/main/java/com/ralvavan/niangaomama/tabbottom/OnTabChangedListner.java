/*
 * Callback for a bottom tab selection, receiving the selected tab's index.
 */
package com.ralvavan.niangaomama.tabbottom;

public interface OnTabChangedListner {

    /**
     * 选中
     * @param index
     */
    void onTabSelected(int index);

}
