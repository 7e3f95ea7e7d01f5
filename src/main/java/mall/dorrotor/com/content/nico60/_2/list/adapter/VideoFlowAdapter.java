/*
 * Binds a list of "sixty" lore items to video player rows inside a vlayout DelegateAdapter, using
 * one LinearLayoutHelper section. Each bind wires a VideoFlowVH: it fetches play authorization
 * through ContentRepository into a reused PlayerDataSource, attaches a player listener, and hands
 * both to the row's DouYinVideoView. Only the row whose position equals currentVideoPosition is
 * switched into the shared VideoPlayerManager and prepared, so the owner must call
 * setCurrentVideoPosition before rebinding. Player events are forwarded to ItemListener for
 * auto-scroll, praise and error handling. When a PlayGate is set, it can pause playback.
 */
package mall.dorrotor.com.content.nico60._2.list.adapter;

import video.playback.AliPlayerWrapper;
import video.playback.MediaSource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpFullScreen;
import com.ralvavan.niangaomama.R;

import api.ContentRepository;

import app.player.listener.EmptyPlayerListener;
import app.player9.PlayerDataSource;
import app.guest.GuestNavigator;
import app.player2.PlayerItem;

import dyp.com.library.nico.douyin.DouYinVideoView;

import io.reactivex.Observable;

import java.util.List;

import mall.dorrotor.com.content.nico60._2.list.widget.DouyinVideoOperateView;

import video.player2.VideoPlayerManager;

public class VideoFlowAdapter extends DelegateAdapter.Adapter<VideoFlowAdapter.VideoFlowVH> {
    private final Context context;
    private List<NgmmLoreListRes.LoreListItem> data ;
    private ItemListener listener;
    /**
     * Adapter position that should play. Each holder compares its own position with this value
     * during binding.
     */
    private int currentVideoPosition;
    /**
     * Optional. When it is null, the gate never pauses playback.
     */
    private PlayGate playGate;

    public VideoFlowAdapter(Context context){
        this.context = context;
    }


