/*
 * Holds the shared dark colour used for unselected tab titles.
 */
@file:JvmName("CourseHomeNavigatorAdapterKt")

package com.dorrotor.evaluation.v2.learn.view

import android.graphics.Color

internal val textNormalColor = Color.parseColor("#161721")
private const val textSelectColor = Color.WHITE
