/*
 * Supplies a one-row section to a vlayout DelegateAdapter list, laid out linearly, whose single
 * AudioDescViewHolder shows the playing audio's description. Callers push new data through the two
 * setters. Each setter ignores null or equal input and otherwise stores it and refreshes row 0.
 * That refresh makes onBindViewHolder pass the stored course detail to the holder, which reads the
 * current audio itself.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiodesc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioDescViewItemBinding;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

/**
 * 音频详情和广告适配器
 */
public class AudioDescAdapter extends DelegateAdapter.Adapter<AudioDescViewHolder> {

    public final Context context;

    public CourseDetailBean courseDetail;
    public AudioPlayBannerBean.ImageBean bannerImage;

    public AudioDescAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, so position 0 in the setters is that row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioDescViewHolder holder, int position) {
        // courseDetail may still be null on the first bind, before setCourseDetail has run; the
        // holder's bindCourseDetail returns early in that case.
        holder.bind(courseDetail);
    }

    @NonNull
    @Override
    public AudioDescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NgmmPlayerAudioDescViewItemBinding binding = NgmmPlayerAudioDescViewItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AudioDescViewHolder(binding, context);
    }

    public void setBannerImage(AudioPlayBannerBean.ImageBean imageBean) {
        // A null never clears an earlier image, and an equal image causes no rebind.
        if (imageBean == null || imageBean.equals(bannerImage)) {
            return;
        }
        this.bannerImage = imageBean;
        notifyItemChanged(0);
    }

    public void setCourseDetail(CourseDetailBean courseDetail) {
        // The equality check avoids redrawing the row when the same detail is delivered again; a
        // null never clears the stored detail.
        if (courseDetail == null || courseDetail.equals(this.courseDetail)) {
            return;
        }
        this.courseDetail = courseDetail;
        notifyItemChanged(0);
    }

}
