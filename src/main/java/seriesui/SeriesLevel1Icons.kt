@file:JvmName("SeriesLevel1Icons")

package seriesui

import app.series.ui.SeriesStageIcons

/**
 * The series level-1 stage icons (normal, locked, on sale), indexed by stage; the same lists as
 * SeriesStageIcons.
 */
val SERIES_LEVEL1_STAGE_ICON_LIST: ArrayList<Int>
    get() = SeriesStageIcons.stageIcons

val SERIES_LEVEL1_STAGE_LOCK_ICON_LIST: ArrayList<Int>
    get() = SeriesStageIcons.stageLockIcons

val SERIES_LEVEL1_STAGE_MARKET_ICON_LIST: ArrayList<Int>
    get() = SeriesStageIcons.stageMarketIcons
