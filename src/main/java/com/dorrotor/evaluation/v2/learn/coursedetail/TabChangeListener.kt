/*
 * Single-method callback that takes the index of a changed tab.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

interface TabChangeListener {
    fun onTabChange(tabIndex: Int)
}
