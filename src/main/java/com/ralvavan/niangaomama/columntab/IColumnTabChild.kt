/*
 * Lets a tab container host any page as a Fragment and drive its visibility through onRealResume
 * and onRealPause.
 */
package com.ralvavan.niangaomama.columntab

import androidx.fragment.app.Fragment

interface IColumnTabChild {
    fun onRealResume()
    fun onRealPause()

    fun setColumnParent(columnTabParent: IColumnTabParent)

    fun isColumnTabMode(): Boolean

    fun asFragment(): Fragment
}
