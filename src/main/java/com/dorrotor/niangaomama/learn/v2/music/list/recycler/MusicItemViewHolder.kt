/*
 * Renders one music row with its number, its title and a looping playing animation that shows only
 * while the row is the current audio. bind sets selected before it starts or stops the animation.
 * When each run of the animation finishes, its callback reads selected to decide whether to post
 * the replay message to the handler.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.animation2.FrameAnimationLoader
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.SafeHandler
import com.dorrotor.niangaomama.learn.databinding.LearnMusicItemViewBinding
import com.ralvavan.niangaomama.R

class MusicItemViewHolder(val binding: LearnMusicItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var bean: LearnMusicBean? = null
    var selected = false
    // Message 1 replays the playing animation
    var handler = SafeHandler(Looper.getMainLooper()) {
        when (it.what) {
            1 -> {
                startPlayingAnimation()
            }
        }
        false
    }

    /**
     * Each finished run posts message 1 while the row is selected, which starts the animation
     * again, so it keeps looping until the row is unselected or stopPlayingAnimation removes it.
     */
    private fun startPlayingAnimation() {
        FrameAnimationLoader.loadAndPlay(
            R.drawable.learn_music_item_playing, binding.playingImage, null
        ) { if (selected) handler.sendEmpty(1) }
    }

    private fun stopPlayingAnimation() {
        // Drops any queued replay. An animation that is still running will not loop again, because
        // selected is already false when it finishes.
        handler.removeMessages(1)
        binding.playingImage.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.learn_music_item_playing_1
            )
        )
    }

    fun bind(index: Int, dataBean: LearnMusicBean, selected: Boolean) {
        bean = dataBean
        // Numbers are one-based and padded to two digits: index 0 shows 01, 8 shows 09, and 9
        // shows 10.
        binding.indexText.text = if (index < 9) "0${index + 1}" else "${index + 1}"
        binding.nameText.text = bean?.title ?: ""
        this.selected = selected
        if (selected) {
            binding.playingImage.visibility = View.VISIBLE
            startPlayingAnimation()
        } else {
            binding.playingImage.visibility = View.GONE
            // Holders are recycled, so the unselected branch must clear the animation, or a
            // pending replay could keep animating a reused row.
            stopPlayingAnimation()
        }
        itemView.isSelected = selected
    }
}
