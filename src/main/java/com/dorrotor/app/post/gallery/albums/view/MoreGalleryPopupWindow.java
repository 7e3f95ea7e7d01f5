/*
 * Wraps a full-screen PopupWindow that lists galleries in a vertical RecyclerView. The constructor
 * inflates the layout, finds the views, wires the background click, sets the layout manager and
 * then creates the window. That order matters, because each step uses the views found before it.
 * The adapter is supplied only when the window is shown. Tapping the background area notifies an
 * optional listener but does not close the window, which closes only through dismiss.
 */
package com.dorrotor.app.post.gallery.albums.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MoreGalleryPopupWindow implements View.OnClickListener {
    private final View view;
    private final Context context;
    private PopupWindow popupWindow;
    private RecyclerView rvMoreGalleryList;
    private LinearLayout llGalleryBg;
    private MoreGalleryPopupWindowListener popupWindowListener;

    public MoreGalleryPopupWindow(Context context) {
        this.context = context;
        // Inflated without a parent, since the popup supplies its own container.
        this.view = LayoutInflater.from(context).inflate(R.layout.post_select_picture_pop_more_gallery, null);

        initView();
        initListener();
        initData();
        initPopupWindow();
    }

    private void initView() {
        rvMoreGalleryList = view.findViewById(R.id.rvGalleryList);
        llGalleryBg = view.findViewById(R.id.ll_gallery_bg);
    }

    private void initListener() {
        llGalleryBg.setOnClickListener(this);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMoreGalleryList.setLayoutManager(layoutManager);
    }

    private void initPopupWindow() {
        // The window covers the full screen width and height, and the popup wraps the inflated
        // view.
        popupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight());
        popupWindow.setOutsideTouchable(true);
        // The translucent color becomes the popup's background behind the list.
        Drawable drawable = new ColorDrawable(context.getResources().getColor(R.color.base_black99_222));
        popupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * The adapter is set on every show, replacing any adapter from an earlier show.
     */
    public void showAsDropDown(View anchor, RecyclerView.Adapter adapter){
        rvMoreGalleryList.setAdapter(adapter);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Only the background area reacts, and with no listener set the tap does nothing.
        if (v.getId() == R.id.ll_gallery_bg) {
            if (popupWindowListener != null) {
                popupWindowListener.popupWindowDismiss();
            }
        }
        // Every click is passed to the Sensors Data tracking helper after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void dismiss() {
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public MoreGalleryPopupWindowListener getPopupWindowListener() {
        return popupWindowListener;
    }

    public void setPopupWindowListener(MoreGalleryPopupWindowListener popupWindowListener) {
        this.popupWindowListener = popupWindowListener;
    }

    public interface MoreGalleryPopupWindowListener {
        void popupWindowDismiss();
    }
}
