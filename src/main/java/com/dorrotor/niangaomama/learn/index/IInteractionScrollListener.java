/*
 * Callbacks marking when a scroll starts and when it ends.
 */
package com.dorrotor.niangaomama.learn.index;

public interface IInteractionScrollListener {
    public void startScroll();

    public void endScroll();
}
