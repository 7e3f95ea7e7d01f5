/*
 * Shows a horizontal row of courses from the last subject studied, followed by a "more" cell and a
 * card previewing the next lesson. The constructor inflates the layout, looks up the views, wires
 * the two click targets and sets up the list, in that order. bindData keeps the response and
 * splits it: the last subject fills the header text and the adapter, and the preview fills the
 * card. Each part hides itself when it has nothing to show. Clicks open routes through LearnRouter
 * and are also reported to an optional ViewTracker. The adapter reads that tracker from the host
 * view at click time.
 */
package com.ralvavan.niangaomama.widget.learn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.recycleview.RightEmptyDecoration;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;
import java.util.List;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 最后学习的课程列表和下节预览的view
 */
public class EarlyBuyView extends FrameLayout {

    public RelativeLayout titleLayout;

    public RecyclerView coursesRecycler;
    public RelativeLayout previewLayout;
    public TextView previewTitle;
    public TextView previewTime;
    public TextView subjectName;
    public LinearLayout subjectNameLayout;

    public SyneTroEarlyLearningRes learningRes;
    public CourseAdapter2 adapter;
    public ViewTracker viewTracker;

    /**
     * Must run after inflate, or every field stays null and the later setup steps fail on them.
     */
    public final void findViews() {
        titleLayout = findViewById(R.id.rl_classroom_title);
        coursesRecycler = findViewById(R.id.rv_list_classroom_early_buy);
        previewLayout = findViewById(R.id.cl_preview_classroom_early_buy);
        previewTitle = findViewById(R.id.tv_name_preview_classroom_early_buy_item);
        previewTime = findViewById(R.id.tv_time_preview);
        subjectName = findViewById(R.id.tv_subject_name);
        subjectNameLayout = findViewById(R.id.ll_subject_name);
    }

    public final void bindClickListeners() {
        // Routes taps on the title row and the preview card to the two navigation methods below.
        RxHelper.d(() -> navigateToCourseList(), titleLayout);
        RxHelper.d(() -> navigateToPreview(), previewLayout);
    }

    // 跳转到课程列表
    private void navigateToCourseList() {
        if (viewTracker != null){
            viewTracker.onTitleClicked();
        }
        // Opens the same route, with the same arguments 2 and false, as the "more" cell in the
        // adapter.
        LearnRouter.buildHomeTransitFromOffline(2,false).navigation(getContext());
    }

    // 跳转到立即预览
    private void navigateToPreview() {
        // Before bindData has stored a response with a preview, a tap does nothing and the tracker
        // is not told.
        if (learningRes == null || learningRes.getPreview() == null) {
            return;
        }
        if (viewTracker != null){
            viewTracker.onPreviewClicked();
        }
        LearnRouter.buildCoursePreview(learningRes.getPreview().getSubjectId()).navigation(getContext());
    }

    public EarlyBuyView(@NonNull Context context) {
        this(context, null);
    }

