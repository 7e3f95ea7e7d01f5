/*
 * Adds an optional trial row to the music list that carries two icons. One icon opens a mini
 * program through IWXService, and the other opens a payment confirmation page through LearnRouter.
 * Both click handlers are static and keep no adapter state.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.LearnRouter
import com.ralvavan.niangaomama.R

class MusicTrialAdapter : DelegateAdapter.Adapter<MusicTrialViewHolder>() {
    /**
     * Decides whether the row exists at all. The caller must notify the adapter after changing it.
     */
    var trialVisible = false
    /**
     * Must be set before any row is created, because the row is inflated from it.
     */
    var context: Context? = null
    override fun getItemCount(): Int {
        return if (trialVisible) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: MusicTrialViewHolder, position: Int) {
        // The clicked view is passed along, but neither handler reads it.
        holder.moreIcon.setOnClickListener { v: View? ->
                onMiniProgramClick(
                    v
                )
            }
        holder.buyIcon.setOnClickListener { v: View? -> onH5Click(v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicTrialViewHolder {
        return MusicTrialViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.learn_music_item_trial_view, parent, false)
        )
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onMiniProgramClick(view: View?) {
            // If ARouter finds no IWXService implementation, the tap does nothing.
            ARouter.getInstance()
                .navigation(IWXService::class.java)
                ?.let {
                    it.openMiniProgram(
                        "YOUR_MINI_PROGRAM_ID",
                        "/pages/receive/index?zjChannelCode=df223a6e102d434b96923f47e7cb458f"
                    )
                }
        }

        @JvmStatic
        fun onH5Click(view: View?) {
            // Navigates without a context, to the fixed payment item id given here.
            LearnRouter.buildPaymentConfirmation("H5_cc_6653201314d14e47ac60db4cfc5053f5")
                .navigation()
        }
    }
}
