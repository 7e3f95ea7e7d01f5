/*
 * Hosts the parent-child home screen: one RecyclerView whose vlayout DelegateAdapter stacks four
 * section adapters (tasks, bedtime stories, classroom box, knowledge list), plus a toolbar and a
 * floating audio player bar. onCreate injects the routing arguments and registers for event-bus
 * audio events. onViewCreated builds the views and listeners and only then creates the presenter,
 * and onActivityCreated starts the first load. The presenter pushes each section back through the
 * ParentChildIndexView callbacks, which update the matching adapter. Pull-to-refresh reruns the
 * same load, and the audio bar's visibility is checked again on resume, on unhide, on window focus
 * changes and on audio events.
 */
package com.dorrotor.parentchild.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.base.BaseMediaControlFragment;
import com.dorrotor.parentchild.index.bedtimestory.BedTimeStoryAdapter;
import com.dorrotor.parentchild.index.bedtimestory.BedTimeStoryData;
import com.dorrotor.parentchild.index.classroombox.ClassRoomBoxAdapter;
import com.dorrotor.parentchild.index.classroombox.ClassRoomData;
import com.dorrotor.parentchild.index.dialog.TaskShareDialog;
import com.dorrotor.parentchild.index.knowledge2.KnowledgeAdapter2;
import com.dorrotor.parentchild.index.task.ParentChildTaskAndPostAdapter;
import com.dorrotor.parentchild.index.task.ParentChildTaskAndPostData;
import com.dorrotor.parentchild.index.task.widget.ParentChildIndexToolBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.callback.WindowFocusListener;
import app.video.VideoPlayerManager;
import app.parentchild.TaskCallback;
import app.eventbus.EventBusHelper;
import app.course.classroom.CourseListBuilder;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import parentchild.dialog.ParentChildLetterDialog;
import share.ShareContent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/parentchild/index")
public class ParentChildIndexFragment extends BaseMediaControlFragment implements ParentChildIndexView, AudioListPlayerContract.AudioListPlayerListener, WindowFocusListener {

    /**
     * ARouter injection in onCreate sets this from the "isMainHomeChild" route argument, before
     * initViews reads it to decide whether the toolbar shows a close button. It stays false when
     * the argument is absent.
     */
    @Autowired
    public boolean isMainHomeChild = false;

    public View rootView;
    public ParentChildIndexToolBar toolBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AudioListPlayerView audioPlayerView;
    public AudioPlayerViewBehavior<AudioListPlayerView> audioPlayerBehavior;
    public ParentChildTaskAndPostAdapter taskAdapter;
    public BedTimeStoryAdapter bedTimeStoryAdapter;
    public ClassRoomBoxAdapter classRoomBoxAdapter;
    public KnowledgeAdapter2 knowledgeAdapter;

    /**
     * Created at the end of onViewCreated, so anything that runs earlier must tolerate null; that
     * is why loadData and the letter click check it.
     */
    public ParentChildIndexContract presenter;

    // status bar
    public ImmersionBar mImmersionBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager attaches it; rootView is kept
        // because initViews looks up every child view through it.
        rootView = inflater.inflate(R.layout.parentchild_fragment_index, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews must fill the view and adapter fields before bindListeners
        // wires them, and the presenter is built last because its constructor asks this fragment
        // for its context.
        initStatusBar();
        initViews();
        bindListeners();
        presenter = new ParentChildIndexPresenter(this);
    }

