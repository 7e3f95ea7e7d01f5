/*
 * Callback for a widget to report the month the user selected, as an Int.
 */
package com.dorrotor.niangaomama.learn.v2.music.base.widget

interface OnMonthSelectedListener {

    fun onSelectedMonth(month: Int)
}
