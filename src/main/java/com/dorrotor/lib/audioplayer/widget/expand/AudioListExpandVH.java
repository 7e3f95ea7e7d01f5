/*
 * Renders one playlist row and reports taps to the ExpandItemListener with the AudioBean last
 * bound. The playing icon loops by passing sendAnimationMessage to FrameAnimationLoader: each
 * message 1 on the main-looper handler restarts playRedAnimation, and showStaticIcon removes
 * pending message 1 to end the loop.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.animation2.FrameAnimationLoader;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioListExpandPlayerDialogItemBinding;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

public class AudioListExpandVH extends RecyclerView.ViewHolder {

    public final NgmmPlayerAudioListExpandPlayerDialogItemBinding binding;

    public final ExpandItemListener listener;

    /**
     * Replaced on each bind, so a reused holder plays whatever row it currently shows.
     */
    public AudioBean audio;

    /**
     * Bound to the main looper so the animation restart runs on the UI thread.
     */
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this::handleMessage);

    public AudioListExpandVH(NgmmPlayerAudioListExpandPlayerDialogItemBinding binding, ExpandItemListener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

        setupClick();
    }

    private void onItemClicked() {
        if (null != listener) {
            listener.playAudio(audio);
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            playRedAnimation();
        }
        // Message 1 is the only one acted on; false is returned after handling it.
        return false;
    }

    private void sendAnimationMessage() {
        handler.sendEmpty(1);
    }

    public void bind(AudioBean audio) {
        this.audio = audio;

        binding.tvContentAudioListExpandTitle.setText(audio.getCourseTitle());
        // The more icon is hidden for every row, though setSelectedState still toggles its
        // selected state.
        binding.ivContentAudioListExpandMore.setVisibility(View.GONE);

        bindProgress(audio);
        bindDuration(audio);
    }

    public final void setupClick() {
        RxHelper.d(this::onItemClicked, itemView);
    }

    public void bindProgress(AudioBean audio) {
        // Progress shows only for knowledge or free-knowledge audio with a percent above 0;
        // anything else hides the label.
        if (!(audio.isKnowledge() || audio.isFreeKnowledge()) || !(audio.getPlayPercent() > 0f)) {
            binding.tvContentAudioListExpandPlayprecent.setVisibility(View.GONE);
        } else {
            binding.tvContentAudioListExpandPlayprecent.setVisibility(View.VISIBLE);
            if (audio.getPlayPercent() < 1) {
                // Truncated and kept within 1 to 99 so a partly played item never reads 0 or 100:
                // 0.005 gives 0 and shows 1, 0.5 shows 50, and 1.0 or more takes the fully-played
                // text instead.
                int percent = (int) (audio.getPlayPercent() * 100);
                if (percent >= 100) {
                    percent = 99;
                } else if (percent <= 0) {
                    percent = 1;
                }
                binding.tvContentAudioListExpandPlayprecent.setText(String.format(Locale.CHINA, "已播%d%%", percent));
            } else {
                binding.tvContentAudioListExpandPlayprecent.setText("已播完");
            }
        }
    }

    public void bindDuration(AudioBean audio) {
        // A null duration hides the label; otherwise the label is formatted from seconds by
        // DateTimeUtils.
        if (audio.getDuration() != null) {
            binding.tvContentAudioListExpandTime.setVisibility(View.VISIBLE);
            binding.tvContentAudioListExpandTime.setText(String.format("时长 %s", DateTimeUtils.formatSecondsString(audio.getDuration())));
        } else {
            binding.tvContentAudioListExpandTime.setVisibility(View.GONE);
        }
    }

    public void setSelectedState(boolean selected) {
        // Selected rows swap the stop icon for the play icon and use the highlight title color;
        // unselected rows restore both, since holders are reused.
        if (selected) {
            binding.ivContentAudioListExpandStop.setVisibility(View.GONE);
            binding.ivContentAudioListExpandPlay.setVisibility(View.VISIBLE);
            binding.tvContentAudioListExpandTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_FFAC2D));
            binding.ivContentAudioListExpandMore.setSelected(true);
        } else {
            binding.ivContentAudioListExpandStop.setVisibility(View.VISIBLE);
            binding.ivContentAudioListExpandPlay.setVisibility(View.GONE);
            binding.tvContentAudioListExpandTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_222222));
            binding.ivContentAudioListExpandMore.setSelected(false);
        }
    }

    public void playRedAnimation() {
        FrameAnimationLoader.loadAndPlay(R.drawable.ngmm_player_audio_red_anim, binding.ivContentAudioListExpandPlay, null, this::sendAnimationMessage);
    }

    public void showStaticIcon() {
        // Drops any pending restart so a looping animation does not resume after the static frame
        // is set.
        handler.removeMessages(1);
        binding.ivContentAudioListExpandPlay.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ngmm_player_audio_red_anim1));
    }
}
