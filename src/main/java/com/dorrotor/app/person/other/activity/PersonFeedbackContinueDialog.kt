/*
 * Builds a two-button confirmation dialog that runs a caller-supplied action on confirm. The
 * constructor registers the dialog as a lifecycle observer of its context through LifecycleBinder.
 * When that owner is destroyed, onDestroy closes the dialog if it is still on screen. The layout
 * is inflated in onCreate, which Dialog runs before first showing it, and the buttons are wired
 * only after that.
 */
package com.dorrotor.app.person.other.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.lifecycle2.LifecycleBinder
import click.ThrottledClickListener
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.person.databinding.PersonActivityFeedbackContinueDialogBinding

class PersonFeedbackContinueDialog(
    context: Context,
    val confirmAction: (() -> Any?)?
) : Dialog(context, R.style.NormalDialogStyle), NicoLifecycleObserver {

    private lateinit var binding: PersonActivityFeedbackContinueDialogBinding

    init {
        attachContext(context)
    }

    override fun attachContext(context: Context) {
        LifecycleBinder.bindObserver(this, context)
    }

    private fun initViews() {
        binding.tvContent.paint.setFakeBoldText(true)

        binding.btnCancel.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
        binding.btnConfirm.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                // dismiss comes first, so the action runs with the dialog already closed. A null
                // confirmAction just closes the dialog, and any value the action returns is
                // ignored.
                confirmAction?.invoke()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        binding = PersonActivityFeedbackContinueDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<NicoLifecycleObserver>.onDestroy(owner)

        if (isShowing) {
            dismiss()
        }
    }
}
