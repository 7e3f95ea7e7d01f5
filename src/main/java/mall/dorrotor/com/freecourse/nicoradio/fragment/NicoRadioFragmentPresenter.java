/*
 * Presenter that pages through one tab's radio node list, passes results to a NicoRadioListView,
 * and keeps item play progress in the adapter in step with the audio player. refreshData resets to
 * page 1 and shows either the list or a net error. loadMoreData advances pageIndex and rolls it
 * back when a page fails or comes back empty, so the next call asks for the same page again. Both
 * keep only type-1 entries through filterAudioNodes. syncPlayingProgress polls the player at most
 * every five seconds, while updateItemPlayPercent applies a percent carried on an AudioBean.
 */
package mall.dorrotor.com.freecourse.nicoradio.fragment;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import api.CourseApi;
import audio.player.AudioPlayerClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mall.dorrotor.com.freecourse.nicoradio.list.NicoRadioItemListAdapter;

public class NicoRadioFragmentPresenter {
    public final NicoRadioListView view;
    /**
     * Every request asks for 50 items.
     */
    public final int pageSize = 50;
    /**
     * Pages start at 1; the field is 0 until refreshData runs, so a first loadMoreData would also
     * request page 1.
     */
    public int pageIndex;
    public final Context context;
    // 1 for the newest list, 2 for the hottest list
    public final int listType;

    public NicoRadioFragmentPresenter(NicoRadioListView view, boolean isNewest) {
        this.view = view;
        this.context = view.getContext2();
        this.listType = isNewest ? 1 : 2;
    }

    public void refreshData() {
        pageIndex = 1;

        CourseApi.fetchNicoRadioNodeList(pageIndex, pageSize, listType)
                .subscribe(new HttpRxObserver<ChildcareNodeListResponse>(context, this + "refreshData") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showNetError();
                    }

                    @Override
                    public void onValue(ChildcareNodeListResponse response) {
                        if (response == null) {
                            view.showNetError();
                            return;
                        } else if (CollectionUtils.isCollectionEmpty(response.getData())) {
                            view.showNetError();
                            return;
                        }
                        view.showNodeList(filterAudioNodes(response));
                        view.showContent();
                    }
                });
    }

    public void loadMoreData() {
        pageIndex++;
        CourseApi.fetchNicoRadioNodeList(pageIndex, pageSize, listType)
                .subscribe(new HttpRxObserver<ChildcareNodeListResponse>(context, this + "loadMoreData") {
                    @Override
                    public void onFail(Throwable e) {
                        // Undo the increment so the failed page is requested again on the next
                        // load-more.
                        pageIndex--;
                        ToastUtils.showDefaultToast("没有更多了~");
                        view.appendNodeList(null);
                    }

                    @Override
                    public void onValue(ChildcareNodeListResponse response) {
                        if (response == null || response.getData() == null || CollectionUtils.isCollectionEmpty(response.getData())) {
                            pageIndex--;
                            ToastUtils.showDefaultToast("没有更多了~");
                            view.appendNodeList(null);
                            return;
                        }
                        // filterAudioNodes changes response in place and returns it, so data and
                        // response are the same object here.
                        ChildcareNodeListResponse data = filterAudioNodes(response);
                        if (data == null || CollectionUtils.isCollectionEmpty(data.getData())) {
                            view.appendNodeList(null);
                        } else {
                            view.appendNodeList(response);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Every request that completes also sends a null append, besides any
                        // append from onValue.
                        view.appendNodeList(null);
                    }
                });
    }

    /**
     * Keeps only entries of type 1; if none match, the list is left as it was instead of being
     * emptied. E.g. types [1,2,1] become two entries, while [2,3] stays unchanged.
     */
    public final ChildcareNodeListResponse filterAudioNodes(ChildcareNodeListResponse response) {
        if (response != null && response.getData() != null) {
            List<ChildcareNodeBean> audioData = new ArrayList<>();
            for (ChildcareNodeBean entry : response.getData()) {
                if (entry.getType() == 1) {
                    audioData.add(entry);
                }
            }
            if (!CollectionUtils.isCollectionEmpty(audioData)) {
                response.setData(audioData);
            }
        }
        return response;
    }

    public long lastProgressTime;
    /**
     * 5000 ms.
     */
    public static final long PROGRESS_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5);

    public void syncPlayingProgress(NicoRadioItemListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Throttle: lastProgressTime starts at 0, so the first call passes; a call 3 s after the
        // last accepted one returns early.
        if (currentTime - lastProgressTime < PROGRESS_INTERVAL_MS) {
            return;
        }
        lastProgressTime = currentTime;
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        if (currentAudio == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            ChildcareNodeBean nodeBean = adapter.getItems().get(i);
            // Items are matched to the playing audio by relation id; only the first match is
            // updated.
            if (nodeBean == null || nodeBean.getRelaId() != currentAudio.getRelationId()) {
                continue;
            }
            long totalDuration = AudioPlayerClient.getInstance().getDuration();
            if (totalDuration <= 0) {
                return;
            }
            // Played fraction, e.g. position 30000 of duration 120000 gives 0.25; a duration of
            // zero or less returned above, so there is no division by zero.
            float position = AudioPlayerClient.getInstance().getPosition() * 1.0f / totalDuration;
            nodeBean.setPlayPercent(position);
            adapter.notifyItemChanged(i);
            AudioPlayerClient.getInstance().clearTimer();
            break;
        }
    }

    public void updateItemPlayPercent(NicoRadioItemListAdapter adapter, AudioBean audio) {
        if (adapter == null || audio == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            ChildcareNodeBean nodeBean = adapter.getItems().get(i);
            if (nodeBean == null || nodeBean.getRelaId() != audio.getRelationId()) {
                continue;
            }
            // Unlike syncPlayingProgress this is not throttled and takes the percent from the
            // AudioBean instead of the player.
            nodeBean.setPlayPercent(audio.getPlayPercent());
            adapter.notifyItemChanged(i);
            break;
        }
    }
}
