/*
 * Pairs two Int image resource ids; @Keep keeps code shrinking from removing or renaming it.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import androidx.annotation.Keep

@Keep
data class SeriesLevel2ImageGroupBean(var iv1ResId: Int, var iv2ResId: Int)