    public EarlyBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here. findViews must precede bindClickListeners and
     * initRecyclerView, since both use the views it looks up.
     */
    public EarlyBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.library_widget_early_buy, this);
        findViews();
        bindClickListeners();
        initRecyclerView();
    }

    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        coursesRecycler.setLayoutManager(manager);
        adapter = new CourseAdapter2(this);
        coursesRecycler.setAdapter(adapter);
        // Adds the 10dp right-hand gap only when the list has no decoration yet, so the spacing is
        // never stacked.
        if (coursesRecycler.getItemDecorationCount() <= 0) {
            coursesRecycler.addItemDecoration(new RightEmptyDecoration(ScreenUtils.dp2px(getContext(), 10.0)));
        }
    }

    public void bindData(SyneTroEarlyLearningRes learningRes) {
        // A null response is ignored, and whatever was bound before stays on screen.
        if (learningRes == null) {
            return;
        }
        this.learningRes = learningRes;
        bindLastSubject(this.learningRes.getLastSubject());
        bindPreview(this.learningRes.getPreview());
    }

    /**
     * @param visible 是否显示标题
     */
    public void setTitleVisible(boolean visible) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 绑定立即预览
     *
     * @param previewBean
     */
    public final void bindPreview(SyneTroEarlyLearningRes.PreviewBean previewBean) {
        // The card is hidden only when both the name and subjectTime are empty. The previewTime
        // field plays no part in this check.
        if (previewBean == null || (TextUtils.isEmpty(previewBean.getSubjectName()) && TextUtils.isEmpty(previewBean.getSubjectTime()))) {
            previewLayout.setVisibility(GONE);
            return;
        }
        previewLayout.setVisibility(VISIBLE);
        String subjectName = previewBean.getSubjectName();
        // Prefers previewTime and falls back to subjectTime when it is empty.
        String subjectTime = previewBean.getPreviewTime();
        if (TextUtils.isEmpty(subjectTime)){
            subjectTime = previewBean.getSubjectTime();
        }
        // 显示主题
        if (!TextUtils.isEmpty(subjectName)) {
            // For example, a subject name of "Colors" shows as "下节主题：Colors".
            previewTitle.setText(String.format("下节主题：%s", TextViewUtils.nullToEmpty(subjectName)));
        } else {
            previewTitle.setText("");
        }
        // 显示预览时间
        if (!TextUtils.isEmpty(subjectTime)) {
            previewTime.setText(TextViewUtils.nullToEmpty(subjectTime));
        } else {
            previewTime.setText("");
        }
    }

    /**
     * 绑定最后学习的课程
     *
     * @param lastSubject
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void bindLastSubject(SyneTroEarlyLearningRes.LastSubjectBean lastSubject) {
        // With no subject or an empty course list, both the row and its header are hidden, and the
        // adapter keeps its old data.
        if (lastSubject == null || CollectionUtils.isCollectionEmpty(lastSubject.getCourses())) {
            coursesRecycler.setVisibility(View.GONE);
            subjectNameLayout.setVisibility(GONE);
            return;
        }

        coursesRecycler.setVisibility(VISIBLE);
        subjectNameLayout.setVisibility(View.VISIBLE);
        int month = lastSubject.getPhaseMonth();
        int phase = lastSubject.getPhaseLesson();
        String subject = TextViewUtils.nullToEmpty(lastSubject.getSubjectName());
        // 显示最后一次学习的课程主题
        if (TextUtils.isEmpty(subject)) {
            // The header alone is hidden; the course row still shows.
            subjectNameLayout.setVisibility(GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // The prefix appears only when both numbers are positive. Month 3, lesson 5 and
            // subject "Animals" give "3月5节：Animals". A month of 0 gives just "Animals".
            if (month > 0 && phase > 0) {
                builder.append(month).append("月").append(phase).append("节：");
            }
            subjectName.setText(builder.append(subject).toString());
        }
        // Replaces the list and subject id in one step, then redraws every cell.
        adapter.setLastSubject(lastSubject);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the host view only weakly. Binding is skipped once the view has been collected, and
     * click handlers read its context and tracker through the captured reference.
     */
    public static class CourseAdapter2 extends RecyclerView.Adapter<CourseViewHolder> {
        public final WeakReference<EarlyBuyView> viewRef;
        public List<SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean> courses;
        /**
         * Shared by every course cell, so every course click opens the same subject.
         */
        public long subjectId;

        public CourseAdapter2(EarlyBuyView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public int getItemCount() {
            if (CollectionUtils.isCollectionEmpty(courses)) {
                return 0;
            }
            // Adds one trailing "more" cell. Three courses give four items: positions 0 to 2 are
            // courses and position 3 is "more".
            return courses.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull CourseViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                EarlyBuyView view = this.viewRef.get();
                if (view == null) {
                    return;
                }
                // courses is non-null here, because getItemCount returns 0 otherwise and no cell
                // is bound.
                if (position < courses.size()) {
                    SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean course = courses.get(position);
                    holder.bindCourse(course);
                    // 跳转到课程详情
                    holder.itemLayout.setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            // Navigates by the adapter-wide subjectId, then reports the cell
                            // position, that subject id and this course's own id.
                            LearnRouter.buildCourseDetail(subjectId).navigation(view.getContext());
                            if (view.viewTracker != null) {
                                view.viewTracker.onCourseClicked(position,subjectId,course.getCourseId());
                            }
                        }
                    });
                } else {
                    holder.showMoreItem();
                    // 查看更多
                    holder.moreLayout.setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            LearnRouter.buildHomeTransitFromOffline(2,false).navigation(view.getContext());
                            if (view.viewTracker != null){
                                view.viewTracker.onMoreClicked(position);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure while binding is logged, and the cell keeps whatever it showed
                // before.
                NLog.e(e);
            }
        }

        @NonNull
        @Override
        public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_widget_early_buy_item, parent, false);
            return new CourseViewHolder(view);
        }

        /**
         * lastSubject must be non-null. bindLastSubject checks this before calling.
         */
        public void setLastSubject(SyneTroEarlyLearningRes.LastSubjectBean lastSubject) {
            this.courses = lastSubject.getCourses();
            subjectId = lastSubject.getSubjectId();
        }
    }

    /**
     * Each cell layout holds both a course section and a "more" section; the bind methods show
     * exactly one of them.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        // 课程主体内容和更多的根布局
        public final RelativeLayout itemLayout;

        public final LinearLayout moreLayout;
        // 课程封面
        public final ImageView coverImage;
        // 课程名称
        public final TextView courseNameText;
        // 视频标签
        public final ImageView videoTagImage;

        public CourseViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_course_early_buy_item);
            moreLayout = itemView.findViewById(R.id.ll_more_early_buy_item);
            coverImage = itemView.findViewById(R.id.iv_course_cover_early_buy_item);
            courseNameText = itemView.findViewById(R.id.tv_course_name_early_buy_item);
            videoTagImage = itemView.findViewById(R.id.iv_video_tag_early_buy_item);
        }

        public void bindCourse(SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean course) {
            // 绑定课程item
            itemLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            if (course == null) {
                // A null course still shows the course section, with the cover, name and tag left
                // from this holder's earlier binding.
                return;
            }
            String cover = course.getFrontCover();
            String courseName = course.getCourseName();
            // 设置课程封面
            ImageLoader.with(coverImage).load(cover).into(coverImage);
            // 设置课程名称
            courseNameText.setText(TextViewUtils.nullToEmpty(courseName));
            // 设置视频标签
            videoTagImage.setVisibility(course.getContainsVideo() == 1 ? View.VISIBLE : View.GONE);
        }


        public void showMoreItem() {
            // 绑定更多item
            itemLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
            // Clears the name so a recycled holder carries no course title into the "more" cell.
            courseNameText.setText("");
        }
    }

    /**
     * The tracker may be null or left unset; every call site checks it before use.
     */
    public void setViewTracker(ViewTracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    /**
     * Receives click events after the matching navigation has been triggered, except for the title
     * and preview, which are reported first. onCourseClicked gets the adapter position plus the
     * subject and course ids. onMoreClicked gets the position of the trailing cell, which equals
     * the course count.
     */
    public interface ViewTracker {
        /**
         * 点击标题
         */
        void onTitleClicked();

        /**
         * 点击下节预览
         */
        void onPreviewClicked();

        /**
         * 点击课程
         */
        void onCourseClicked(int position,long subjectId,long courseId);

        /**
         * 点击查看更多
         */
        void onMoreClicked(int position);
    }
}
