/*
 * Shows one childcare node list, either the latest list or the hot list, in a RecyclerView driven
 * by a VirtualLayoutManager and a DelegateAdapter that wraps one ChildcareItemListAdapter. It is
 * the ChildcareListView for a ChildcareFragmentPresenter created in onViewCreated. That method
 * builds the views and the presenter, then requests page 1. The presenter answers through
 * showNodeList, which redraws the adapter and forwards the response to the host listener.
 * Load-more pulls ask the presenter for the next page. From onCreate to onDestroy the fragment is
 * registered on EventBus, and audio events redraw the list.
 */
package mall.dorrotor.com.freecourse.childcare.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.freecourse.childcare.list.ChildcareItemListAdapter;

import org.greenrobot.eventbus.ThreadMode;

public class ChildcareFragment extends BaseStatusFragment implements ChildcareListView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * itemAdapter, presenter, refreshLayout and recyclerView are assigned only in onViewCreated.
     * The methods that use them expect the view to exist.
     */
    public ChildcareItemListAdapter itemAdapter;
    /**
     * Assigned in onAttach and used to build the layout manager, the item adapter and the
     * presenter.
     */
    public Context context;
    public ChildcareFragmentPresenter presenter;
    /**
     * Hot mode chooses list type 2 in the presenter and turns off load-more in onViewCreated.
     */
    public boolean hotSort;
    public OnFragmentListener onFragmentListener;

    public static OnFragmentListener getOnFragmentListener(ChildcareFragment fragment) {
        return fragment.onFragmentListener;
    }

    /**
     * The RefreshLayout argument is unused. The presenter check covers calls made before
     * onViewCreated.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    private static final String ARG_HOT_SORT = "hotSort";

    /**
     * hotSort is also kept in the arguments and restored in onCreate, so it is set before
     * onViewCreated, which passes it to the adapter and presenter.
     */
    public static ChildcareFragment newInstance(boolean hotSort) {
        ChildcareFragment fragment = new ChildcareFragment();
        fragment.hotSort = hotSort;
        Bundle args = new Bundle();
        args.putBoolean(ARG_HOT_SORT, hotSort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showNodeList(ChildcareNodeListResponse response) {
        // The whole response is handed over each time. After later pages the presenter passes its
        // accumulated first-page response, so the full list is redrawn.
        itemAdapter.setData(response);
        itemAdapter.notifyDataSetChanged();
        if (onFragmentListener != null) {
            onFragmentListener.onNodeListLoaded(response);
        }
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the status view always starts again from page 1.
        return this::loadFirstPage;
    }


    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }


    public void loadFirstPage() {
        presenter.loadFirstPage();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    // Action 4 only shows a network toast; the other listed playback actions refresh the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        switch (event.getAction()) {
            case 2:
            case 3:
            case 5:
            case 8:
            case 15:
            case 10:
            case 11:
                refreshAdapter();
                break;
            case 4:
                ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // After the system recreates the fragment, the no-argument constructor leaves hotSort
            // false. The stored argument restores it, and the current value is used only if the
            // key is missing.
            hotSort = getArguments().getBoolean(ARG_HOT_SORT, hotSort);
        }
        // Paired with unregisterIfPresent in onDestroy, so audio events arrive for the fragment's
        // whole lifetime, not just while the view exists.
        EventBusHelper.registerIfAbsent(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_child_care_bottom, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.content_child_care_bottom_refresh);
        recyclerView = view.findViewById(R.id.content_child_care_bottom_recycler);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        itemAdapter = new ChildcareItemListAdapter(context, hotSort);
        delegateAdapter.addAdapter(itemAdapter);
        // Built after itemAdapter, so the first showNodeList from this presenter finds the adapter
        // in place.
        presenter = new ChildcareFragmentPresenter(context, this, hotSort);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll delta is forwarded, including zero. The host activity ignores zero.
                if (getOnFragmentListener(ChildcareFragment.this) != null) {
                    getOnFragmentListener(ChildcareFragment.this).onScrollChanged(dy);
                }
            }
        });
        // Pull-to-refresh is off. Load-more stays on only for the latest list, so the hot list
        // shows only its first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(!hotSort);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Each time the view is created, the list is fetched again from page 1.
        loadFirstPage();
    }

    public void setOnFragmentListener(OnFragmentListener listener) {
        this.onFragmentListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        itemAdapter.notifyDataSetChanged();
    }

    public interface OnFragmentListener {
        void onScrollChanged(int dy);

        void onNodeListLoaded(ChildcareNodeListResponse response);
    }
}
