/*
 * Shows a knowledge column's course directory as a list and turns taps on its items into audio
 * playback or a page switch. onCreate registers for EventBus and takes the bean from the
 * arguments; onViewCreated binds load-more, builds the adapters and the presenter, then asks the
 * presenter for the directory, which answers through showCourses, showLoadedCourses,
 * showEmptyState and finishLoadMore. The host activity supplies listeners by implementing their
 * interfaces, and audio and refresh events keep the rows in step with the player. The presenter is
 * created last, so a non-null presenter means the adapters exist.
 */
package mall.dorrotor.com.content.detail.common.fragment.directory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import trial.TrialTagFilter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.common.component.sudoku.CSudokuAdapter;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import knowledge.KnowledgeConciseCallback;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.component.detail.course.CCourseAdapter;
import mall.dorrotor.com.content.databinding.ContentCourseDirectoryFragmentBinding;
import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkListener;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeLoadCallback;

import org.greenrobot.eventbus.ThreadMode;

import refresh.DirectoryRefreshEvent;

public class KnowledgeDirectoryFragment extends BaseStatusFragment implements KnowledgeDirectoryView, KnowledgeConciseCallback, OnLoadMoreListener {

    public KnowledgeDirectoryPresenter presenter;
    public KnowledgeFragmentBean bean;
    /**
     * Set when updateBean arrives before setupAdapters, so onCreate does not replace the newer
     * bean with the argument bean.
     */
    public boolean hasPendingBean;
    public PageLoadListener directoryListener;
    /**
     * Each listener is filled in onAttach only if the host implements its interface; the scroll
     * listener calls detailListener and pageListener without null checks, so the host must
     * implement both.
     */
    public KnowledgeFrameworkListener detailListener;
    public KnowledgeLoadCallback pageListener;

    public DelegateAdapter adapter;
    public CCourseAdapter courseAdapter;

    public ContentCourseDirectoryFragmentBinding binding;

    /**
     * True from a scroll start until the next idle state, so onScrollIdle is called only after an
     * onScrollStart.
     */
    public boolean scrolled;

