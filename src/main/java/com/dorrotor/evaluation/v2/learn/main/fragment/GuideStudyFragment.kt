/*
 * Guide screen on a status fragment: onCreateView inflates the guide layout and shows content at
 * once, status views target its container, and retries run initData.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.niangaomama.evaluation.R

class GuideStudyFragment : BaseStatusFragment() {

    override fun getRetryAction(): Runnable {
        return Runnable { initData() }
    }
    override fun getStatusTargetView(): View {
        // Reads the fragment's view, so it must only be called after onCreateView has returned.
        return view!!.findViewById<ConstraintLayout>(R.id.container)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.evaluation_child_education_fragment_guide,
            container,
            false
        )
        showContent()
        return rootView
    }

    private fun initData() {

    }

}
