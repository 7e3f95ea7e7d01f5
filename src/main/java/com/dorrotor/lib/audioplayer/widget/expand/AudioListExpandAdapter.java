/*
 * Feeds the playlist rows into a vlayout DelegateAdapter as one linear section. The fragment
 * pushes the list, the current audio and the playing flag through the setters and then calls
 * notifyDataSetChanged itself, since the setters do not notify. Each bind compares the row with
 * the current audio to pick the highlighted row and its icon.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioListExpandPlayerDialogItemBinding;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import java.util.List;

public class AudioListExpandAdapter extends DelegateAdapter.Adapter<AudioListExpandVH> {

    public final Context context;
    public final ExpandItemListener listener;

    public AudioBean currentAudio;
    public List<AudioBean> audioList;
    public boolean playing;

    public AudioListExpandAdapter(Context context, ExpandItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(audioList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(AudioListExpandVH holder, int position) {
        // Looked up with indexOf, so matching uses AudioBean.equals; a current audio that is null
        // or not in the list gives -1, and no row is highlighted.
        int selectedPosition = audioList.indexOf(currentAudio);

        AudioBean audio = audioList.get(position);

        holder.bind(audio);

        // Only the current row gets the animated icon while playing or the static icon when
        // paused; every other row is reset to unselected, which matters because holders are
        // reused.
        if (selectedPosition == position) {

            if (playing) {
                holder.playRedAnimation();
            } else {
                holder.showStaticIcon();
            }

            holder.setSelectedState(true);
        } else {
            holder.setSelectedState(false);
        }

    }

    @NonNull
    @Override
    public AudioListExpandVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NgmmPlayerAudioListExpandPlayerDialogItemBinding binding = NgmmPlayerAudioListExpandPlayerDialogItemBinding.inflate(LayoutInflater.from(context), parent, false);

        return new AudioListExpandVH(binding, listener);
    }

    public void setCurrentAudio(AudioBean currentAudio) {
        this.currentAudio = currentAudio;
    }

    public void setAudioList(List<AudioBean> audioList) {
        this.audioList = audioList;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
