/*
 * Keeps a keyed set of fragments for the main pager and saves and restores them through a
 * FragmentManager across state loss. Callers register fragments with addFragment, then call
 * fixKeys so the registered keys become the positional order that getFragment reads.
 * getSaveFragment looks fragments up by the current fragmentskeys list, so that list must hold the
 * keys used when saving.
 */
package com.dorrotor.evaluation.v2.learn.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ChildEducationMainFragmentHelper {

    var linkedFragments: LinkedHashMap<String, Fragment> = LinkedHashMap()
    var fragmentskeys: MutableList<String> = mutableListOf(
        "准备",
        "第1周",
        "第2周",
        "第3周",
        "第4周",
        "第5周",
        "成长反馈"
    )

    var tempKeys: MutableList<String> = mutableListOf()


    fun getSize(): Int = linkedFragments.size


    fun getSaveFragment(savedInstanceState: Bundle, supportFragmentManager: FragmentManager) {
        fragmentskeys.forEach {
            val fragment = supportFragmentManager.getFragment(savedInstanceState, it)
            fragment?.apply {
                linkedFragments[it] = this
            }
        }
    }


    fun saveFragment(outState: Bundle, supportFragmentManager: FragmentManager) {
        linkedFragments.forEach {
            val key: String = it.key
            val value = it.value
            if (value.isAdded) {
                supportFragmentManager.putFragment(outState, key, value)
            }
        }
    }


    fun addFragment(key: String, fragment: Fragment) {
        // A fragment already stored under this key is kept, but the key is still appended to
        // tempKeys, so a repeated key appears twice in the order.
        if (linkedFragments[key] == null) {
            linkedFragments[key] = fragment
        }
        tempKeys.add(key)
    }


    fun fixKeys() {
        fragmentskeys.clear()
        fragmentskeys.addAll(tempKeys)
        tempKeys.clear()
    }

    fun clear() {
        linkedFragments.clear()
    }


    fun getFragment(pos: Int): Fragment? {
        // Throws when pos is outside fragmentskeys, and returns null when that key has no stored
        // fragment.
        return linkedFragments[fragmentskeys[pos]]
    }


}
