/*
 * Screen, routed at /post/gallery_video, that shows the device's videos in a left-aligned wrapping
 * grid and returns the one the user picks. onCreate builds the list and adapter, then starts a
 * VideoLoader whose callback passes the loaded list to showVideos. Tapping an item goes through
 * onVideoSelected, which checks its duration and file type and then finishes with result code 400
 * and the video's content URI.
 */
package com.dorrotor.app.post.video.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dorrotor.app.post.video.index.adapter.GalleryVideoAdapter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/post/gallery_video")
public class GalleryVideoActivity extends BaseActivity {

    public GalleryVideoAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.post_activity_gallery_video);

        // Must run before the loader starts, because showVideos uses the adapter that initView
        // creates.
        initView();

        VideoLoader videoLoader = new VideoLoader(this);
        videoLoader.setOnLoadVideoListener(this::showVideos);
        videoLoader.load();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    public final void initView() {
        ((ImageView) findViewById(R.id.iv_close_page)).setOnClickListener(v ->
                onBackClick(v));

        RecyclerView rvGalleryPics = (RecyclerView) findViewById(R.id.rv_gallery_area);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//左对齐
        rvGalleryPics.setLayoutManager(flexboxLayoutManager);
        // Keeps up to 20 off-screen item views so they can be shown again without rebinding.
        rvGalleryPics.setItemViewCacheSize(20);

        adapter = new GalleryVideoAdapter(this);
        // Stable ids let RecyclerView match items to their existing views after the full refresh
        // in showVideos.
        adapter.setHasStableIds(true);
        adapter.setItemClickListener(item -> onVideoSelected(item));
        rvGalleryPics.setAdapter(adapter);

    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showVideos(List<VideoItem> videos) {
        adapter.setVideos(videos);
        // The whole list is replaced, so the full data set is refreshed at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * 如果选择的视频不合法，toast提示
     */
    public final void onVideoSelected(VideoItem videoItem) {
        // A null item is ignored without a message.
        if(videoItem == null ){
            return;
        }
        // The duration is in milliseconds, so anything over 61 × 1000 = 61000 ms is rejected.
        if(videoItem.getDuration() > 61*1000){
            ToastUtils.showDefaultToast("时长不能超过60秒");
            return;
        }
        // The suffix check is case-sensitive, so a path ending in .MP4 is also rejected.
        if(!videoItem.getVideoPath().endsWith(".mp4")){
            ToastUtils.showDefaultToast("请选择MP4文件");
            return;
        }
        Intent intent = new Intent();
        // Returns the content URI that VideoLoader built from the row id, not the file path.
        intent.setData(Uri.parse(videoItem.getVideoUri()));
        setResult(400,intent);
        finish();
    }

}
