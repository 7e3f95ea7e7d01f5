/*
 * Shows a paged, sortable list of read-along poetry items for one course and plays a tapped item
 * through the shared audio player. The fragment is the view for ReadAfterDirectoryPresenter: it
 * builds the presenter in onCreate, and the presenter fetches pages and pushes them back through
 * setItems and appendItems, which keep beanList and categoryListRes in step for PoetryListAdapter.
 * A first page can arrive in the arguments; then no request is made on start and the presenter's
 * page counter is moved on so that load-more asks for page two. Audio change events from EventBus
 * redraw the list between registration in onCreate and removal in onDestroy.
 */
package mall.dorrotor.com.readafter.album.directory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import category.CategoryListCallback;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.databinding.ContentReadAfterDirectoryFragmentBinding;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkListener;
import mall.dorrotor.com.readafter.album.poetrylist.PoetryListAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;
import trial.TrialTagFilter;

/**
 * 古诗跟读专辑目录列表
 */
public class ReadAfterDirectoryFragment extends BaseStatusFragment implements ReadAfterDirectoryView, OnLoadMoreListener, CategoryListCallback {

    /**
     * False means ascending order ("正序") and true descending ("倒序"); it is sent with every page
     * request, so a change needs a reload from page one, which toggleOrder does.
     */
    public boolean reverseOrder;

    public boolean isBuy;
    /**
     * Course type from the arguments; 1 selects the detail and second-level page names in
     * tracking, any other value the list and first-level names.
     */
    public int fromType;
    public ContentReadAfterDirectoryFragmentBinding binding;
    public ReadAfterDirectoryPresenter presenter;
    /**
     * The list handed to PoetryListAdapter; setItems replaces its contents and appendItems extends
     * it, keeping the same list object.
     */
    public ArrayList<ReadcategoryListBean> beanList;
    /**
     * Latest list response, used to build playlists and tracking values; null until it comes from
     * the arguments or a first-page load succeeds.
     */
    public FollowReadCategoryListRes categoryListRes;
    public PoetryListAdapter adapter;
    /**
     * The host activity when it implements KnowledgeFrameworkListener, otherwise null; the scroll
     * listener calls it.
     */
    public KnowledgeFrameworkListener callback;

    public ReadAfterDirectoryFragment() {
    }

    public static ReadAfterDirectoryFragment newInstance(FollowReadCategoryListRes categoryListRes, boolean isBuy, long courseId, int courseType) {
        // Passes 0 as the category id, which onCreate treats as no category because it forwards
        // only ids above zero.
        return newInstanceWithCategory(categoryListRes, isBuy, courseId, 0L, courseType);
    }

