/*
 * Shows a centered dialog that makes the user type an exact phrase before account cancellation can
 * go on. initView bolds and colors that phrase inside the prompt text. It also switches the
 * input's typeface as the field becomes empty or non-empty, and wires the two buttons. Confirm
 * compares the typed text with the phrase. On a match it calls onConfirmListener and then
 * dismisses; otherwise it shows a toast. onStart clears the field each time the dialog is shown,
 * so the phrase has to be typed again on every showing.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

import app.text.InputCharFilter
import app.text.MaxLengthInputFilter

import mall.dorrotor.com.person.databinding.PersonDialogAccountCancelConfirmBinding

import com.dorrotor.base_lib.utils.ToastUtils

class PersonAccountCancelConfirmDialog : BaseBottomDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws, as it is lateinit.
     */
    lateinit var binding: PersonDialogAccountCancelConfirmBinding

    /**
     * Called only after an exact match; if it is null, a match just closes the dialog.
     */
    var onConfirmListener: (() -> Unit)? = null

    private var inputEditText: EditText? = null

    /**
     * Holds whether the field was non-empty after the previous change, so the typeface is only
     * reset when emptiness flips.
     */
    var hasInput = false

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonDialogAccountCancelConfirmBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing also fires the watcher, so leftover text resets hasInput to false and the
        // typeface to normal.
        binding.editConfirm.text?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setWindowAnimations(R.style.normalDialogAnim)
    }

    fun initView(){
        // 创建一个SpannableString
        val spannableString = SpannableString("继续注销，该账号将永远无法登陆，且资产和信息无法找回，请确认您已知该风险并在下方输入“我已知风险且确认注销该账号”")

        // 找到需要加粗的文字起始位置和结束位置
        val startIndex = spannableString.indexOf("我已知风险且确认注销该账号")
        // The end index is the start plus the phrase length of 13, so both spans cover exactly the
        // quoted phrase.
        val endIndex = startIndex + "我已知风险且确认注销该账号".length

        // 设置文字颜色
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.base_222222)),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 设置文字加粗
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        inputEditText = this.binding.editConfirm

        // 设置TextView的文本为带样式的文字
        this.binding.tvInfo.text = spannableString
        this.binding.editConfirm.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Typing the first character sets bold and deleting the last one sets normal. Edits
            // that keep the field non-empty skip setTypeface.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty() && hasInput) {
                    binding.editConfirm.setTypeface(null, Typeface.NORMAL)
                } else if (s.isNotEmpty() && !hasInput) {
                    binding.editConfirm.setTypeface(null, Typeface.BOLD)
                }
                hasInput = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The limit of 13 matches the phrase length, so the field cannot grow longer than the
        // phrase.
        binding.editConfirm.filters =
            arrayOf<InputFilter>(MaxLengthInputFilter(13), InputCharFilter())

        RxHelper.setOnClick({
            // 取消
            dismissDialog(this)
        }, binding.tvCancel)


        RxHelper.setOnClick({
            // 确认检测
            verifyConfirmText("我已知风险且确认注销该账号",this);

        }, binding.tvConfirm)
    }

    private fun dismissDialog(dialog: PersonAccountCancelConfirmDialog) {
        dialog.dismiss()
    }

    private fun verifyConfirmText(specialInfo: String, dialog: PersonAccountCancelConfirmDialog) {
        // This is a plain string equality with no trimming, so an extra space or a missing
        // character fails.
        val isEqual = specialInfo == dialog.binding.editConfirm.text.toString()

        if(isEqual){
            // The listener runs before dismiss, while the dialog is still attached.
            dialog.onConfirmListener?.invoke()
            dialog.dismiss()
        } else {
            ToastUtils.show("请输入正确提示")
        }
    }

}
