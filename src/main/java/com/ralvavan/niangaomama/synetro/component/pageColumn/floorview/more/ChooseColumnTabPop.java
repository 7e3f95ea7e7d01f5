/*
 * Drop-down window listing column tabs in a RecyclerView driven by vlayout's VirtualLayoutManager
 * and DelegateAdapter. The constructor only inflates the layout and sets up the window. The list
 * is built when setColumnTabData is called, so setLayoutId and setDecoration must come before it
 * to take effect. Showing and dismissing are reported to an OnPopDismissListener, which must be
 * set first since both calls use it directly. Tapping the transparent area dismisses the window.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
@SuppressWarnings("all")
public class ChooseColumnTabPop extends PopupWindow {
    private final Context mContext;
    private View view;
    private RecyclerView rvTab;
    private ArrayList<TabBean> tabs;
    private ChooseColumnTabAdapter chooseColumnTabAdapter;
    private ChooseColumnTabAdapter.OnTabClickListener tabClickListener;

    private int tabPosition;

    private RecyclerView.ItemDecoration mItemDecoration;
    private int showType;
    private String moduleColour;
    private BaseMicroAdapter pageColumnAdapter;
    private int layoutId;
    private OnPopDismissListener popDismissListener;
    View transparentView;

    public ChooseColumnTabPop(Context context) {
        this(context, null);
    }

    public ChooseColumnTabPop(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChooseColumnTabPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initPopWindowStyle();
    }

    /**
     * 初始化PopupWindow样式
     */
    private void initPopWindowStyle() {
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow with a background drawable set also closes on outside touches
        // and the back key.
        this.setFocusable(true);
        //设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        // Inflated with a null root, so the root element's layout params are ignored; the window's
        // match-parent width and wrap-content height apply instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.library_micro_column_tab, null);
        rvTab = view.findViewById(R.id.rv_tab);
        transparentView = view.findViewById(R.id.iv_transparent_view);
        // Registers dismiss as the transparent view's click action, so a tap there also reaches
        // popDismissListener.popDismiss.
        RxHelper.clickViews(this::dismiss, transparentView);
    }

    /**
     * Creates a new layout manager, tab adapter and DelegateAdapter on every call, reading each
     * field set before it, including layoutId and mItemDecoration.
     */
    private void initData() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        DelegateAdapter tabAdapter = new DelegateAdapter(layoutManager);
        rvTab.setLayoutManager(layoutManager);
        chooseColumnTabAdapter = new ChooseColumnTabAdapter(mContext, tabs, showType, moduleColour, tabClickListener, pageColumnAdapter, layoutId);
        chooseColumnTabAdapter.setSelectedIndex(tabPosition);
        if (null != mItemDecoration) {
            // Removing before adding keeps one decoration from being attached twice when initData
            // runs again on the same RecyclerView.
            rvTab.removeItemDecoration(mItemDecoration);
            rvTab.addItemDecoration(mItemDecoration);
        }
        tabAdapter.addAdapter(chooseColumnTabAdapter);
        rvTab.setAdapter(tabAdapter);
    }

    public void setDecoration(RecyclerView.ItemDecoration decoration) {
        mItemDecoration = decoration;
    }

    public void setColumnTabData(ArrayList<TabBean> tabs,
                                 ChooseColumnTabAdapter.OnTabClickListener tabClickListener,
                                 int tabPosition,
                                 int showType,
                                 String moduleColour,
                                 BaseMicroAdapter pageColumnAdapter) {
        this.tabs = tabs;
        this.tabClickListener = tabClickListener;
        this.tabPosition = tabPosition;

        this.showType = showType;
        this.moduleColour = moduleColour;
        this.pageColumnAdapter = pageColumnAdapter;
        initData();
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setPopDismissListener(OnPopDismissListener listener) {
        popDismissListener = listener;
    }

    /**
     * Before setColumnTabData the position is only stored, and it is used when the adapter is
     * created; afterwards it also refreshes the highlighted tab.
     */
    public void setPositionChanged(int pos) {
        tabPosition = pos;
        if (null != chooseColumnTabAdapter) {
            chooseColumnTabAdapter.setSelectedIndex(tabPosition);
            chooseColumnTabAdapter.notifyDataSetChanged();
        }
    }

    public void showAsDropDown(View parent, int xOff, int yOff) {
        // The listener is notified after the superclass call, here and in dismiss, so it sees the
        // window already shown or already gone.
        super.showAsDropDown(parent, xOff, yOff);
        popDismissListener.popShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        popDismissListener.popDismiss();
    }

    /**
     * Reveals the dismiss area; false also switches to a style with no animation for the next
     * showing, while true keeps the current style.
     */
    public void showTransparent(boolean enableAnim) {
        if (transparentView != null) {
            transparentView.setVisibility(View.VISIBLE);
        }
        if (!enableAnim) {
            setAnimationStyle(R.style.library_pop_window_no_anim);
        }
    }

    public interface OnPopDismissListener {
        void popShow();

        void popDismiss();
    }
}
