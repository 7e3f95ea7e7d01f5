/*
 * Drives the course directory screen: it takes the goods id from the model's fragment bean,
 * requests course pages of 100 through the model, stores them in the model and pushes them to the
 * view. currentPage carries the next page number from loadDirectory to loadMore, so loadMore asks
 * for page 0 until loadDirectory has succeeded once. The playback methods set the shared player's
 * playlist, play one audio and open the player screen. refreshPlayProgress writes the player's
 * current progress onto the matching adapter row.
 */
package mall.dorrotor.com.content.detail.common.fragment.directory;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.orhanobut.logger.Logger;

import api.ContentRepository;
import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;
import trial.TrialTagFilter;

import java.util.ArrayList;

import mall.dorrotor.com.content.component.detail.course.CCourseAdapter;
import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;

public class KnowledgeDirectoryPresenter {
    public final Context context;
    public final KnowledgeDirectoryView view;
    public final KnowledgeDirectoryModel model;

    /**
     * Next page to request: 1 on first load, then the server's page number plus 1 after each
     * non-empty page; it is left as it was on failure or on an empty page, so the next call asks
     * for the same page again.
     */
    public long currentPage;

    public KnowledgeDirectoryPresenter(KnowledgeDirectoryView view, KnowledgeDirectoryModel model) {
        this.view = view;
        // The context is read from the view once, at construction, and reused by every request.
        this.context = view.getContext2();
        this.model = model;
    }

    /**
     * Finds the first audio item whose goods id equals the playing audio's course id and whose
     * content id is equal to the playing audio's content id, stores position divided by duration
     * as its play percent, and redraws only that row. Example: position 30000 and duration 120000
     * give 0.25. Nothing changes when no audio is playing, the adapter is empty or no item
     * matches.
     */
    public void refreshPlayProgress(CCourseAdapter cCourseAdapter) {
        if (cCourseAdapter == null){
            return;
        }

        AudioBean playingAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        if (null == playingAudio) return;

        int size = cCourseAdapter.getItemCount();
        if (size <= 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            final KnowledgeConciseBean courseBean = cCourseAdapter.getBeans().get(i);
            if (courseBean == null) {
                continue;
            }

            if (courseBean.isAudio()) {
                if (courseBean.getGoodsId() == playingAudio.getCourseId()
                        && courseBean.getContentId().equals(playingAudio.getContentId())) {
                    long totalTime = AudioPlayerClient.getInstance().getDuration();
                    // A duration of zero or less would put zero or a negative number in the
                    // divisor, so the refresh stops without touching the item.
                    if (totalTime <= 0) {
                        return;
                    }
                    float percent = 1.0f * AudioPlayerClient.getInstance().getPosition() / totalTime;
                    courseBean.setPlayPercent(percent);
                    cCourseAdapter.notifyItemChanged(i);
                    // Stops at the first match, so at most one row is updated per call.
                    return;
                }
            }
        }
    }

