/*
 * A pair of hooks a page implements to learn whether it is visible.
 */
package com.dorrotor.niangaomama.learn.index;

public interface ECEHomeLifecycleCallback {

    void onVisible();

    void onInvisible();
}
