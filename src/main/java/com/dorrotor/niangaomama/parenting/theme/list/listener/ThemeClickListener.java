/*
 * Callback reporting a theme click as an int type.
 */
package com.dorrotor.niangaomama.parenting.theme.list.listener;

public interface ThemeClickListener {
    void themeClick(int type);
}
