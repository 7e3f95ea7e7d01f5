/*
 * Popup window that lists column tabs in a four-column grid below an anchor. The constructor
 * inflates the content and sets up the window. bindData stores the tabs, listener, selection,
 * style and colour, then setupAdapter builds a new list on each call. setItemDecoration and
 * setLayoutRes must come before bindData to take effect. setPopDismissListener must be set before
 * showing or dismissing, because both call it without a null check.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.ArrayList;

public class ChooseColumnPopup extends PopupWindow {
    public final Context context;
    public View contentView;
    public RecyclerView recyclerView;
    public View transparentView;
    public ArrayList<TabBean> tabs;
    public int selectedIndex;
    public ChooseColumnTabAdapter.OnTabClickListener listener;
    public ChooseColumnTabAdapter adapter;
    /**
     * 1图标，2白色文本，3白底红色文本
     */
    public int style;
    public String color;
    public BaseMicroAdapter baseAdapter;
    public PopWindowListener dismissListener;
    public RecyclerView.ItemDecoration itemDecoration;
    public int layoutRes;

    public ChooseColumnPopup(Context context) {
        this(context, null);
    }

    public ChooseColumnPopup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChooseColumnPopup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setupWindow();
    }

    @SuppressLint("InflateParams")
    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.library_micro_column_tab, null);
        recyclerView = contentView.findViewById(R.id.rv_tab);
        transparentView = contentView.findViewById(R.id.iv_transparent_view);
        // A tap on the transparent backdrop dismisses the popup, which also runs
        // dismissListener.onDismiss.
        RxHelper.bindClick(this::dismiss, transparentView);
    }

    public final void setupWindow() {
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as Back; the transparent drawable gives the
        // window a background with no visible colour.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void setupAdapter() {
        // A new layout manager and DelegateAdapter are made on each call, so rebinding replaces
        // the whole list.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Takes the current field values. Later setters, except setSelectedIndex, do not reach
        // this adapter until setupAdapter runs again.
        adapter = new ChooseColumnTabAdapter(context, tabs, style, color, listener, baseAdapter, layoutRes);
        adapter.setSelectedIndex(selectedIndex);
        if (itemDecoration != null) {
            // Removing first keeps the same decoration from being added twice when setupAdapter
            // runs again.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    public void bindData(ArrayList<TabBean> tabs,
                         ChooseColumnTabAdapter.OnTabClickListener listener,
                         int selectedIndex,
                         int style, String color,
                         BaseMicroAdapter baseAdapter) {
        this.tabs = tabs;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.style = style;
        this.color = color;
        this.baseAdapter = baseAdapter;
        setupAdapter();
    }

    @Override
    public void dismiss() {
        // The listener callback runs after the window has closed.
        super.dismiss();
        dismissListener.onDismiss();
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        this.itemDecoration = decoration;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int index) {
        // Before bindData this only stores the index, which setupAdapter applies later.
        this.selectedIndex = index;
        if (adapter != null) {
            adapter.setSelectedIndex(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAnimated(boolean animation) {
        if (transparentView != null) {
            // Shows the backdrop in both cases. Only false changes the animation style, so a later
            // true does not restore the animation.
            transparentView.setVisibility(View.VISIBLE);
        }
        if (!animation) {
            setAnimationStyle(R.style.library_pop_window_no_anim);
        }
    }

    public void setPopDismissListener(PopWindowListener listener) {
        dismissListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // showAtLocation does not pass through here, so onShow fires only for drop-down showing.
        dismissListener.onShow();
    }

    public interface PopWindowListener {
        void onDismiss();

        void onShow();
    }
}
