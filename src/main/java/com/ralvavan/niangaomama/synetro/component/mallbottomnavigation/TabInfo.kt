/*
 * Holds one bottom navigation tab's name and integer type, which default to empty and zero.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

class TabInfo(val tabName: String = "", val tabType: Int = 0)