    /**
     * Fetches one audio of a column, passing topId before itemId to the helper, wraps it in a play
     * list and opens the player. A failure, a null audio and a null list all show the same error
     * text.
     */
    public void loadCollegeAudio(long itemId, long topId) {
        MicroFeedStreamHelper.getInstance().requestCollegeAudio(topId, itemId)
                .subscribe(new HttpRxObserver<AudioBean>(context, this + "getCollegeAudioData") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                        view.showError("暂时获取不到专栏里的音频~");
                    }

                    @Override
                    public void onValue(AudioBean audioBean) {
                        if (audioBean == null) {
                            view.showError("暂时获取不到专栏里的音频~");
                            return;
                        }
                        AudioListBean audioList = MicroFeedStreamHelper.getInstance().buildAudioListFromAudio(audioBean);
                        if (null == audioList) {
                            view.showError("暂时获取不到专栏里的音频~");
                            return;
                        }
                        openPlayer(audioList, audioBean);
                    }
                });
    }

    public void loadDirectory() {
        KnowledgeFragmentBean bean = model.getFragmentBean();
        // Only a bean with a positive id is requested; a null bean or an id of 0 or less goes
        // straight to the empty state.
        if (bean != null && bean.getId() > 0) {
            long goodsId = bean.getId();
            view.hideLoading();

            /**
             * 首次加载时，获取第 1 页数据
             */
            this.currentPage = 1;
            // Requests page 1 with a page size of 100, the same size loadMore uses.
            model.requestCourseList(goodsId, UserPrefs.getUserId(context), currentPage, 100)
                    .subscribe(new HttpRxObserver<BaseKnowledgeListResponse<KnowledgeConciseBean>>(context, this + "init") {
                        @Override
                        public void onFail(Throwable e) {
                            Logger.d(e.getMessage());
                            view.showMessage("获取课程目录失败");
                            view.showLoadFailed();
                        }

                        @Override
                        public void onValue(BaseKnowledgeListResponse<KnowledgeConciseBean> value) {
                            // The data is cast to ArrayList so that the same object can be stored
                            // in the model and passed to the view.
                            ArrayList<KnowledgeConciseBean> course = (ArrayList<KnowledgeConciseBean>) value.getData();
                            if (CollectionUtils.isCollectionEmpty(course)) {
                                // An empty first page is shown as a network error, not as an empty
                                // list.
                                view.showNetError();
                            } else {
                                // Trial tags are cleared before the list is stored and shown, so
                                // the model and the view both get the cleaned items.
                                TrialTagFilter.clearTrialTags(course);
                                view.showContent();
                                /**
                                 * 得到下一页索引，便于后续加载
                                 */
                                currentPage = value.getPageNumber() + 1;
                                // The same list object goes to the model and to the view; later
                                // appends grow it in place.
                                model.setCourses(course);
                                view.showCourses(course);
                            }
                        }
                    });
            return;
        }

        view.showEmptyState();
    }

    /**
     * Replaces the player's playlist before playing the given audio, then opens the playing
     * screen.
     */
    public final void openPlayer(AudioListBean audioList, AudioBean audioBean) {
        AudioPlayerClient.getInstance().setPlayList(audioList);
        AudioPlayerClient.getInstance().play(audioBean);
        RouterPostcards.navigateAudioPlayingV2().navigation();
    }

    public void onFragmentBound(KnowledgeFragmentBean fragmentBean) {

    }

    /**
     * Requests whatever page currentPage holds, at the same size of 100 as the first load.
     */
    public void loadMore() {
        KnowledgeFragmentBean bean = model.getFragmentBean();
        model.requestCourseList(bean.getId(), UserPrefs.getUserId(view.getContext2()), currentPage, 100)
                .subscribe(new HttpRxObserver<BaseKnowledgeListResponse<KnowledgeConciseBean>>(context, this + "loadMore") {
                    @Override
                    public void onFail(Throwable e) {
                        // Ends the load-more indicator on failure as well; onComplete does the
                        // same when the stream completes.
                        view.finishLoadMore();
                        view.showMessage("获取更多课程失败");
                    }

                    @Override
                    public void onValue(BaseKnowledgeListResponse<KnowledgeConciseBean> value) {
                        ArrayList<KnowledgeConciseBean> course = (ArrayList<KnowledgeConciseBean>) value.getData();
                        if (CollectionUtils.isCollectionEmpty(course)) {
                            // An empty page leaves currentPage unchanged, so the next loadMore
                            // asks for the same page again.
                            view.showMessage("没有更多课程啦~");
                        } else {
                            TrialTagFilter.clearTrialTags(course);
                            /**
                             * 得到下一页索引，便于后续加载
                             */
                            currentPage = value.getPageNumber() + 1;
                            // Example: page 1 returns 100 items and page 2 returns 40, so the
                            // model holds 140 and the view receives the whole list, not only the
                            // 40 new items.
                            model.appendCourses(course);
                            view.showLoadedCourses(model.getCourses());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.finishLoadMore();
                    }
                });
    }

    /**
     * Loads the column's full play list, converts it to an audio list, makes it the player's list
     * and plays the item found by goods id and content id. A goods id of 0 or an empty content id
     * returns without sending a request.
     */
    public void playAudioById(final long goodsId, final String contentId) {
        if (goodsId == 0 || TextUtils.isEmpty(contentId)) {
            return;
        }
        ContentRepository.getPlayList(goodsId)
                .map(AudioConverter::playListToAudioList)
                .subscribe(new HttpRxObserver<AudioListBean>(context, this + "getPlayList") {
                    @Override
                    public void onFail(Throwable e) {
                        if (e != null) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(AudioListBean audioList) {
                        if (audioList == null) {
                            view.showError("暂时获取不到专栏里的音频~");
                            return;
                        }
                        AudioPlayerClient.getInstance().setPlayList(audioList);

                        // When no item matches, nothing new is played, but the play list has
                        // already been replaced and the player screen still opens.
                        AudioBean playing = audioList.findAudioBean(goodsId, contentId, 1);
                        if (null != playing) {
                            AudioPlayerClient.getInstance().play(playing);
                        }
                        RouterPostcards.navigateAudioPlayingV2().navigation();
                    }
                });

    }
}
