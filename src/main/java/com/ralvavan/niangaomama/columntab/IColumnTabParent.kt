/*
 * Callbacks that a tab container implements. Each call passes the asking child as who, so the
 * answers can differ per child.
 */
package com.ralvavan.niangaomama.columntab

interface IColumnTabParent {
    fun tabName(who: IColumnTabChild): String?
    fun tabColor(who: IColumnTabChild): Int
    fun onChildSearchConfigLoaded(who: IColumnTabChild, needShow: Boolean, fromType: Int?, searchSource: String?)

    /**
     * The default body ignores doTrack, so tracking runs only in implementers that override this
     * and invoke it.
     */
    fun delegateTrackPageView(who: IColumnTabChild, doTrack: Runnable){}
}
