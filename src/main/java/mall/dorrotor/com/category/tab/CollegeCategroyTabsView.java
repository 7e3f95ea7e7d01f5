/*
 * A FrameLayout that inflates a layout holding a RecyclerView and shows the category tabs as a
 * vertical list through its own CollegeCategoryTabsAdapter. setTabList and setSelectedPosition
 * push the list and the highlight into the adapter and rebind every row. Both then wait for the
 * next layout pass to bring the selected tab into view. setTabClickListener forwards the listener
 * to the adapter, which reports taps, and the highlight changes only when the caller then calls
 * setSelectedPosition.
 */
package mall.dorrotor.com.category.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.StateListener;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class CollegeCategroyTabsView extends FrameLayout {
    public RecyclerView recyclerView;
    public CollegeCategoryTabsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ArrayList<CollegeCategoryTabBean> tabs;
    public StateListener tabClickListener;

    public CollegeCategroyTabsView(Context context) {
        this(context, null);
    }

    public CollegeCategroyTabsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CollegeCategroyTabsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come first, because findViews looks up the RecyclerView inside the
        // inflated layout and initRecyclerView needs that reference.
        inflate(context, R.layout.content_view_college_category_tabs, this);

        findViews();
        initRecyclerView();
    }

    // After the next layout pass, scrolls to the position if it lies below the last visible item.
    public final void scrollToPositionWhenLaidOut(final int position) {
        // The listener removes itself after its first run, so each call scrolls at most once. Only
        // positions beyond the last visible row are scrolled to: with the last visible row at 5,
        // position 8 scrolls and position 3 does nothing. When nothing is laid out,
        // findLastVisibleItemPosition returns NO_POSITION (-1), so any position from 0 up scrolls.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutManager != null) {
                    int lastVisble = layoutManager.findLastVisibleItemPosition();
                    if (position > lastVisble) {
                        recyclerView.scrollToPosition(position);
                    }
                }
                recyclerView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new CollegeCategoryTabsAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public final void findViews() {
        recyclerView = findViewById(R.id.rv_category_view_recycler);
    }

    public void setSelectedPosition(int idx) {
        if (adapter != null) {
            adapter.setSelectedPosition(idx);
            // Rebinding every row redraws both the old and the new highlighted tab.
            adapter.notifyDataSetChanged();
        }
        scrollToPositionWhenLaidOut(idx);
    }

    public void setTabClickListener(StateListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        if (adapter != null) {
            adapter.setTabClickListener(tabClickListener);
        }
    }

    public void setTabList(ArrayList<CollegeCategoryTabBean> list, int selectedPosition) {
        this.tabs = list;
        if (adapter != null) {
            adapter.setTabs(list);
            adapter.setSelectedPosition(selectedPosition);
            adapter.notifyDataSetChanged();
        }

        scrollToPositionWhenLaidOut(selectedPosition);
    }
}
