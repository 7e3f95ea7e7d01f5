/*
 * Holds file-private colors for selected and normal tab text.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.graphics.Color

private const val textSelectColor = Color.WHITE
private val detailTextNormalColor = Color.parseColor("#161721")
