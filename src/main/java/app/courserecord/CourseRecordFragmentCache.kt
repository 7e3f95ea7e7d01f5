/*
 * Keeps one record-list fragment per record type in a map that is created lazily, so asking again
 * for the same type returns the same instance. getOrCreateFragment fills the map. updateRecords
 * tells cached fragments to reload, either all of them or only one type. clear drops the map.
 * removeAllRecordFragments works only on the FragmentManager's attached fragments and never
 * touches the map. The map stays null until the first getOrCreateFragment call, so updateRecords
 * does nothing before that call.
 */
package app.courserecord

import androidx.fragment.app.FragmentManager
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.CourseDetailRecordListFragment

class CourseRecordFragmentCache {

    /**
     * Keys come only from buildCacheKey. LinkedHashMap keeps entries in insertion order, so
     * updateRecords with -1 reloads them in the order they were created.
     */
    private var fragmentMap: MutableMap<String, CourseDetailRecordListFragment>? = null

    fun clear() {
        fragmentMap?.clear()
        fragmentMap = null
    }

    fun removeAllRecordFragments(manager: FragmentManager) {
        val fragments = manager.fragments
        if (fragments.isNotEmpty()){
            for (fragment in fragments) {
                if(fragment is CourseDetailRecordListFragment){
                    // Each matching fragment gets its own transaction. commitAllowingStateLoss
                    // lets the removal go through even after state has been saved. The cache map
                    // is left as it is, so callers must also call clear if they want the map
                    // emptied.
                    val transaction = manager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    fun getOrCreateFragment(
        recordType: Int,
        alneFenId:Long,
        lessonOrderRelaId: Long,
        allCommentCourseId: Long,
        desc: Boolean
    ): CourseDetailRecordListFragment {
        try {
            var cacheKey = buildCacheKey(recordType)
            if (fragmentMap == null) {
                fragmentMap = LinkedHashMap()
            }
            var targetFragment = fragmentMap?.get(cacheKey)
            // Only the first call for a record type uses the ids and desc flag. Later calls return
            // the cached fragment whatever arguments they pass.
            if (targetFragment == null){
                // The sort flag is passed inverted: desc = true passes false to newInstance.
                targetFragment = CourseDetailRecordListFragment.newInstance(
                    recordType,
                    alneFenId,
                    lessonOrderRelaId,
                    allCommentCourseId,
                    !desc
                )
                fragmentMap?.put(cacheKey, targetFragment)
            }
            return targetFragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This fallback is reached only after an exception. It is a fragment built without
        // arguments, and it is not cached.
        return CourseDetailRecordListFragment()
    }

    private fun buildCacheKey(recordType: Int): String {
        // For example, recordType 2 gives the key "CourseRecordFragmentCache-2".
        return "${CourseRecordFragmentCache::class.java.simpleName}-$recordType"
    }

    fun updateRecords(lessonConsRecId:Long,
                      recordType: Int) {
        if (fragmentMap.isNullOrEmpty()) {
            return
        }
        // -1 means reload every cached fragment. Any other value reloads only that type's
        // fragment, and only if it is cached.
        if (recordType == -1) {
            fragmentMap?.forEach {
                it.value.loadRecords(lessonConsRecId)
            }
        } else {
            fragmentMap?.let {
                val fragment = it[buildCacheKey(recordType)]
                fragment?.loadRecords(lessonConsRecId)
            }
        }
    }
}
