/*
 * Lets an adapter expose the month it belongs to, which may be null.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

interface IMonthAdapter {

    val month: Int?
}
