/*
 * Pairs two drawable resource ids; @Keep stops code shrinking from removing or renaming it.
 */
package com.ralvavan.artbox.learn.level2.adapter

import androidx.annotation.Keep

@Keep
data class ArtBoxLevel2ImageGroupBean(var iv1ResId: Int, var iv2ResId: Int)
