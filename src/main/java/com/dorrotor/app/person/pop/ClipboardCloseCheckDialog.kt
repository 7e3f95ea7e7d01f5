package com.dorrotor.app.person.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import mall.dorrotor.com.person.databinding.PersonActivityClipboardDialogBinding

/**
 * Asks before the clipboard link recognition is switched off: "still close" runs onConfirm and
 * closes the dialog, "don't close" only closes it.
 */
class ClipboardCloseCheckDialog(context: Context, private val onConfirm: () -> Unit) : Dialog(context) {

    private lateinit var binding: PersonActivityClipboardDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonActivityClipboardDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvTitle.text = "关闭后将不再识别剪贴板中的链接，确定关闭吗？"
        binding.btnStillClose.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.btnNotClose.setOnClickListener {
            dismiss()
        }
    }
}
