/*
 * Lets the user pick an account-cancellation reason from a fixed list, typing free text for the
 * last option, then routes on to the agreement screen with that reason. Two fields hold the state:
 * selectedIndex, set by the list adapter's click callback, and otherReason, set by the text
 * watcher. Both feed updateSubmitButton, which dims the next button, and submitReason, which
 * validates before navigating. onCreate sets the content view before initView reads the bound
 * views.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.SoftKeyboardHelper
import com.dorrotor.base_lib.utils.PersonRouter
import com.ralvavan.niangaomama.R

import app.text.InputCharFilter
import app.text.MaxLengthInputFilter

import mall.dorrotor.com.person.databinding.PersonActivityAccountCancelReasonBinding

import com.dorrotor.base_lib.utils.ToastUtils

@Route(path = "/person/accountcancelreason", extras = 3)
class PersonAccountCancelReasonActivity : BaseActivity() {

    private val binding by lazy {
        PersonActivityAccountCancelReasonBinding.inflate(layoutInflater)
    }

    /**
     * Order matters, because the last entry (index 5) is the one the code treats as free text
     * through reasons.size - 1.
     */
    private val reasons = listOf(
        "有其他常用账号",
        "以后不想使用了",
        "手机、邮箱无法解绑",
        "隐私考虑",
        "不想接受营销信息",
        "其他原因"
    )

    /**
     * -1 means nothing is chosen yet; submitReason refuses to go on until the adapter callback
     * sets an index.
     */
    private var selectedIndex = -1

    /**
     * Kept even after switching to another option, but read only while the last option is
     * selected.
     */
    private var otherReason = ""

    protected fun finishActivity() {
        finish()
    }

    private fun submitReason(){
        if (selectedIndex < 0) {
            ToastUtils.show("请选择原因")
            return
        }

        // For example, index 2 sends reasons[2], while index 5 sends whatever was typed.
        val reason = if (selectedIndex == reasons.size - 1) {
            otherReason
        } else {
            reasons[selectedIndex]
        }

        // Only emptiness is checked, so a whitespace-only reason passes.
        if(selectedIndex == reasons.size - 1 && otherReason.isEmpty()){
            ToastUtils.show("请填写其他原因")
        } else {
            PersonRouter.accountCancelAgreementRoute(reason).navigation(this)
        }
    }

    private fun updateSubmitButton() {
        // The background is dimmed only for the last option with empty text. With nothing selected
        // (-1) it stays normal, although submitReason still rejects that case.
        if (selectedIndex == reasons.size - 1 && otherReason.isEmpty()) {
            binding.ivNext.setBackgroundResource(R.drawable.person_shape_4dff5533_4dff2266_corner23)
        } else {
            binding.ivNext.setBackgroundResource(R.drawable.person_shape_ff5533_ff2266_corner23)
        }
    }

    private fun setReasonFocus(isFocusable: Boolean) {
        binding.editView.run {
            // Focusability is toggled as well as focus, so a touch cannot focus the field while it
            // is not in use.
            setFocusable(isFocusable)
            setFocusableInTouchMode(isFocusable)
            if (isFocusable) {
                requestFocus()
                SoftKeyboardHelper.showKeyboard(this@PersonAccountCancelReasonActivity, binding.editView);
            } else {
                clearFocus()
                SoftKeyboardHelper.hideKeyboard(this@PersonAccountCancelReasonActivity, binding.editView);
            }
        }
    }

    private val maxLength = 50

    fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        RxHelper.setOnClick({ finishActivity() }, binding.ivClose)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = CancelReasonAdapter(
            this,
            reasons
        ){
            // The callback gets the clicked position, then updates the button, the focus and the
            // keyboard, and the edit box visibility.
            selectedIndex = it
            updateSubmitButton()
            setReasonFocus(selectedIndex == reasons.size - 1);
            binding.editContainer.visibility = if(selectedIndex == reasons.size - 1) View.VISIBLE else View.GONE
        }

        binding.editView.filters =
            arrayOf<InputFilter>(MaxLengthInputFilter(maxLength), InputCharFilter())
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, 12 characters shows "12/50"; lengths above 50 leave the counter
                // unchanged.
                if (s.length <= maxLength) {
                    binding.editNumber.text = String.format("%s/%d", s.length.toString(), maxLength)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Refreshing here keeps the button dimming in step with each edit.
                otherReason = s.toString()
                updateSubmitButton()
            }
        })

        RxHelper.setOnClick({ submitReason() }, binding.ivNext);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access here inflates the lazy binding, before initView wires its views.
        setContentView(binding.root)

        initView()
    }

}
