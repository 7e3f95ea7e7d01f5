/*
 * Returns the page image when bgType is 101 and the regular image otherwise, never null.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import com.ralvavan.niangaomama.synetro.component.renewmember.MicroReNewInnerBean

fun MicroReNewInnerBean.pickImage(bgType: Int): String =
    if (bgType == 101) this.pageImage.orEmpty() else this.image.orEmpty()
