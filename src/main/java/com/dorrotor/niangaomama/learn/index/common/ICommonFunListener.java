/*
 * Callback for a click identified by a string tag.
 */
package com.dorrotor.niangaomama.learn.index.common;

public interface ICommonFunListener {
    void customerClick(String tag);
}
