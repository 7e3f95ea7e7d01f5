/*
 * Row holder for one story that highlights the row when it is the current audio. For that row it
 * plays a frame animation whose completion callback posts message 1 on a main-looper handler, and
 * handling that message starts the animation again. That repeats until showStaticIcon removes the
 * pending message and sets a fixed image.
 */
package com.dorrotor.parentchild.album;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.parentchild.databinding.ParentchildAlbumStoryListItemBinding;
import com.ralvavan.niangaomama.R;

import app.animation2.FrameAnimationLoader;
import audio.player.AudioPlayerClient;

public class AlbumStoryListVH extends RecyclerView.ViewHolder {
    public final ParentchildAlbumStoryListItemBinding binding;
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this::handleMessage);

    private boolean handleMessage(Message message) {
        // Message 1 is the only code handled, and it starts the next round of the animation.
        if (message.what == 1) {
            startAnimation();
        }
        return false;
    }

    public void bindPlaying(Context context, boolean currentSame) {
        // Colour and icon visibility are reset on every bind, so a recycled row never keeps a
        // previous row's highlight.
        binding.tvTitle.setTextColor(context.getResources().getColor(currentSame ? R.color.base_FFAC2D : R.color.base_222222));
        binding.ivPlay.setVisibility(currentSame ? View.GONE : View.VISIBLE);
        binding.ivPlaying.setVisibility(currentSame ? View.VISIBLE : View.GONE);
        if (currentSame) {
            AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
            int index = audioPlayerClient.getCurrentIndex();
            // The animation runs only when the client's current index equals 12. Any other index
            // shows the static icon.
            if (index == 12) {
                startAnimation();
            } else {
                showStaticIcon();
            }
        }
    }

    public void startAnimation() {
        // When loading finishes, scheduleAnimation posts message 1, and handleMessage then calls
        // this again.
        FrameAnimationLoader.loadAndPlay(
                R.drawable.ngmm_player_audio_red_anim,
                binding.ivPlaying,
                null,
                this::scheduleAnimation
        );
    }

    private void scheduleAnimation() {
        handler.sendEmpty(1);
    }

    public void showStaticIcon() {
        // Removing the pending message stops the repeat before the fixed image replaces the
        // animation.
        handler.removeMessages(1);
        binding.ivPlaying.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                R.drawable.ngmm_player_audio_red_anim1));
    }

    public AlbumStoryListVH(ParentchildAlbumStoryListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
