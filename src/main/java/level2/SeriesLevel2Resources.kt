@file:JvmName("SeriesLevel2Resources")

package level2

import series.level2.util.Level2ImageResources

/**
 * The series level-2 chapter backgrounds, one list per stage (0 to 7); a stage page's background
 * is the first of its stage's list.
 */
val SERIES_LEVEL2_BG_LIST: ArrayList<ArrayList<Int>>
    get() = Level2ImageResources.chapterBgLists
