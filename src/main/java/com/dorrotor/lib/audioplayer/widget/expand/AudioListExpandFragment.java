/*
 * Drives the expanded playlist screen from the shared AudioPlayerClient singleton. On view
 * creation it wires clicks and builds the RecyclerView. bindPlayList then reads the client's
 * playlist, current audio and play mode into the header, the adapter and the mode label, and
 * loadPlayList may refetch the list from ContentRepository. While registered on EventBus,
 * AudioChangeEvent actions refresh the highlighted row or refetch the list. Row taps come back
 * through ExpandItemListener.playAudio, and the close button reaches the host through
 * ExpandCloseListener.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioListExpandPlayerDialogBinding;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.widget.KnowledgeFeedbackView;
import com.ralvavan.niangaomama.R;

import api.ContentRepository;

import org.greenrobot.eventbus.Subscribe;

import app.coursemap.AudioConverter;

import app.eventbus.EventBusHelper;

import java.util.List;

import media.glide.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

import audio.player.AudioPlayerClient;

public class AudioListExpandFragment extends Fragment implements ExpandItemListener {

    public NgmmPlayerAudioListExpandPlayerDialogBinding binding;

    /**
     * Set in onAttach only when the host context implements ExpandCloseListener; it stays null
     * otherwise, and closePage then does nothing.
     */
    public ExpandCloseListener closeListener;
    public AudioListExpandAdapter adapter;
    public VirtualLayoutManager layoutManager;
    public ImmersionBar immersionBar;

    /**
     * Copied from the playlist in bindPlayList; when true, loadPlayList returns without fetching.
     */
    public boolean fromHomeFeed;

    /**
     * Click target for the header row: hands the client's current playlist to
     * KnowledgeFeedbackView.openAlbum.
     */
    public static void openAudioList() {
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
        AudioListBean playList = audioPlayerClient.getPlayList();
        KnowledgeFeedbackView.openAlbum(playList);
    }

    public static AudioListExpandFragment newInstance() {
        return new AudioListExpandFragment();
    }

    private void closePage() {
        if (null != closeListener) {
            closeListener.close();
        }
    }

    // 请求接口刷新剧集信息
    public final void loadPlayList() {
        // Home-feed playlists keep whatever list the client already holds.
        if (fromHomeFeed) {
            return;
        }
        try {
            AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();

            AudioBean audioBean = audioPlayerClient.getCurrentAudio();

            if (audioBean == null) {
                return;
            }

            // Only knowledge audio is refetched, by its course id; other audio leaves the list as
            // bound.
            if (audioBean.isKnowledge()) {
                ContentRepository
                        .getPlayList(audioBean.getCourseId())
                        .map(AudioConverter::playListToAudioList)
                        .subscribe(new HttpRxObserver<AudioListBean>(requireContext(), this + "getPlayList") {
                            @Override
                            public void onFail(Throwable e) {
                                NLog.e(e);
                            }

                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onValue(AudioListBean audioListBean) {
                                if (audioListBean == null) {
                                    return;
                                }
                                // The fetched list also becomes the client's playlist, so later
                                // reads of getPlayList see the same data as the rows.
                                AudioPlayerClient instance = AudioPlayerClient.getInstance();
                                instance.setPlayList(audioListBean);
                                List<AudioBean> audioList = audioListBean.getData();
                                // Only the rows change; the header and the current audio stay as
                                // bindPlayList set them.
                                adapter.setAudioList(audioList);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        } catch (Exception exception) {
            NLog.e(exception);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshCurrentAudio(AudioBean currentAudio, boolean playing) {
        // A null current audio leaves the rows untouched, keeping the previous highlight.
        if (currentAudio == null) {
            return;
        }

        adapter.setCurrentAudio(currentAudio);
        adapter.setPlaying(playing);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void playAudio(AudioBean audio) {
        AudioPlayerClient instance = AudioPlayerClient.getInstance();
        // The client's timer is cleared before the tapped audio starts playing.
        instance.clearTimer();
        instance.play(audio);
    }

    public final void switchPlayMode() {
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();

        AudioListBean playList = audioPlayerClient.getPlayList();
        if (playList != null) {
            // getPlayState is read as the current mode index and advanced by one; anything past 3
            // or below 0 wraps to 0, so 3 becomes 4 and then 0, and 1 becomes 2. setPlayModeUi
            // then saves the new mode in the client before shuffle runs.
            int currentIndex = audioPlayerClient.getPlayState();
            int selectIndex = currentIndex + 1;
            if (selectIndex > 3 || selectIndex < 0) {
                selectIndex = 0;
            }

            setPlayModeUi(selectIndex);

            audioPlayerClient.shuffle();

            //通知切换播放模式
            EventBusHelper.post(new AudioChangeEvent(audioPlayerClient.getCurrentIndex()));
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        if (context instanceof ExpandCloseListener) {
            closeListener = (ExpandCloseListener) context;
        }

        super.onAttach(context);
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly. Actions 3, 5 and 10
     * redraw the current row as not playing, actions 2, 8 and 11 redraw it as playing, actions 13
     * and 15 trigger loadPlayList, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {

        AudioPlayerClient instance = AudioPlayerClient.getInstance();

        switch (event.getAction()) {
            case 3:
            case 5:
            case 10:
                refreshCurrentAudio(instance.getCurrentAudio(), false);
                break;
            case 2:
            case 8:
            case 11:
                refreshCurrentAudio(instance.getCurrentAudio(), true);
                break;
            case 13:
            case 15:
                loadPlayList();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NgmmPlayerAudioListExpandPlayerDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

        bindClicks();

        initRecyclerView();

        // Must run after initRecyclerView, since it writes into adapter and scrolls layoutManager.
        bindPlayList();
    }

    /**
     * Saves the mode in the client, then sets the label and icon: 0 is list loop, 1 is sequential,
     * 2 is repeat one and 3 is shuffle. Any other value is still saved but leaves the label and
     * icon as they were.
     */
    public final void setPlayModeUi(int currentIndex) {
        AudioPlayerClient instance = AudioPlayerClient.getInstance();

        instance.setPlayMode(currentIndex);
        switch (currentIndex) {
            case 0:
                binding.tvPlaymode.setText("列表循环");
                binding.ivPlaymode.setBackgroundResource(R.drawable.base_playmode_circle_list);
                break;
            case 2:
                binding.tvPlaymode.setText("单首循环");
                binding.ivPlaymode.setBackgroundResource(R.drawable.base_playmode_one);
                break;
            case 3:
                binding.tvPlaymode.setText("随机播放");
                binding.ivPlaymode.setBackgroundResource(R.drawable.base_playmode_radom);
                break;
            case 1:
                binding.tvPlaymode.setText("顺序播放");
                binding.ivPlaymode.setBackgroundResource(R.drawable.base_playmode_list);
                break;
        }
    }

    public final void initRecyclerView() {

        // The vlayout manager and DelegateAdapter host the single AudioListExpandAdapter section;
        // adapter is kept as a field so later refreshes can reach it.
        layoutManager = new VirtualLayoutManager(requireContext(), RecyclerView.VERTICAL);
        binding.rvDialogAudioListExpandList.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.rvDialogAudioListExpandList.setAdapter(delegateAdapter);

        adapter = new AudioListExpandAdapter(requireContext(), this);
        delegateAdapter.addAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void bindPlayList() {

        AudioPlayerClient instance = AudioPlayerClient.getInstance();

        AudioListBean audioListBean = instance.getPlayList();

        // With no playlist in the client, the header, rows, scroll and mode label are all left
        // unset, and no fetch is made.
        if (null == audioListBean) {
            return;
        }

        // 是否来自首页feed流
        fromHomeFeed = audioListBean.isFromHomeFeed();

        // 隐藏或设置剧集信息
        String frontCover = audioListBean.getFrontCover();
        String name = audioListBean.getName();
        // The header row is hidden only when both the cover and the name are empty; otherwise it
        // shows, with a null name rendered as empty text.
        if (TextUtils.isEmpty(frontCover) && TextUtils.isEmpty(name)) {
            binding.llDialogAudioListExpandColumn.setVisibility(View.GONE);
        } else {
            binding.llDialogAudioListExpandColumn.setVisibility(View.VISIBLE);
            // Weekbook playlists load the cover into a separate image view and hide the regular
            // one, and other playlists do the reverse, so exactly one cover view is visible.
            if (audioListBean.isWeekbook()) {
                binding.ivDialogAudioListExpandCover.setVisibility(View.GONE);
                binding.ivDialogAudioListExpandCoverWeekBook.setVisibility(View.VISIBLE);
                ImageLoader.with(binding.ivDialogAudioListExpandCoverWeekBook)
                        .load(frontCover)
                        .into(binding.ivDialogAudioListExpandCoverWeekBook);
            } else {
                binding.ivDialogAudioListExpandCover.setVisibility(View.VISIBLE);
                binding.ivDialogAudioListExpandCoverWeekBook.setVisibility(View.GONE);
                ImageLoader.with(binding.ivDialogAudioListExpandCover)
                        .load(frontCover)
                        .into(binding.ivDialogAudioListExpandCover);
            }
            binding.tvDialogAudioListExpandName.setText(TextViewUtils.nullToEmpty(name));
        }

        // 音频列表
        List<AudioBean> playList = audioListBean.getData();
        adapter.setAudioList(playList);

        AudioBean currentAudio = instance.getCurrentAudio();
        adapter.setCurrentAudio(currentAudio);
        int currentState = instance.getCurrentIndex();
        // The row is animated as playing only when getCurrentIndex returns 12.
        adapter.setPlaying(currentState == 12);
        adapter.notifyDataSetChanged();

        // 默认选择中播放中的剧集信息
        if (!CollectionUtils.isCollectionEmpty(playList)) {
            int selectIndex = playList.indexOf(currentAudio);
            if (selectIndex != -1) {
                // Scrolls the current audio into view with a 30 dp offset from the top; if it is
                // not in the list, the scroll position is left alone.
                layoutManager.scrollToPositionWithOffset(selectIndex, ScreenUtils.intDpToPx(30));
            }
        }

        // 设置播放模式
        int playMode = instance.getPlayState();
        int selectIndex;
        // Same 0 to 3 range as switchPlayMode; for example, a stored 5 is shown and saved as mode
        // 0.
        if (playMode > 3 || playMode < 0) {
            selectIndex = 0;
        } else {
            selectIndex = playMode;
        }
        setPlayModeUi(selectIndex);

        // 请求接口刷新剧集信息
        loadPlayList();
    }

    public final void bindClicks() {
        // Each control is wired through RxHelper.d: the mode row cycles the play mode, the close
        // icon closes the page, and the header row opens the album.
        RxHelper.d(this::switchPlayMode, binding.llPlaymode);
        RxHelper.d(this::closePage, binding.ivDialogAudioListExpandClose);
        RxHelper.d(AudioListExpandFragment::openAudioList, binding.llDialogAudioListExpandColumn);
    }

}
