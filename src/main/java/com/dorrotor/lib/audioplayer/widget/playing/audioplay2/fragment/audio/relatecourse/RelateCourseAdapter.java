/*
 * Shows one related-course row built from the current AudioPlayerClient state and an optional
 * CourseDetailBean. onBindViewHolder reads the play list and the current audio, picks the title
 * and cover by audio type, fills in the subscriber count and wires the row's click.
 * setCourseDetail refreshes only for new details. updateCover and lastCover keep those refreshes
 * from reloading an unchanged cover image.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.relatecourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.widget.KnowledgeFeedbackView;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.ralvavan.niangaomama.R;

import app.trace.AvGoodsReporter;

import audio.player.AudioPlayerClient;

import media.glide.ImageLoader;

public class RelateCourseAdapter extends DelegateAdapter.Adapter<RelateCourseViewHolder> {
    public final Context context;
    public CourseDetailBean courseDetail;
    public String lastCover;

    public RelateCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * If the client, the play list or the current audio is missing, an error toast is shown and
     * the row is left unbound.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RelateCourseViewHolder holder, int position) {
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        if(client == null){
            ToastUtils.show("音频初始化错误，请稍后重试");
            return;
        }
        AudioListBean playList = client.getPlayList();
        AudioBean currentAudio = client.getCurrentAudio();
        if(playList == null || currentAudio == null){
            ToastUtils.show("获取播放音频失败，请稍后重试");
            return;
        }
        // Audio whose isFolowRead is true uses its own category name and cover; other audio uses
        // the play list's name and cover. A weekbook audio, for example, shows the list name but
        // gets the narrow cover width.
        boolean weekbookOrFllowRead = currentAudio.isWeekbook() || currentAudio.isFolowRead();
        //课程名称
        holder.title.setText(currentAudio.isFolowRead() ? currentAudio.getCategoryName() : playList.getName());
        //封面
        updateCover(weekbookOrFllowRead, currentAudio.isFolowRead() ? currentAudio.getFrontCover() : playList.getFrontCover(), holder.cover);
        //订阅人数
        if (courseDetail != null && !TextUtils.isEmpty(courseDetail.getSubscribersStr())) {
            // Missing or blank subscriber text leaves whatever text the view already holds.
            holder.subscribers.setText(courseDetail.getSubscribersStr());
        }
        //容器点击事件
        RxHelper.clickView(RelateCourseAdapter::playCurrentCourse, holder.container);
    }

    /**
     * The play list is read at click time, not at bind time, so a tap acts on the list current at
     * that moment; with no list it does nothing. The report uses the course title and falls back
     * to the list name when the title is empty.
     */
    public static void playCurrentCourse() {
        AudioListBean audioPlayList = AudioPlayerClient.getInstance().getPlayList();
        if (audioPlayList == null) {
            return;
        }
        KnowledgeFeedbackView.openCourse(audioPlayList);
        String goodsName = !TextUtils.isEmpty(audioPlayList.getCourseTitle())
                ? audioPlayList.getCourseTitle() : audioPlayList.getName();
        AvGoodsReporter.INSTANCE.reportAvGoodsShow(goodsName, audioPlayList.getCourseId());
    }

    /**
     * An empty cover is ignored and a cover equal to lastCover is not reloaded, so lastCover
     * changes only when a load actually starts.
     */
    public final void updateCover(boolean weekbookOrFllowRead, String frontCover, ImageView cover) {
        if(!TextUtils.isEmpty(frontCover)){
            if(!frontCover.equals(lastCover)){
                lastCover = frontCover;
                loadCover(weekbookOrFllowRead, frontCover, cover);
            }
        }
    }

    @NonNull
    @Override
    public RelateCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ngmm_player_relate_course_item, parent, false);
        return new RelateCourseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * 加载封面
     */
    public final void loadCover(boolean weekbookOrFllowRead, String frontCover, ImageView cover) {
        // Width is 30dp for weekbook or isFolowRead audio and 73dp otherwise. The cast requires
        // the cover's parent to be a LinearLayout.
        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
        coverParams.width = DensityUtils.dp2px(weekbookOrFllowRead ? 30 : 73);
        cover.setLayoutParams(coverParams);
        ImageLoader.with(cover).asBitmap().load(frontCover).into(cover);
    }

    /**
     * 设置课程详情数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCourseDetail(CourseDetailBean courseDetail) {
        // Null details, or details equal to the current ones by equals, are ignored. Otherwise
        // they are stored and notifyDataSetChanged rebinds the row to show the new subscriber
        // count.
        if(courseDetail != null){
            if(!courseDetail.equals(this.courseDetail)){
                this.courseDetail = courseDetail;
                notifyDataSetChanged();
            }
        }
    }
}
