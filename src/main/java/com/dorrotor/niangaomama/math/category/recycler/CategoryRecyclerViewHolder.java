/*
 * Holds the views of one list cell that carries both a lesson card and a next-category card, and
 * turns taps on either into CategoryListener calls. The adapter feeds it while binding:
 * setCourseBean supplies the course, setItem the lesson and its learnType, setNextStatus the next
 * category's status. Click listeners are attached only by setItem and setNextStatus, and onClick
 * dereferences courseBean, so a cell responds to taps only after binding has run.
 */
package com.dorrotor.niangaomama.math.category.recycler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.MathCategoryDataListBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.exposure2.Tracker;

import app.category.view.CategoryListener;

public class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CategoryListener listener;
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public FrameLayout learnBackground;
    public TextView learnText;
    public ImageView learnTick;
    public View coverMask;
    public RelativeLayout itemContainer;
    public FrameLayout nextContainer;
    public ImageView nextIcon;
    public ImageView nextTextIcon;
    public MathCategoryDataListBean categoryItem;
    /**
     * Status from bindNextCard: 0 while lessons remain unlearned, otherwise the next category's
     * own status.
     */
    public int nextStatus;
    public long courseId, categoryId;
    public CategoryCourseBean courseBean;
    /**
     * 1：已学习
     * 2：试学
     * 3：立即购买
     * 4：进入学习
     * 5:尚未开课
     */
    public int learnType;

    public CategoryRecyclerViewHolder(@NonNull View itemView, CategoryListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews();
    }

    /**
     * Looks up every view once at construction; the ids must exist in the adapter's item layout or
     * the fields stay null.
     */
    public final void bindViews() {
        coverImage = itemView.findViewById(R.id.iv_math_category_recycler_image);
        titleText = itemView.findViewById(R.id.tv_math_category_recycler_title);
        subtitleText = itemView.findViewById(R.id.tv_math_category_recycler_subtitle);
        learnBackground = itemView.findViewById(R.id.fl_math_category_recycler_learn);
        learnText = itemView.findViewById(R.id.tv_math_category_recycler_learn);
        learnTick = itemView.findViewById(R.id.iv_math_category_recycler_learn);
        itemContainer = itemView.findViewById(R.id.rl_math_category_recycler_container);

        nextContainer = itemView.findViewById(R.id.ll_math_category_open_next);
        nextIcon = itemView.findViewById(R.id.iv_math_category_open_next);
        nextTextIcon = itemView.findViewById(R.id.iv_math_category_open_next_text);
        coverMask = itemView.findViewById(R.id.view_math_category_unopen_cover_bg);
    }

    public void setItem(MathCategoryDataListBean item, long courseId, long categoryId, int learnType) {
        this.categoryItem = item;
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.learnType = learnType;
        // The holder itself is the listener for both containers, so onClick tells them apart by
        // view id.
        itemContainer.setOnClickListener(this);
    }

    public void setNextStatus(int nextStatus) {
        this.nextStatus = nextStatus;
        nextContainer.setOnClickListener(this);
    }

    public void setCourseBean(CategoryCourseBean courseBean) {
        this.courseBean = courseBean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_math_category_recycler_container) {
            // Code 1 opens the learned lesson, codes 2 and 4 open it for trial or study, code 3
            // asks to buy the course by id; code 5 calls no listener, though the tap is still
            // tracked.
            if (learnType == 1) {
                listener.onPageLoaded(courseId, categoryItem.getRelaId(), courseBean.getLevelType(),
                        categoryId, courseBean.getCategoryName());

            }
            else if (learnType == 2 || learnType == 4) {
                listener.onSubcategoryLoaded(courseId, categoryItem.getRelaId(), categoryId,
                        courseBean.getLevelType());

            }
            else if (learnType == 3) {
                listener.onCategoryIdSelected(courseId);
            }

            /*神策点击埋点上传*/
            Tracker.ElementTracker.trackElementClickPage("课程卡片", courseBean.getCategoryName(),
                    "星球课程目录页");

        } else if (v.getId() == R.id.ll_math_category_open_next) {
            // An unbought course always gets onDataEmpty, whatever nextStatus is; for a bought
            // course 0 and 1 pass a message string, 2 hands over the current course and 3 hands
            // over the next category.
            if (!courseBean.isBuy()) {
                listener.onDataEmpty();
            } else if(nextStatus == 0) {
                listener.onKeywordSet("需学完这一星球课程才能解锁哦～");

            } else if (nextStatus == 1) {
                listener.onKeywordSet("星球还在建设中哦");

            } else if (nextStatus == 2) {
                listener.onCourseLoaded(courseBean);

            } else if (nextStatus == 3) {
                listener.onNextCategoryLoaded(courseBean.getNextCategory());
            }

            /*神策点击埋点上传*/
            Tracker.ElementTracker.trackElementClickPage("解锁下个星球", courseBean.getCategoryName(),
                    "星球课程目录页");
        }

        // Runs after either branch, so every tap is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