    public static ReadAfterDirectoryFragment newInstanceWithCategory(FollowReadCategoryListRes categoryListRes, boolean isBuy, long courseId, long rawCategoryId, int courseType) {
        ReadAfterDirectoryFragment fragment = new ReadAfterDirectoryFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("readCategoryListRes", categoryListRes);
        args.putBoolean("isBuy", isBuy);
        args.putInt("fromType", courseType);
        args.putLong("courseId", courseId);

        args.putLong("categoryId", rawCategoryId);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for later view access; getStatusTargetView checks it for null before
        // the view exists.
        this.binding = ContentReadAfterDirectoryFragmentBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built before any request, so setItems from the first load finds it; with
        // a preloaded response no request is made at all.
        this.initRecycler();
        if (this.categoryListRes == null) {
            this.loadData();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, callback stays null.
        if (context instanceof KnowledgeFrameworkListener) {
            this.callback = (KnowledgeFrameworkListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while its view exists, so the event
        // handler checks for an adapter before redrawing.
        EventBusHelper.registerIfAbsent(this);

        this.presenter = new ReadAfterDirectoryPresenter(this);
        // beanList is created before the argument check, so it exists even when no arguments were
        // given.
        this.beanList = new ArrayList<>();

        Bundle args = this.getArguments();
        // Without a preloaded response, isBuy, fromType and the ids keep their defaults and the
        // presenter's course id stays 0.
        if (args == null || !args.containsKey("readCategoryListRes")) return;

        try {
            // An existing response is kept rather than replaced by the one in the arguments.
            if (this.categoryListRes == null) {
                this.categoryListRes = (FollowReadCategoryListRes) args.getSerializable("readCategoryListRes");
            }
            // The preloaded response counts as page 1, so pageIndex goes from 1 to 2 and the first
            // load-more requests page 2.
            this.presenter.incrementPage();
            this.isBuy = args.getBoolean("isBuy");
            this.fromType = args.getInt("fromType");

            long courseId = args.getLong("courseId");
            long categoryId = args.getLong("categoryId");

            this.presenter.setCourseId(courseId);
            // A category is sent only when positive; otherwise the presenter's categoryId stays
            // null.
            if (categoryId > 0) {
                this.presenter.setCategoryId(categoryId);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfPresent(this);
        super.onDestroy();
    }

    public final void initListeners() {
        this.binding.refreshLayout.setOnLoadMoreListener(this);
        // The sort toggle is bound with a 1000 ms interval, so a quick run of taps does not set
        // off a reload for each tap.
        RxHelper.throttleClickWithInterval(this::toggleOrder, 1000L, this.binding.sequenceLayout);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent event) {
        // Only the action codes listed redraw the whole list; any other action is ignored.
        switch (event.getAction()) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 15:
            case 10:
            case 11:
                if (this.adapter != null) this.adapter.notifyDataSetChanged();
                break;
        }
    }

    public final void loadData() {
        this.hideLoading();
        // Restarts from page one in the current order; the presenter resets its page counter
        // itself.
        this.presenter.loadFirstPage(this.reverseOrder);
    }

    public final void openPurchasePage() {
        // Routes to the audio-playing screen from the host activity.
        RouterPostcards.navigateAudioPlayingV2().navigation(this.requireActivity());
    }

    public final void trackClick(ReadcategoryListBean readCategoryListBean) {
        StringBuilder pageName = new StringBuilder();
        // With fromType 1 and isBuy false the entry page name becomes "古诗跟读专栏详情未购页".
        if (this.fromType == 1) {
            pageName.append("古诗跟读专栏详情");
        } else {
            pageName.append("古诗跟读专栏列表");
        }

        pageName.append(this.isBuy ? "已购页" : "未购页");

        Tracker.CourseTracker.trackAudioControlsEvent(
                new CommonAudioControlsBean.Builder()
                        .lessonTitle(readCategoryListBean.getTitle())
                        .lessonId(String.valueOf(readCategoryListBean.getRelaId()))
                        .classifyName("古诗跟读")
                        .columnName(readCategoryListBean.getCategoryTitle())
                        .entryPageName(pageName.toString())
                        .build());
    }

    /**
     * True only when the player has a current audio whose course id equals albumId and whose
     * content id is non-empty and equal to contentId.
     */
    public final boolean isCurrentAudio(long albumId, String contentId) {
        final AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        return currentAudio != null && currentAudio.getCourseId() == albumId
                && !TextUtils.isEmpty(currentAudio.getContentId())
                && currentAudio.getContentId().equals(contentId);
    }

    @Override
    public void onCategoryListLoaded(ReadcategoryListBean bean) {
        // A bought course plays with a playlist built from the whole response; otherwise the trial
        // filter decides whether this item may play, with the playlist built around its relaId,
        // and a refused item only gets the "请购买后收听课程" toast.
        if (this.isBuy) {
            playAudio(bean, AudioConverter.courseToAudioList(this.categoryListRes, true, -1L));
            openPurchasePage();
        } else {
            if (TrialTagFilter.isAccessGranted(TrialTagFilter.playFreeAccessCode(bean))) {
                playAudio(bean, AudioConverter.courseToAudioList(this.categoryListRes, false, bean.getRelaId()));
                openPurchasePage();
            } else {
                ToastUtils.showDefaultToast("请购买后收听课程");
            }
        }
    }

    @Override
    public View getStatusTargetView() {
        // The view that the loading, error and content states apply to; null before the view is
        // inflated.
        return this.binding != null ? this.binding.recyclerView : null;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the error state reloads the first page.
        return this::loadData;
    }

    public final void trackPage(String clickElement) {
        // No tracking happens before any response is held, since the course title comes from it.
        if (this.categoryListRes == null) return;
        String prefix = this.isBuy ? "已购" : "未购";
        Tracker.CourseTracker.trackCoursePageElementClick(
                clickElement,
                this.categoryListRes.getCourseTitle() + "_" + prefix,
                fromType == 1 ? "古诗跟读专辑二级列表页" : "古诗跟读专辑一级列表页");
    }

    public void finishLoadMore() {
        // A delay of 0 closes the load-more footer at once.
        this.binding.refreshLayout.finishLoadMore(0);
    }

    @Override
    public void hideRefresh() {
        this.binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showToast28(String toast) {
        ToastUtils.showDefaultToast(toast);
    }

    public final void toggleOrder() {
        // The flip is followed by the label update, a reload from page one and tracking, in that
        // order.
        this.reverseOrder = !this.reverseOrder;
        this.updateSortView();
        this.loadData();
        this.trackPage("调整列表顺序");
    }

    public final void updateSortView() {
        this.binding.sequenceText.setText(this.reverseOrder ? "倒序" : "正序");
        // The icon follows the same flag as the label, using the reverse icon for descending
        // order.
        this.binding.sequenceImage.setImageDrawable(this.reverseOrder ? ContextCompat.getDrawable(this.requireContext(), R.drawable.content_icon_reverse_sequence) : ContextCompat.getDrawable(this.requireContext(), R.drawable.content_icon_positive_sequence));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.presenter.loadNextPage(this.reverseOrder);
        // The footer is closed as soon as the request is sent, not when it returns; new rows
        // arrive later through appendItems.
        this.finishLoadMore();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(FollowReadCategoryListRes data) {
        if (this.beanList == null) {
            this.beanList = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list object that the adapter already holds.
        if (!CollectionUtils.isCollectionEmpty(this.beanList)) {
            this.beanList.clear();
        }
        this.beanList.addAll(data.getData());
        // The new response replaces the old one, so later playlists and tracking use the reloaded
        // data.
        this.categoryListRes = data;
        if (this.adapter != null) {
            this.adapter.setItems(this.beanList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(FollowReadCategoryListRes data) {
        if (this.beanList == null) {
            this.beanList = new ArrayList<>();
        }
        this.beanList.addAll(data.getData());
        // The merged list is written back into the response so that playlists built from
        // categoryListRes include appended pages; this needs categoryListRes to be set already.
        this.categoryListRes.getDataList().setData(this.beanList);
        if (this.adapter != null) {
            this.adapter.setItems(this.beanList);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void initRecycler() {
        // With no response or an empty one the error state is shown, but the recycler is still
        // built below.
        if (this.categoryListRes == null || this.categoryListRes.getDataList() == null || CollectionUtils.isCollectionEmpty(this.categoryListRes.getData())) {
            this.showNetError();
        } else {
            this.showContent();
            // Preloaded items are copied in only when beanList is empty, so a recreated view does
            // not add them twice.
            if (CollectionUtils.isCollectionEmpty(this.beanList)) {
                this.beanList.addAll(this.categoryListRes.getData());
            }
        }
        if (this.categoryListRes != null) {
            // The count line is set only for non-negative values; 12 shows "已更新12集".
            if (this.categoryListRes.getCourseUpdateNum() >= 0) {
                this.binding.updatePeriodsText.setText(String.format(Locale.CHINA, "已更新%d集", this.categoryListRes.getCourseUpdateNum()));
            }
            this.updateSortView();
        }

        // A VirtualLayoutManager with a DelegateAdapter that wraps the single PoetryListAdapter.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this.requireActivity(), RecyclerView.VERTICAL);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);

        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new PoetryListAdapter(this.getActivity(), beanList, this, fromType, isBuy);
        adapter.addAdapter(this.adapter);
        this.binding.recyclerView.setAdapter(adapter);

        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy above 0) calls onShare and scrolling up calls onClose; a dy
                // of 0 does nothing.
                if (dy > 0) {
                    getCallback().onShare();
                } else if (dy < 0) {
                    getCallback().onClose();
                }
            }

        });
    }

    public final void playAudio(ReadcategoryListBean item, AudioListBean itemList) {
        if (item == null || itemList == null) return;

        // The timer is cleared and the playlist replaced only when the tapped item is not already
        // the current audio; tapping the current item keeps the existing list.
        if (!this.isCurrentAudio(this.categoryListRes.getCourseId(), item.getContentId())) {
            AudioPlayerClient.getInstance().clearTimer();
            AudioPlayerClient.getInstance().setPlayList(itemList);
        }
        // The item is played in either case, then tracked by title and lesson.
        AudioPlayerClient.getInstance().play(AudioConverter.readCategoryToAudio(item, categoryListRes));
        this.trackPage(item.getTitle());
        this.trackClick(item);
    }

    private KnowledgeFrameworkListener getCallback() {
        return this.callback;
    }
}
