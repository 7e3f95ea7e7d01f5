/*
 * Bottom-left popup dialog for picking a course level. A Builder gathers the course list, current
 * course id, bottom label, margins, outside-touch rule and listener. build passes the Builder
 * itself to the dialog, and onCreate reads it. Clicks on the container or label go to the
 * listener, and level picks go through ChangeLevelRecyclerAdapter.
 */
package com.dorrotor.niangaomama.math.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CourseListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChangeLevelDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept by reference and read in onCreate, which runs on the first show, so setter calls
     * between build and show still apply.
     */
    private final Builder builder;
    private LinearLayout llContainer;
    private TextView tvName;
    private RecyclerView recyclerView;

    public ChangeLevelDialog(Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it. initView must
        // run before initListener and initData, which use the views it binds.
        setContentView(R.layout.math_change_level_popupwindow);
        //初始化windows状态
        initWindow();
        //初始化View
        initView();
        //初始化事件
        initListener();
        //初始化数据绑定
        initData(builder);
    }

    //初始化windows状态
    private void initWindow() {
        Window window = getWindow();
        // With no window there is nothing to position, so gravity is left at its default.
        if (window == null) {
            return;
        }

        // Anchors the dialog to the bottom-left; the margins set in initData then offset the
        // container from that corner.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
    }

    //初始化View
    private void initView() {
        llContainer = findViewById(R.id.ll_change_level_container);
        tvName = findViewById(R.id.tv_change_level_name);
        recyclerView = findViewById(R.id.rv_change_level_recyclerview);
    }

    //初始化事件
    private void initListener() {
        llContainer.setOnClickListener(this);
        tvName.setOnClickListener(this);
    }

    //初始化数据绑定
    private void initData(Builder builder) {
        //底部文案
        if (builder.getDialogName() != null) {
            tvName.setText(builder.getDialogName());
            // The label starts in the highlight color and turns grey if any course in the list has
            // the current id. Example: current id 7 with list ids 3 and 7 gives grey; with ids 3
            // and 9 it stays highlighted. A null or empty list keeps the highlight. With a null
            // name, neither text nor color is set.
            int color = ContextCompat.getColor(getContext(), R.color.base_39BDFF);
            if (!CollectionUtils.isEmpty(builder.getCourseList())) {
                for (CourseListBean courseListBean : builder.getCourseList()) {
                    if (courseListBean.getCourseId() == builder.getCourseId()) {
                        color = ContextCompat.getColor(getContext(), R.color.base_666666);
                    }
                }
            }
            tvName.setTextColor(color);
        }

        //级别数据列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same course id, so it can tell which row is current, and the same
        // listener for level picks.
        ChangeLevelRecyclerAdapter changeLevelRecyclerAdapter = new ChangeLevelRecyclerAdapter(getContext(), builder.getCourseList(), builder.getCourseId(), builder.getChangeLevelListener());
        recyclerView.setAdapter(changeLevelRecyclerAdapter);
        //设置点击外部是否可消失
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the left and bottom margins are set, from the width and height distances. For
        // example, widthDistance 20 and heightDistance 100 place the container 20 px in from the
        // left and 100 px up from the bottom.
        layoutParams.setMargins(builder.getWidthDistance(), 0, 0, builder.getHeightDistance());
        llContainer.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View view) {
        // Needs a listener set through setOnDialogListener; both branches call it directly.
        int id = view.getId();
        if (id == R.id.ll_change_level_container) {
            //点击空白部分
            builder.getChangeLevelListener().dialogDismiss();
        } else if (id == R.id.tv_change_level_name) {
            //点击文字部分
            builder.getChangeLevelListener().goH5ElsaRix();
        }
        // Click tracking runs on every click, whichever view sent it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Collects the dialog settings. canceledOnTouchOutside defaults to true; ids and distances
     * default to 0, and the list, name and listener to null.
     */
    public static final class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside;
        private List<CourseListBean> courseList;
        private long courseId;
        private String dialogName;
        private int hDistance;
        private int wDistance;
        private ChangeLevelListener changeLevelListener;

        public Builder(Context context) {
            this.context = context;
            this.canceledOnTouchOutside = true;
        }

        public long getCourseId() {
            return courseId;
        }

        public Builder setCourseId(long courseId) {
            this.courseId = courseId;
            return this;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public Builder setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public ChangeLevelListener getChangeLevelListener() {
            return changeLevelListener;
        }

        /**
         * Sets the changeLevelListener field that getChangeLevelListener returns.
         */
        public Builder setOnDialogListener(ChangeLevelListener changeLevelListener) {
            this.changeLevelListener = changeLevelListener;
            return this;
        }


        public Builder setDialogName(String dialogName) {
            this.dialogName = dialogName;
            return this;
        }

        public String getDialogName() {
            return dialogName;
        }

        public Builder setHeightDistance(int hDistance) {
            this.hDistance = hDistance;
            return this;
        }

        public int getHeightDistance() {
            return hDistance;
        }

        public Builder setWidthDistance(int wDistance) {
            this.wDistance = wDistance;
            return this;
        }

        public int getWidthDistance() {
            return wDistance;
        }

        public ChangeLevelDialog build() {
            // Each build makes a new dialog that shares this Builder, so later setter calls affect
            // every dialog built from it that has not been created yet.
            return new ChangeLevelDialog(context, this);
        }
    }
}