    /**
     * Creates the ImmersionBar on first use and applies a transparent status bar with dark icons,
     * without fitting system windows. Any exception from the library is only logged, so a status
     * bar failure does not abort view setup. The style is applied again each time the fragment is
     * shown after being hidden.
     */
    public final void initStatusBar() {
        try {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }

            mImmersionBar
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.base_transparent)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    public void initViews() {
        toolBar = (ParentChildIndexToolBar) rootView.findViewById(R.id.view_parentchild_toolBar);
        audioPlayerView = (AudioListPlayerView) rootView.findViewById(R.id.view_content_home_audio_player);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list_index);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);

        // The audio bar starts hidden; updateAudioPlayerVisibility shows it only while the player
        // client reports looping.
        audioPlayerView.setVisibility(View.GONE);
        audioPlayerBehavior = AudioPlayerViewBehavior.from(audioPlayerView);
        toolBar.setCloseButtonVisible(isMainHomeChild);
        toolBar.setExpanded(false);

        taskAdapter = new ParentChildTaskAndPostAdapter(getActivity());
        bedTimeStoryAdapter = new BedTimeStoryAdapter(getActivity());
        classRoomBoxAdapter = new ClassRoomBoxAdapter(getActivity());
        knowledgeAdapter = new KnowledgeAdapter2(getActivity());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        // Sections appear on screen in the order the adapters are added (tasks, bedtime stories,
        // classroom box, then knowledge items), and all share the single VirtualLayoutManager.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(taskAdapter);
        delegateAdapter.addAdapter(bedTimeStoryAdapter);
        delegateAdapter.addAdapter(classRoomBoxAdapter);
        delegateAdapter.addAdapter(knowledgeAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    public void bindListeners() {
        audioPlayerView.setOnAudioListPlayerListener(this);

        // Only pull-to-refresh is used: load-more is turned off, and a refresh reruns the full
        // loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The toolbar and the audio bar behavior both follow the list's scrolling, so they can
        // only be attached after initViews has set recyclerView.
        toolBar.attachRecyclerView(recyclerView);
        audioPlayerBehavior.bindScrollingChild(recyclerView);

        toolBar.setOnOptionListener(new ParentChildIndexToolBar.OptionListener() {
            @Override
            public void onBabyClick() {
                BabyInfo babyInfo = SessionHelper.getBabyInfo(requireContext());
                // Without stored baby info or its phase there is no channel to route to, so the
                // click is ignored.
                if (babyInfo == null || babyInfo.getPhase() == null) {
                    return;
                }
                ParentingRouter.babyChannelRoute(babyInfo).navigation(requireActivity());
            }

            @Override
            public void onLetterClick() {
                if (presenter != null) {
                    // Passes the letter image the presenter last cached, which is null until a
                    // letter banner request has succeeded.
                    showLetterDialog(presenter.getLetterImage());
                }
            }

            @Override
            public void onCloseClick() {
                // Finishes the host activity; the button is visible only when isMainHomeChild was
                // true.
                requireActivity().finish();
            }
        });

        taskAdapter.setListener(new TaskCallback() {
            @Override
            public void onTaskSelected(ParentChildTaskIndexBean.TaskBean data, int position) {
                // Opens a preview using the tapped position and that task's list of preview
                // covers.
                PostcardRouter.buildPreviewRoute(position, data.getPreviewCovers()).navigation(requireActivity());
            }

            @Override
            public void onTaskAction(ParentChildTaskIndexBean.TaskBean data) {
                // Task actions open the share dialog with its image hidden (isSharedNow false).
                showTaskShareDialog(false, data);
            }
        });
    }

    //region Weekly task sharing

    public void showTaskShareDialog(boolean isSharedNow, ParentChildTaskIndexBean.TaskBean bean) {
        // Until the server share setting has loaded, the presenter fills this content with
        // built-in text, the default link and a bundled thumbnail. The dialog then reports the
        // chosen share type and URL to shareWeekTask.
        ShareContent shareContent = presenter.buildShareData(bean.getTitle());
        if (shareContent != null) {
            new TaskShareDialog(requireActivity())
                    .setImageVisible(isSharedNow)
                    .setShareData(shareContent)
                    .setListener(ParentChildIndexFragment::shareWeekTask)
                    .show();
        }
    }

    /**
     * Records a share event with fixed column and page labels plus the share method and URL the
     * dialog reports. It is static so the dialog listener can take it as a method reference.
     */
    public static void shareWeekTask(String shareType, String shareUrl) {
        Tracker.CourseTracker.trackShareRecord(
                new CommonShareBean.Builder()
                        .columnName("\u6bcf\u5468\u4efb\u52a1")
                        .shareMethod(shareType)
                        .position("\u4eb2\u5b50\u9875")
                        .shareUrl(shareUrl)
                        .build()
        );
    }

    //endregion

    @Override
    public Context getContext2() {
        // Returns the host activity, which the presenter captures once in its constructor.
        return getActivity();
    }

    @Override
    public Runnable getRetryAction() {
        // A retry reruns the same three presenter requests as the first load and pull-to-refresh.
        return ParentChildIndexFragment.this::loadData;
    }

    @Override
    public void showContent() {
        // The presenter calls showContent before each section it delivers, so the refresh spinner
        // stops as soon as the first section arrives.
        super.showContent();
        finishRefresh();
    }

    @Override
    public void showLetterDialog(ParentChildLetterBean.ImageBean data) {
        // The flag is set before the dialog is shown, and loadLetterPopup checks it. While the
        // flag stays set, later loads and refreshes do not pop the letter again, but the toolbar
        // letter button still opens it.
        SessionHelper.setParentChildLetterShowed(true);

        new ParentChildLetterDialog(requireActivity())
                .setImageBean(data)
                .show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskAndPost(ParentChildTaskAndPostData data) {
        if (taskAdapter != null) {
            taskAdapter.setTaskData(data);
            taskAdapter.notifyDataSetChanged();
        }

        if (bedTimeStoryAdapter != null) {
            // The bedtime adapter is passed true when the task adapter has no items; for example,
            // an empty task response gives getItemCount() 0, so it gets true. The flag is
            // recomputed here and in showBedTimeStory so it matches the task section whichever of
            // the two updated last.
            boolean isEmpty = (null == taskAdapter || taskAdapter.getItemCount() <= 0);

            bedTimeStoryAdapter.setHasContent(isEmpty);
            bedTimeStoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A change of window focus also triggers a check of whether the audio bar should be shown.
        updateAudioPlayerVisibility();
    }

    // region Bedtime story

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showBedTimeStory(BedTimeStoryData data) {
        if (bedTimeStoryAdapter != null) {
            boolean isEmpty = (null == taskAdapter || taskAdapter.getItemCount() <= 0);

            bedTimeStoryAdapter.setHasContent(isEmpty);
            // The hasContent flag is set before the data so both take effect in the same
            // notifyDataSetChanged.
            bedTimeStoryAdapter.setData(data);
            bedTimeStoryAdapter.notifyDataSetChanged();
        }
    }
    // endregion

    // region Classroom box

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showClassRoom(ClassRoomData data) {
        if (classRoomBoxAdapter != null) {
            // The box section and the knowledge list below it are both updated from the same
            // ClassRoomData, and the box's forced visibility follows hasKnowLedge on that data.
            classRoomBoxAdapter.setBoxData(data.getBoxData());
            classRoomBoxAdapter.setForceShow(data.hasKnowLedge());
            classRoomBoxAdapter.notifyDataSetChanged();
        }

        if (knowledgeAdapter != null) {
            // Knowledge entries are converted into course list items before they reach the
            // adapter.
            knowledgeAdapter.setItems(CourseListBuilder.buildCourseItems(data.getKnowleges()));
            knowledgeAdapter.notifyDataSetChanged();
        }
    }


    // endregion

    // region Loading content
    public void loadData() {
        // Starts the section data, the letter popup check and the share setting, in that order. It
        // does nothing before onViewCreated has created the presenter.
        if (presenter != null) {
            presenter.loadData();
            presenter.loadLetterPopup();
            presenter.refreshShareSetting();
        }
    }

    @Override
    public void hideAudioPanel() {
        if (audioPlayerBehavior != null) {
            // Asks the behavior to change state with the flags reversed from the show call in
            // updateAudioPlayerVisibility.
            audioPlayerBehavior.changeState(false, true, false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onViewCreated, so the presenter already exists when the first
        // load starts.
        loadData();
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Releases the shared video player before the sections reload.
        VideoPlayerManager.getInstance().release();
        loadData();
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            // Finishes with a 0 ms delay. It is called on every showContent, including the first
            // load when no pull is in progress.
            refreshLayout.finishRefresh(0);
        }
    }
    //endregion

    //region Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, the fragment registers for event-bus events (unregistered again in
        // onDestroy) and runs ARouter injection, which fills isMainHomeChild before onViewCreated
        // reads it.
        super.onCreate(savedInstanceState);
        // subscribe to the event bus
        EventBusHelper.registerIfAbsent(this);

        // ARouter injection
        ARouter.getInstance().inject(this);

        // The page view is tracked once per fragment creation, not each time the fragment is
        // shown.
        Tracker.PageTracker.trackPageViewByTitle("\u4eb2\u5b50\u9875", "\u4eb2\u5b50\u9875");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe from the event bus
        EventBusHelper.unregisterIfPresent(this);
        // Dropping the ImmersionBar lets initStatusBar create a new one if this instance builds
        // its view again.
        mImmersionBar = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent event) {
        // Delivered on the main thread. Only action 1 is handled: the bar reloads its state from
        // the player and then its visibility is checked again; other actions are ignored.
        if (event.getAction() == 1) {
            audioPlayerView.refreshFromPlayer();
            updateAudioPlayerVisibility();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Being shown again reapplies the status bar style and checks the audio bar again.
            initStatusBar();

            updateAudioPlayerVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateAudioPlayerVisibility();
    }

    public final void updateAudioPlayerVisibility() {
        // The player client's looping state decides everything: false hides the bar and leaves the
        // behavior alone, true shows the bar and asks the behavior to change state. The null
        // checks allow calls before initViews has run.
        boolean hasAudio = AudioPlayerClient.getInstance().isLooping();
        if (!hasAudio) {
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
            return;
        }

        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.VISIBLE);
        }

        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.changeState(true, false, true);
        }
    }

    //endregion

    public static ParentChildIndexContract getPresenter(ParentChildIndexFragment fragment) {
        // Static accessor for the presenter field, which is null before onViewCreated.
        return fragment.presenter;
    }
}
