/*
 * Shows one list of audio nodes, either the latest list with paged loading or the hot list loaded
 * once, and keeps its rows in step with the audio player. Creation flags go through the fragment
 * arguments and are read in onViewCreated, which builds the adapter and presenter from them and
 * starts the first load. The presenter answers through showNodeList and appendNodeList, which hand
 * the data to the adapter and pass it on to an optional FragmentListener. That listener also
 * receives scroll deltas. Audio events from the EventBus, registered for the fragment's whole
 * lifetime, redraw rows or update play progress.
 */
package mall.dorrotor.com.freecourse.nicoradio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.eventbus.EventBusHelper;

import mall.dorrotor.com.freecourse.nicoradio.list.NicoRadioItemListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NicoRadioListFragment extends BaseStatusFragment implements NicoRadioListView {

    public Context context;

    //view
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    //adapter
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public NicoRadioItemListAdapter itemAdapter;
    public NicoRadioFragmentPresenter presenter;

    // 1-最新 0-往期最热
    public boolean timeNew;
    public boolean syneTro;
    public FragmentListener listener;
    /**
     * Static accessor the scroll listener calls on every scroll, so it reaches whatever listener
     * is set at that moment, including one set after the view was created.
     */
    public static FragmentListener getListener(NicoRadioListFragment nicoRadioListFragment) {
        return nicoRadioListFragment.listener;
    }

    /**
     * A new fragment has no arguments, so a fresh Bundle is made; the two keys written here must
     * match the ones read back in onViewCreated.
     */
    public static NicoRadioListFragment newInstance(boolean timeNew, boolean fromSyneTro) {
        NicoRadioListFragment fragment = new NicoRadioListFragment();
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("isTimeNew", timeNew);
        bundle.putBoolean("isSyneTro", fromSyneTro);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list itself is the view handed to the base class's status handling.
     */
    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    /**
     * Retrying reruns the same first-page load as the initial load and a user change.
     */
    @Override
    public Runnable getRetryAction() {
        return this::loadData;
    }

    @Override
    public void showNodeList(ChildcareNodeListResponse response) {
        // The adapter ignores a null response, but the listener is still called with the response
        // as given, null included.
        itemAdapter.setResponse(response);

        if (listener != null) {
            listener.onListLoaded(response);
        }
    }

    @Override
    public void appendNodeList(ChildcareNodeListResponse response) {
        // Load-more is finished before the null check, so the footer stops even when the early
        // return skips the append.
        refreshLayout.finishLoadMore();

        if (response == null) {
            return;
        }

        itemAdapter.appendItems(response.getData());
        if (listener != null) {
            listener.onListLoaded(response);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the layout manager and adapter in onViewCreated, which the lifecycle
        // runs after onAttach.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so audio events arrive from creation until
        // destruction.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_child_care_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flags must be read before the adapter and presenter are built, because both take
        // them; read later, they would be built with the false defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeNew = bundle.getBoolean("isTimeNew");
            syneTro = bundle.getBoolean("isSyneTro");
        }

        refreshLayout = view.findViewById(R.id.content_child_care_bottom_refresh);
        recyclerView = view.findViewById(R.id.content_child_care_bottom_recycler);

        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        itemAdapter = new NicoRadioItemListAdapter(context, timeNew, syneTro);
        delegateAdapter.addAdapter(itemAdapter);

        presenter = new NicoRadioFragmentPresenter(this, timeNew);

        //监听recyclerView的滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getListener(NicoRadioListFragment.this) != null) {
                    getListener(NicoRadioListFragment.this).onScrollOffset(dy);
                }
            }
        });

        // Pull-down refresh is always off; load-more is enabled and wired only for the latest
        // list, so the hot list holds just its first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(timeNew);
        if (timeNew) {
            refreshLayout.setOnLoadMoreListener(report -> loadMore(report));
        }

        // Runs last because it calls the presenter created above.
        loadData();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMoreData();
        }
    }

    @Override
    public void onUserIdChanged(long userId) {
        super.onUserIdChanged(userId);
        // A user change reloads the first page for the new user.
        loadData();
    }

    public void setOnFragmentListener(FragmentListener fragmentListener) {
        listener = fragmentListener;
    }

    public interface FragmentListener {
        void onScrollOffset(int offset);

        void onListLoaded(ChildcareNodeListResponse response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent audioChangeEvent) {
        switch (audioChangeEvent.getAction()) {
            case 2:
            case 3:
            case 5:
            case 8:
            case 11:
            case 15:
                refreshItems();
                break;
            case 4:
                ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                break;
            case 16:
                updateAudioStatus(audioChangeEvent.audioBean);
                break;
            case 10:
                presenter.syncPlayingProgress(itemAdapter);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    public final void updateAudioStatus(AudioBean audioBean) {
        // The presenter does the update and receives the adapter so it can reach the rows.
        presenter.updateItemPlayPercent(itemAdapter, audioBean);
    }

    public void loadData() {
        presenter.refreshData();
    }

    public final void refreshItems() {
        // Rebinding every row reruns bindAudioStatus, so the playing highlight moves to whichever
        // item now plays.
        itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount());
    }
}
