/*
 * Bundles course and page parameters so they can be passed as a Parcelable. @Parcelize builds the
 * parcel writing and the CREATOR from the primary constructor properties. The no-argument
 * constructor fills in a fixed set of defaults, and toString gives a readable dump.
 */
package com.dorrotor.evaluation.v2.learn.main.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PassParametersBean(
    var alneFenId: Long,
    var bizType: Int,
    var bizSymbol: String,
    var categoryId: Long,
    var isUnlock: Boolean,
    var sortValue: Int,
    var unlockDate: Long,
    var tryTag: Int,
    var hasBuy: Boolean,
    var courseId: Long,
    var currentMonth: Int,
    var paperId: Long,
    var count: Int,
    var linkUrl: String,
    var miniProgramUrl: String,
    var appId: String,
    var channelCode: String,
    var pageType: Int
) : Parcelable {

    /**
     * Defaults are bizType 14, bizSymbol "early_formal_course" and currentMonth 1. Every other
     * number is 0, every Boolean is false and every String is empty.
     */
    constructor() : this(
        0,
        14,
        "early_formal_course",
        0,
        false,
        0,
        0,
        0,
        false,
        0,
        1,
        0,
        0,
        "",
        "",
        "",
        "",
        0
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Prints the fields from alneFenId through appId. channelCode and pageType are not part of
        // this text.
        return "PassParametersBean(" +
                "alneFenId=$alneFenId, " +
                "bizType=$bizType, " +
                "bizSymbol='$bizSymbol', " +
                "categoryId=$categoryId, " +
                "isUnlock=$isUnlock, " +
                "sortValue=$sortValue, " +
                "unlockDate='$unlockDate', " +
                "tryTag=$tryTag, " +
                "hasBuy=$hasBuy, " +
                "courseId=$courseId, " +
                "currentMonth=$currentMonth, " +
                "paperId=$paperId, " +
                "count=$count, " +
                "linkUrl='$linkUrl', " +
                "miniProgramUrl='$miniProgramUrl', " +
                "appId='$appId')"
    }
}
