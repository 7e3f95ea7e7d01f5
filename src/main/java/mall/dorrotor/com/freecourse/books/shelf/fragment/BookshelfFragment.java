/*
 * Shows the weekly book list in a RecyclerView driven by vlayout, with a single BookshelfAdapter
 * added to a DelegateAdapter. onViewCreated builds the list, creates the presenter and starts the
 * first load. The presenter then calls back into showBookList, which refills the adapter and
 * passes the response on to the OnBookshelfListener. Further loads come from a user id change and
 * from the retry action. Vertical scroll distances go to the same listener, and every call to it
 * is skipped while it is null.
 */
package mall.dorrotor.com.freecourse.books.shelf.fragment;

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
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.freecourse.books.shelf.adapter.BookshelfAdapter;

public class BookshelfFragment extends BaseStatusFragment implements BookshelfView {
    public Context context;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public BookshelfAdapter adapter;
    public BookshelfFragmentPresenter presenter;
    /**
     * Optional host callback, set through setOnFragmentListener and null-checked before each use.
     */
    public OnBookshelfListener listener;

    public static BookshelfFragment newInstance() {
        return new BookshelfFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored because onViewCreated needs it for the layout manager and the adapter.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_freecourse_fragment_weekbook, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.content_child_care_bottom_recycler);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // Once the adapter is added, the DelegateAdapter can ask it for its LinearLayoutHelper and
        // its rows.
        adapter = new BookshelfAdapter(context);
        delegateAdapter.addAdapter(adapter);

        // The presenter must exist before the loadData call at the end of this method.
        presenter = new BookshelfFragmentPresenter(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    // dy is the vertical change since the previous callback, positive while
                    // scrolling toward the end of the list.
                    listener.onListScrolled(dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        loadData();
    }

    @Override
    public void showBookList(WeekBookListRes bookList) {
        // Skips the update if the response arrives before onViewCreated has created the adapter,
        // or if the response is null.
        if (adapter == null || bookList == null) {
            return;
        }
        adapter.setData(bookList.getCourseId(), bookList.getCategoryList());
        // The whole list is redrawn here because setData does not notify.
        adapter.notifyDataSetChanged();

        if (listener != null) {
            listener.onDataLoaded(bookList);
        }
    }

    @Override
    public void onUserIdChanged(long aLong) {
        // A user id change triggers a full reload through the presenter.
        loadData();
    }

    @Override
    public View getStatusTargetView() {
        // Given to the base status fragment as the view its status handling targets.
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying reruns the same load as the first one.
        return new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requires the presenter, which is only created in onViewCreated.
     */
    public void loadData() {
        presenter.loadBookList();
    }

    public void setOnFragmentListener(OnBookshelfListener listener) {
        this.listener = listener;
    }

    public interface OnBookshelfListener {
        void onDataLoaded(WeekBookListRes bookList);
        void onListScrolled(int distanceY);
    }
}
