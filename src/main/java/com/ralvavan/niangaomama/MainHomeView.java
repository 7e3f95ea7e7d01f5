/*
 * Gives the presenter a context and a way to show the update dialog.
 */
package com.ralvavan.niangaomama;

import android.content.Context;

public interface MainHomeView {
    Context getContext2();

    void showUpdateDialog(String updateText, String updateUrl, boolean isForce, String version);
}
