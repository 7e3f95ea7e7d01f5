/*
 * Single callback that hands over a theme string when more should be shown.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.listener;

public interface MoreClickListener {
    void showMore(String theme);
}
