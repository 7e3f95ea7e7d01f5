/*
 * Builds a single-button notice dialog that closes and then runs an optional caller-supplied
 * action when its confirm button is clicked. Construction binds the dialog to its context's
 * lifecycle through LifecycleBinder. onDestroy dismisses the dialog if that owner is destroyed
 * while it is showing. The binding is only valid after onCreate inflates the layout.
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
import mall.dorrotor.com.person.databinding.PersonActivityFeedbackSubmitDialogBinding

class PersonFeedbackSubmitDialog(
    context: Context,
    val confirmAction: (() -> Any?)?
) : Dialog(context, R.style.NormalDialogStyle), NicoLifecycleObserver {

    private lateinit var binding: PersonActivityFeedbackSubmitDialogBinding

    init {
        attachContext(context)
    }

    override fun attachContext(context: Context) {
        LifecycleBinder.bindObserver(this, context)
    }

    private fun initViews() {
        binding.tvTitle.paint.setFakeBoldText(true)
        // There is no cancel button here, so confirm is the only view wired to close the dialog.
        binding.btnConfirm.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                confirmAction?.invoke()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        binding = PersonActivityFeedbackSubmitDialogBinding.inflate(layoutInflater)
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
