/*
 * Shows the clipboard setting screen, where the selected state of one toggle button stands for the
 * switch. onCreate inflates the layout, seeds the toggle from ClipboardHelper, then wires the
 * clicks in initView. Turning the switch on happens at once, while turning it off first goes
 * through ClipboardCloseCheckDialog. Either way, the new state is written to CacheStore.
 */
package com.dorrotor.app.person.other.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.person.pop.ClipboardCloseCheckDialog
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.utils.ClipboardHelper
import com.ralvavan.niangaomama.R
import app.cache.CacheStore
import mall.dorrotor.com.person.databinding.PersonActivityClipboardSettingBinding

@Route(path = "/person/clipboard_setting")
class PersonClipboardSettingActivity : BaseActivity() {

    private lateinit var binding: PersonActivityClipboardSettingBinding

    private fun setSwitchSelected(selected: Boolean) {
        binding.btnSwitch.isSelected = selected
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickListener { finish() }
            btnSwitch.setOnClickListener {
                // This reads the selected state when it runs, not when the button is clicked. A
                // delayed run from the dialog therefore flips whatever the button shows at that
                // moment, and saves that value under "ClipBoardSwitch".
                val doSwitchAction = {
                    val newSelected = !binding.btnSwitch.isSelected
                    setSwitchSelected(newSelected)
                    CacheStore.getInstance().putObjectByKey("ClipBoardSwitch", newSelected)
                }
                // Selected means on, so only the change from on to off waits for the dialog's
                // callback.
                if (binding.btnSwitch.isSelected) {
                    //拦截
                    ClipboardCloseCheckDialog(this@PersonClipboardSettingActivity) {
                        doSwitchAction()
                    }.show()
                } else {
                    //不拦截，直接处理
                    doSwitchAction()
                }
            }

            tvClipboardHint.text = getString(R.string.person_clipboard_hint_msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be set here before setSwitchSelected or initView touches
        // it.
        binding = PersonActivityClipboardSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSwitchSelected(ClipboardHelper.getInstance().isSwitchAllowed())
        initView()
    }
}
