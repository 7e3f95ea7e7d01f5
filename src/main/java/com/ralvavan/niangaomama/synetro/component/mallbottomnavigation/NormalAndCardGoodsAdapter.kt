package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

/**
 * Fixed size ratio between item sides; 0.6125 of 400 px is 245 px.
 */
private const val WIDTH_HEIGHT_FRACTION = 0.6125
