/*
 * Caches one CourseDetailRecordListFragment per record type, keyed by a tag built from this
 * class's name and the type, so repeat requests for a type return the same instance. The map is
 * created on the first lookup and dropped by clearFragments. updateChildFragmentData reloads
 * records on cached fragments, and clearSavedInstanceFragments removes record list fragments that
 * a FragmentManager already holds.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.CourseDetailRecordListFragment

/**
 * 亲育课程笔记列表Fragment缓存管理类：CourseDetailRecordListFragment
 */
class ChildEducationCourseRecordFragmentHelper {
    private var fragmentMap: MutableMap<String, CourseDetailRecordListFragment>? =
        null //笔记列表Fragment集合

    fun getSelectFragment(
        recordType: Int,
        alneFenId: Long,
        courseId: Long,
        relaId: Long,
        hasBuy: Boolean,
    ): CourseDetailRecordListFragment {
        var targetFragment: CourseDetailRecordListFragment?
        try {
            val fragmentTag: String = getUniqueFragmentTag(recordType)
            if (fragmentMap == null) fragmentMap = LinkedHashMap()
            targetFragment = fragmentMap?.get(fragmentTag)
            // Only the first request for a type builds a fragment; later calls with other ids or
            // hasBuy still get that first instance.
            if (targetFragment == null) {
                targetFragment = CourseDetailRecordListFragment.newInstance(
                    recordType,
                    alneFenId,
                    courseId,
                    relaId,
                    !hasBuy,
                )

                fragmentMap?.put(fragmentTag, targetFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception, a fragment built with no arguments is returned and is not cached.
            targetFragment = CourseDetailRecordListFragment()
        }

        return targetFragment!!
    }

    private fun getUniqueFragmentTag(recordType: Int): String {
        // For recordType 2 the tag is "ChildEducationCourseRecordFragmentHelper-2".
        return "${javaClass.getSimpleName()}-$recordType"
    }

    fun clearSavedInstanceFragments(manager: FragmentManager) {
        manager.run {
            val fragmentList: List<Fragment> = this.fragments
            if (fragmentList.isEmpty()) {
                return
            }

            for (f in fragmentList) {
                if (f is CourseDetailRecordListFragment) {
                    // Each match gets its own transaction, and commitAllowingStateLoss lets the
                    // removal go ahead even after state has been saved.
                    val mTransaction = this.beginTransaction()
                    mTransaction.remove(f)
                    mTransaction.commitAllowingStateLoss()
                }
            }
        }
    }

    fun updateChildFragmentData(relaId: Long, recordType: Int = -1) {
        if (fragmentMap.isNullOrEmpty()) return
        // The default of -1 reloads every cached fragment; any other value reloads only that
        // type's fragment, and does nothing if that type is not cached.
        if (recordType == -1) {
            fragmentMap?.onEach { it.value.loadRecords(relaId) }
        } else {
            fragmentMap?.get(getUniqueFragmentTag(recordType))?.loadRecords(relaId)
        }
    }

    fun clearFragments() {
        fragmentMap?.clear()
        fragmentMap = null
    }
}