    public void setCurrentVideoPosition(int currentVideoPosition) {
        this.currentVideoPosition = currentVideoPosition;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and getData returns that same list.
     */
    public void setData(List<NgmmLoreListRes.LoreListItem> data) {
        this.data = data;
    }

    public void setPlayGate(PlayGate playGate) {
        this.playGate = playGate;
    }

    public int getCurrentVideoPosition() {
        return currentVideoPosition;
    }

    public List<NgmmLoreListRes.LoreListItem> getData() {
        return data;
    }

    public PlayGate getPlayGate() {
        return playGate;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoFlowAdapter.VideoFlowVH holder, int position) {
        // An exception from a missing list or an out-of-range position is caught and printed
        // instead of escaping the bind call.
        try {
            holder.bindItem(data.get(position), position, currentVideoPosition);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public VideoFlowAdapter.VideoFlowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_adapter_nico60_video_list_item, parent, false);
         // The adapter's current listener is captured per holder at creation. A later setListener
         // call does not reach holders that already exist, except where code reads
         // VideoFlowAdapter.this.listener directly.
         return new VideoFlowAdapter.VideoFlowVH(inflate, listener);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(data);
    }

    /**
     * Consulted from the player's onPause callback; returning false makes the holder pause its
     * video.
     */
    public interface PlayGate {
        boolean canPlay();
    }

    public interface ItemListener {
        void onItemClick(NgmmLoreListRes.LoreListItem item);
        void onPlayStart(NgmmLoreListRes.LoreListItem item);
        void onPlayError(DouYinVideoView videoView, NgmmLoreListRes.LoreListItem item);
        void onPraiseChanged(NgmmLoreListRes.LoreListItem item);
        void onAutoScrollTo(int nextPosition);
    }

    /**
     * One row, made of a DouYinVideoView and the operate overlay for like and share. It also holds
     * a full-screen like animation created on first use and one PlayerDataSource that is reused
     * across binds.
     */
    public class VideoFlowVH extends RecyclerView.ViewHolder {
        private final DouYinVideoView videoView;
        private final ItemListener listener;

        private ThumbUpFullScreen likeButton;

        private final DouyinVideoOperateView operateView;
        private PlayerDataSource disposables;

        public VideoFlowVH(View itemView, ItemListener listener) {
            super(itemView);
            this.listener = listener;
            videoView = itemView.findViewById(R.id.video_view);
            operateView = itemView.findViewById(R.id.videoListOperateView);
        }

        private MediaSource.VidAuthSource buildPlayInfo(String videoId, CommonGetPlayAuthRes playAuth) throws Exception {
            // The play-auth's video rate is converted to a definition code and applied to this
            // holder's view as its recommended rate before the source is built.
            int definition = AliPlayerWrapper.definitionToCode(playAuth.getVideoRate());
            NLog.info("VideoFlowAdapter", "recommendVideoRate = " + definition);
            videoView.setRecommendVideoRate(definition);
            return new MediaSource.VidAuthSource(playAuth.getPlayAuth(), videoId);
        }

        private void doPraise(NgmmLoreListRes.LoreListItem item, boolean likeOnly) {
            togglePraise(item, likeOnly);
    }


    public final void togglePraise(NgmmLoreListRes.LoreListItem item, boolean likeOnly) {
        // Worked cases: with likeOnly true, a praised item is unpraised, and an unpraised item is
        // praised with the animation. With likeOnly false, a praised item only replays the
        // animation and nothing changes, while an unpraised item is praised.
        boolean praised = item.isPraised();
        // 已经喜欢了还点击，不需要打接口，只要给用户显示有喜欢动作就可以了。
        if(praised && !likeOnly){
            showLikeAnimation();
            return;
        }
        // 设置点赞标记
        item.setPraised(!praised);
        if(praised){
            operateView.setLikeState(false);
        }else {
            showLikeAnimation();
            operateView.setLikeState(true);
        }
        // The listener is told after the local flag and overlay have changed, so it sees the new
        // praised value.
        if(listener != null){
            listener.onPraiseChanged(item);
        }
    }

    public final void showLikeAnimation() {
        // Created once per holder on first use, then reused for later animations.
        if(likeButton == null){
            likeButton = new ThumbUpFullScreen(itemView.getContext(), itemView);
            likeButton.setImageResId(R.drawable.base_anim_nico60_like_big).setDelayMillis(1700);
        }
        likeButton.show();
    }

    public void bindItem(NgmmLoreListRes.LoreListItem item, final int pos, int currentMediaIndex) {
        // The operate listener is replaced on every bind, so clicks act on the item now bound and
        // not on one from an earlier position.
        operateView.setListener(new DouyinVideoOperateView.OperateListener() {
            @Override
            public void onLikeClick() {
                refreshPraise(item, true);
            }

            @Override
            public void onShareClick() {
                if (listener != null) {
                    // The share button is reported through onItemClick with the bound item.
                    listener.onItemClick(item);
                }
            }
        });
        String videoId = item.getContentId();
        long relaId = item.getRelaId();
        String title = item.getFrontCoverUrl();
        operateView.bindItem(item);
        // Each play-auth result is mapped through buildPlayInfo, which also sets the recommended
        // rate on this holder's view.
        Observable<MediaSource.VidAuthSource> observable = ContentRepository.getInstance().getSixtyPlayAuth(videoId, relaId).map(v -> buildPlayInfo(videoId, v));
        // Created once per holder and pointed at the new observable on each bind.
        if(disposables == null){
            disposables = new PlayerDataSource();
        }
        disposables.setToken(observable);

        // 播放监听
        EmptyPlayerListener emptyPlayerListener = new EmptyPlayerListener() {
            @Override
            public void onSeekStart() {
                // The overlay is hidden when a seek starts and shown again on the next progress
                // report.
                operateView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onProgress(long progress) {
                operateView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLoaded(app.player8.MediaSource engine) {
                NLog.info("VideoFlowAdapter", "\u89c6\u9891\u64ad\u653e\u5b8c\u6bd5,\u4e0b\u4e00\u4e2aposition\u4e3a" + (pos + 1));
                // Reads the adapter's current listener and asks it to move to pos + 1; for the
                // last row this equals the item count.
                if (VideoFlowAdapter.this.listener != null) {
                    VideoFlowAdapter.this.listener.onAutoScrollTo(pos + 1);
                }
            }

            @Override
            public void onItemPrepared(app.player8.MediaSource engine) {
                NLog.info("VideoFlowAdapter", "\u7f13\u51b2\u56de\u8c03\uff0cpos= " + pos + ",currentVideoPosition = " + currentMediaIndex + ",videoview " + videoView.toString());
                // pos and currentMediaIndex are captured at bind time, so a later
                // setCurrentVideoPosition does not affect this check until the row is rebound.
                // Playback starts only for the row bound as current, and only if it is not already
                // playing.
                if (!videoView.isPlaying() && pos == currentMediaIndex) {
                    NLog.info("VideoFlowAdapter", "\u7f13\u51b2\u56de\u8c03\uff0c\u5f00\u59cb\u64ad\u653e ");
                    videoView.startPlayback();
                }

            }

            @Override
            public void onPrepared() {
                // Calls refreshPraise with likeOnly false: an already praised item just replays
                // the animation, and an unpraised one is marked praised.
                refreshPraise(item, false);
            }

            @Override
            public void onPause() {
                // On a pause event, the listener's onPlayStart is called first. Then, if the gate
                // returns false, the video is paused.
                if (listener != null) {
                    listener.onPlayStart(item);
                }
                PlayGate playGate = getPlayGate();
                if (playGate != null && !playGate.canPlay()) {
                    NLog.info("VideoFlowAdapter", pos + ",\u5bb9\u5668\u4e0d\u5141\u8bb8\u64ad\u653e");
                    videoView.pauseVideo();
                }
            }

            @Override
            public void onItemChanged(app.player8.MediaSource engine) {
                // onItemChanged is forwarded as onPlayError with this holder's view and item.
                if (listener != null) {
                    listener.onPlayError(videoView, item);
                }
            }
        };
        PlayerItem playerItem = new PlayerItem();
        // The title field receives the item's front cover URL.
        playerItem.title = title;
        playerItem.playerProvider = disposables;
        playerItem.listener = emptyPlayerListener;
        videoView.bindDataSource(playerItem);
        videoView.setDebugPosition(pos);
        NLog.info("VideoFlowAdapter", "\u521d\u59cb\u5316\uff0cpos= " + pos + ",currentVideoPosition = " + currentMediaIndex + ",videoview " + videoView);
        // Only the row matching the current position takes the shared player and is prepared.
        // Other rows are bound but stay idle until they are rebound as the current row.
        if (currentMediaIndex == pos) {
            NLog.info("VideoFlowAdapter", "bind\uff0ccurrentVideoPosition= " + currentMediaIndex);
            VideoPlayerManager.getInstance().switchPlayer(videoView);
            videoView.prepare();
        }
    }


    public final void refreshPraise(NgmmLoreListRes.LoreListItem item, boolean likeOnly) {
        // The praise toggle runs as the callback passed to GuestNavigator.route, so doPraise runs
        // only if that route invokes the callback.
        GuestNavigator.INSTANCE.route(3, () -> doPraise(item, likeOnly), true, null);
    }
}
}
