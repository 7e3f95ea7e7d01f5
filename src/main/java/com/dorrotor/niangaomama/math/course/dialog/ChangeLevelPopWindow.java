/*
 * A 110 dp wide, auto-height popup with a fixed title and a list of course levels shown through
 * ChangeLevelRecyclerAdapter. The constructor builds everything at once: it inflates the layout,
 * sets the window style, finds the views, fills the list, then attaches listeners. The caller's
 * ChangeLevelListener is passed both to the adapter and to this window. A tap on the container
 * dismisses the popup, and a tap on the title calls goH5ElsaRix on that listener.
 */
package com.dorrotor.niangaomama.math.course.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CourseListBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.niangaomama.math.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChangeLevelPopWindow extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private List<CourseListBean> list;
    private View view;
    private LinearLayout llContainer;
    private TextView tvName;
    private RecyclerView recyclerView;
    private ChangeLevelRecyclerAdapter recyclerAdapter;
    private long courseId;
    private ChangeLevelListener changeLevelListener;


    /**
     * The popup is fully built before the constructor returns, so the caller only has to show it.
     */
    public ChangeLevelPopWindow(Context mContext, List<CourseListBean> list, long courseId, ChangeLevelListener changeLevelListener) {
        this.mContext = mContext;
        this.list = list;
        this.courseId = courseId;
        this.changeLevelListener = changeLevelListener;
        init();
    }

    private void init(){
        // With a null root, the layout params of the layout's root element are ignored, which is
        // why height and width are set on the window.
        view = LayoutInflater.from(mContext).inflate(R.layout.math_change_level_popupwindow, null);
        initPopWindowStyle();
        // The order matters, because initData and initListener use the views that initView looks
        // up.
        initView();
        initData();
        initListener();
    }

    private void initPopWindowStyle(){
        this.setContentView(view);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);//自适应高度
        // Converts 110 dp to pixels through ScreenUtils, so the popup keeps the same physical
        // width on screens of different density.
        int dp110 = ScreenUtils.dip2px(mContext,110);
        this.setWidth(dp110);
        // Being focusable lets the popup take key events such as back.
        this.setFocusable(true);
        // A fully transparent drawable gives the window a background without a visible fill, which
        // PopupWindow uses for touch-outside dismissal.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.base_popwindow_style);
    }

    private void initView(){
        llContainer = (LinearLayout) view.findViewById(R.id.ll_change_level_container);
        tvName = (TextView) view.findViewById(R.id.tv_change_level_name);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_change_level_recyclerview);
    }

    private void initData(){
        tvName.setText("数学盒子");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same courseId and listener, so a choice in the list reaches the
        // same caller.
        recyclerAdapter = new ChangeLevelRecyclerAdapter(mContext,list,courseId,changeLevelListener);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void initListener(){
        llContainer.setOnClickListener(this);
        tvName.setOnClickListener(this);
        outerClick();
    }

    /**
     * 允许点击外部区域
     */
    private void outerClick(){
        this.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because this one handler serves both the container and the
        // title.
        int id = v.getId();
        if (id == R.id.ll_change_level_container) {
            popDismis();
        } else if (id == R.id.tv_change_level_name) {
           // This throws if the constructor was given a null listener.
           changeLevelListener.goH5ElsaRix();
        }
        // Runs after either branch, so both taps are tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void popDismis(){
        this.dismiss();
    }
}
