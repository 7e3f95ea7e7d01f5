/*
 * Bundles the identifiers and flags for one exam, each with a default value, and @Parcelize
 * generates the Parcelable code so an instance can travel inside an Intent or Bundle.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 考核相关参数，可通过 Parcel 传递
 */

@Parcelize
class ExamParams(
    var alneFenId: Long = 0,
    var courseId: Long = 0,
    var bizType: Int = 14,
    var bizSymbol: String = "early_formal_course",
    var paperId: Long = 0,
    var unlock: Boolean = false,
    var hasBuy: Boolean = false,
    var examType: Int = 1,
    var stage: Int = 0,
    var title: String = "",
    var progress: Int = 0,
    var channelCode: String = "",
) : Parcelable {
    /**
     * Prints only the first seven properties, and shows unlock under the label isUnlock.
     */
    override fun toString(): String {
        return "ExamParams(alneFenId=$alneFenId, courseId=$courseId, bizType=$bizType, bizSymbol='$bizSymbol', paperId=$paperId, isUnlock=$unlock, hasBuy=$hasBuy)"
    }
}
