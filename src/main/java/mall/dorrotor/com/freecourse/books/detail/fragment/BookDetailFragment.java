/*
 * Hosts the node list for one book, passed in through the fragment arguments, and keeps the rows
 * in step with the audio player. onCreate reads the book and registers for audio events.
 * onViewCreated builds the virtual-layout recycler, loads the book into the adapter and forwards
 * vertical scroll deltas to an optional listener. Player events then rebind all rows, show a
 * toast, or update one row's progress. The registration is dropped in onDestroy.
 */
package mall.dorrotor.com.freecourse.books.detail.fragment;

import android.annotation.SuppressLint;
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
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.freecourse.books.detail.adapter.BookDetailAdapter;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NotifyDataSetChanged")
public class BookDetailFragment extends BaseFragment {
    public Context context;

    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public BookDetailAdapter bookAdapter;
    public WeekBookNodeListBean bookBean;
    public ScrollListener scrollListener;

    /**
     * The bean is kept in the arguments Bundle, so a fragment the system makes anew still has it.
     */
    public static BookDetailFragment newInstance(WeekBookNodeListBean bookBean) {
        BookDetailFragment fragment = new BookDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("bookBean", bookBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onViewCreated, which builds the layout manager and the adapter from it.
        this.context = context;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_freecourse_fragment_weekbook, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.content_child_care_bottom_recycler);

        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The delegate adapter wraps the layout manager and combines each sub-adapter's layout
        // helper. The book adapter is added to it rather than set on the RecyclerView directly.
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        //书籍列表
        bookAdapter = new BookDetailAdapter(context);
        delegateAdapter.addAdapter(bookAdapter);
        // bookBean is read in onCreate, which runs before onViewCreated. setBookData does not
        // notify, so the notify call follows it.
        if (bookBean != null) {
            bookAdapter.setBookData(bookBean);
            bookAdapter.notifyDataSetChanged();
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only dy is passed on. With no listener set, scrolling is ignored.
                if (scrollListener != null) {
                    scrollListener.onScrolled4(dy);
                }
            }
        });
    }
    /**
     * Delivered on the main thread, where adapter notifications have to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        int action = event.getAction();
        // action codes of AudioChangeEvent
        switch (action) {
            // These action codes rebind every row, so the highlight follows whatever audio is now
            // current.
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 15:
                refreshAdapter();
                break;
            case 4:
                ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                break;
            // This code carries an audio bean with its progress, and only the matching row is
            // redrawn.
            case 16:
                AudioBean audioBean = event.getAudioBean();
                if (audioBean != null) {
                    bookAdapter.updatePlayPercent(audioBean, audioBean.getPlayPercent());
                }
                break;
        }
    }


    public final void refreshAdapter() {
        // Rebinding re-reads the player's current audio and each node's stored percent.
        bookAdapter.notifyDataSetChanged();
    }

    public static ScrollListener getScrollListener(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.scrollListener;
    }

    public void setOnFragmentListener(ScrollListener fragmentListener) {
        this.scrollListener = fragmentListener;
    }

    public interface ScrollListener {
        void onScrolled4(int dy);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookBean = (WeekBookNodeListBean) getArguments().getSerializable("bookBean");
        }
        // Registration spans onCreate to onDestroy, so events keep arriving while the view is
        // rebuilt.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }
}