    /**
     * The key "knowledge" is the one onCreate reads the bean back from.
     */
    public static KnowledgeDirectoryFragment newInstance(KnowledgeFragmentBean bean) {
        KnowledgeDirectoryFragment fragment = new KnowledgeDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("knowledge", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateBean(KnowledgeFragmentBean bean) {
        // Before setupAdapters there is no adapter, so the bean is only stored and flagged and
        // setupAdapters later builds from it; afterwards the bought flag is refreshed and the
        // presenter gets the bean.
        if (presenter != null) {
            this.bean = bean;
            courseAdapter.setBought(bean.isBuy());
            courseAdapter.notifyDataSetChanged();
            presenter.onFragmentBound(bean);
        } else {
            hasPendingBean = true;
            this.bean = bean;
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.base_pager_status_scroll_loading;
    }

    @Override
    public View getStatusTargetView() {
        // Null before onCreateView has inflated the binding.
        return binding != null ? binding.recyclerView : null;
    }

    @Override
    public void onKnowledgeResult(KnowledgeConciseBean bean, boolean main) {
        // Main-list items skip the access check; other items need a granted access code, otherwise
        // a buy prompt worded for audio or video is shown and nothing plays.
        int knowledgeUsed = TrialTagFilter.knowledgeAccessCode(bean);
        if (!main && !TrialTagFilter.isAccessGranted(knowledgeUsed)) {
            ToastUtils.showDefaultToast(bean.isAudio() ? "请购买后收听课程" : "请购买后收看课程");
            return;
        }

        // The tracking event below goes out only when no audio plays anywhere, and its column name
        // comes from this.bean, the fragment's column, not the tapped item.
        if (bean.isAudio()) {
            // 音频课程
            if (!AudioStatusLineView.isContentPlaying(bean.getGoodsId(), bean.getContentId())) {
                // 开启新音频播放
                if (!AudioPlayerClient.getInstance().isPlaying()) {
                    // 全局都没有播放内容
                    Tracker.CourseTracker.trackAudioControlsEvent(new CommonAudioControlsBean.Builder()
                            .entryPageName("课程详情页")
                            .lessonTitle(bean.getName())
                            .lessonId(bean.getId() + "")
                            .classifyName("知识付费")
                            .columnName(this.bean.getName())
                            .build());
                }
                // Reached only when this content is not the one playing; main items play by goods
                // and content id, others load by goods id and item id.
                AudioPlayerClient.getInstance().clearTimer();
                if (main) {
                    presenter.playAudioById(bean.getGoodsId(), bean.getContentId());
                } else {
                    presenter.loadCollegeAudio(bean.getGoodsId(), bean.getId());
                }
            }
        } else {
            // 视频课程，切换
            if (directoryListener != null) {
                // Passes goods id, item id, type and access code to the host; nothing happens if
                // the host is not a PageLoadListener.
                directoryListener.requestPage(bean.getGoodsId(), bean.getId(), bean.getType(), knowledgeUsed);
            }
        }
    }

    @Override
    public Runnable getRetryAction() {
        return this::loadData;
    }

    @Override
    public void showLoadFailed() { }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastWithOffset(msg, ToastUtils2.longOffsetY);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showDefaultToast(msg);
    }

    @Override
    public void finishLoadMore() {
        // A delay of 0 ends the load-more animation at once.
        binding.refreshLayout.finishLoadMore(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showCourses(ArrayList<KnowledgeConciseBean> list) {
        // A null or empty list shows the network error state rather than the empty state; the
        // adapter, once built, still receives the list.
        if (CollectionUtils.isCollectionEmpty(list)) {
            showNetError();
        } else {
            showContent();
        }
        if (courseAdapter != null) {
            courseAdapter.setBeans(list);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showLoadedCourses(ArrayList<KnowledgeConciseBean> list) {
        // Unlike showCourses, leaves the status page as it is and expects the adapter to exist.
        courseAdapter.setBeans(list);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        // The list holds no empty row (only the game cell and the courses), so the status page shows.
        showEmpty();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PageLoadListener) {
            directoryListener = (PageLoadListener) context;
        }
        if (context instanceof KnowledgeFrameworkListener) {
            detailListener = (KnowledgeFrameworkListener) context;
        }
        if (context instanceof KnowledgeLoadCallback) {
            pageListener = (KnowledgeLoadCallback) context;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onAudioStatusChanged(AudioChangeEvent event) {
        // Events can arrive from onCreate on, before setupAdapters has created the adapter and the
        // presenter.
        if (presenter == null) {
            return;
        }
        // Code 15 redraws the rows even with no current audio; with one, the switch below also
        // reloads the directory.
        if (event.getAction() == 15) {
            courseAdapter.notifyDataSetChanged();
        }
        if (AudioPlayerClient.getInstance().getCurrentAudio() == null) {
            return;
        }
        // With current audio, codes 2, 3, 5, 6, 8 and 11 redraw the rows, 13 and 15 reload the
        // directory, and 10 lets the presenter update play progress in the adapter; other codes do
        // nothing.
        switch (event.getAction()) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 11:
                courseAdapter.notifyDataSetChanged();
                break;
            case 13:
            case 15:
                loadData();
                break;
            case 10:
                presenter.refreshPlayProgress(courseAdapter);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterIfPresent in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("knowledge")) {
            try {
                // A bean from an earlier updateBean wins over the argument; a failed read is
                // logged and leaves bean as it was.
                if (bean == null && !hasPendingBean) {
                    bean = (KnowledgeFragmentBean) bundle.getSerializable("knowledge");
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ContentCourseDirectoryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        directoryListener = null;
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLoadMore();
        setupAdapters();
        // setupAdapters needs the bean and binding, and loadData needs the presenter that
        // setupAdapters creates, so the order is fixed.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDirectory(DirectoryRefreshEvent msg){
        loadData();
    }


    public final void bindLoadMore() {
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    public final void setupAdapters() {
        // Refresh is off, so load-more is the only pull action.
        binding.refreshLayout.setEnableRefresh(false);
        // The course adapter starts from the bean's bought flag; updateBean changes it later.
        courseAdapter = new CCourseAdapter(getContext2(), bean.isBuy(), this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity(), RecyclerView.VERTICAL);
        adapter = new DelegateAdapter(layoutManager);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging calls onScrollStart and sets scrolled, settling calls it again, and the
                // next idle calls onScrollIdle once and clears scrolled; an idle while scrolled is
                // false takes the else branch and calls onScrollStart.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                    scrolled = false;
                    pageListener.onScrollIdle();
                } else {
                    scrolled = true;
                    pageListener.onScrollStart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling toward the list end (dy > 0) calls onShare, toward the start calls
                // onClose, and dy 0 calls neither.
                if (dy > 0) {
                    detailListener.onShare();
                } else if (dy < 0) {
                    detailListener.onClose();
                }
            }
        });
        // The game cell is added only with a game image, and before the course adapter, so it sits
        // above the courses.
        if (!TextUtils.isEmpty(bean.getGameImage())) {
            CSudokuAdapter sudokuAdapter = new CSudokuAdapter(getContext2(), bean.getGameUrl(), bean.getGameImage());
            sudokuAdapter.setMiniProgramPath(bean.getLiteUrl());
            sudokuAdapter.setMiniProgramUserName(bean.getWxappId());
            adapter.addAdapter(sudokuAdapter);
        }
        adapter.addAdapter(courseAdapter);
        binding.recyclerView.setAdapter(adapter);
        // The model gets the bean as it stands now; newer beans reach the presenter later through
        // onFragmentBound.
        presenter = new KnowledgeDirectoryPresenter(this, new KnowledgeDirectoryModel(bean));
    }

    public final void loadData() {
        // The retry action and the audio and refresh events all route here.
        presenter.loadDirectory();
    }
}
