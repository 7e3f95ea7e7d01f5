/*
 * Renders a preview of a subject the user has not bought: a title row with a course tag, a video
 * player or a still cover, a horizontal strip of course cards and an unlock button. setData picks
 * the starting course, and selectCourse fills the title, starts a video or loads the cover, and
 * marks the matching card. Taps on a card go from the adapter back through
 * EarlyNoBuyAdapterListener into this view, which may select the course again. The view and the
 * adapter share the subject and the selected index. The optional ViewTracker gets click callbacks
 * and also supplies the video progress listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes.LastSubjectBean;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.dorrotor.base_lib.widget.recycleview.HorizontalEmptyDecoration;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.player.listener.EmptyPlayerListener;
import app.course.playauth.PlayAuthSource;
import app.course3.CourseTags;
import app.dialog2.UpperLimitAuditionDialog;
import app.playback.VideoPlayTracker;
import app.video.VideoPlayerManager;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

import dyp.com.library.nico.view.NicoVideoView;

import java.util.List;

import util.ScreenUtil2;

public class EarlyNotBuyView extends FrameLayout {

    /**
     * Optional. Every callback through it is null-checked, but it also creates the video progress
     * listener, so it must be set before setData if the first video should report progress.
     */
    public ViewTracker viewTracker;

    public RelativeLayout titleLayout;
    public TextView titleView;
    public TextView tagView;
    public NicoVideoView videoView;
    public ImageView coverView;
    public TextView unlockView;
    public RecyclerView recyclerView;
    /**
     * Created in the constructor only after bindViews and initRecycler have run, so those methods
     * must not touch it.
     */
    public final EarlyNoBuyAdapter adapter;

    /**
     * Built lazily the first time a video course is selected, then reused for every later
     * selection with a new view, source and listeners.
     */
    public NicoVideoBuilder videoBuilder;

    public EarlyNotBuyView(@NonNull Context context) {
        this(context, null);
    }

    public EarlyNotBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setViewTracker(ViewTracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    public EarlyNotBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this frame. bindViews must run right after, because bindClicks
        // and initRecycler use the child views it looks up.
        inflate(context, R.layout.library_widget_early_nobuy, this);
        bindViews();

        bindClicks();

        initRecycler();

        adapter = new EarlyNoBuyAdapter(context, new EarlyNoBuyAdapterListener() {

            @Override
            public void onMoreClick(int index) {
                // The trailing "more" card opens the same transit screen with argument 2 as the
                // title row does.
                LearnRouter.buildHomeTransitFromOffline(2, false)
                        .navigation(getContext());
                if (viewTracker != null) {
                    viewTracker.onMoreClick(index);
                }
            }

            @Override
            public void onCourseSelect(int previousIndex, int index, LastSubjectBean subject) {
                if (subject == null) {
                    return;
                }
                // Tapping the card that is already selected does nothing, so the running video is
                // not restarted.
                if(previousIndex == index){
                    return;
                }
                // The index is an adapter position that is below the course count, since only
                // course cards route here.
                CoursesBean courseBean = subject.getCourses().get(index);
                // A locked course shows a toast and, two seconds later, the transit screen with
                // argument -1. The selection and the player stay unchanged.
                if (courseBean.getIsLock() == 1) {
                    ToastUtils.showDefaultToast("你还没有购买核心课程,先去免费试听~");
                    postDelayed(this::navigateOffline, 2000);
                    return;
                }

                // The shared player is released before selectCourse sets up playback for the new
                // course.
                VideoPlayerManager.getInstance().release();


                selectCourse(index, subject);
                // The old course is looked up by the adapter's previous index. Any failure in this
                // reporting step is only logged, so the new selection still stands.
                try {
                    if (viewTracker != null) {
                        CoursesBean oldCourse = subject.getCourses().get(previousIndex);
                        viewTracker.onCourseSelected(index, subject.getSubjectId(), oldCourse.getCourseId());
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }

            private void navigateOffline() {
                LearnRouter.buildHomeTransitFromOffline(-1, false)
                        .navigation(getContext());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void initRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        // Adds 10dp of spacing between the horizontal course cards.
        HorizontalEmptyDecoration dec = new HorizontalEmptyDecoration(ScreenUtil2.dpToPx(getContext(), 10), 0);
        recyclerView.addItemDecoration(dec);
    }

    public final void bindClicks() {
        // Both taps go through RxHelper.viewClick. The title row opens the trial screen, and the
        // unlock text opens payment confirmation.
        RxHelper.viewClick(() -> {
            navigateTrial();
        }, titleLayout);

        RxHelper.viewClick(() -> {
            navigateUnlockCourse();
        }, unlockView);
    }

    public final void bindViews() {
        titleLayout = findViewById(R.id.rl_classroom_title);
        titleView = findViewById(R.id.tv_title_course_title);
        tagView = findViewById(R.id.tv_title_course_tag);

        videoView = findViewById(R.id.video2);
        unlockView = findViewById(R.id.tv_unlock_course);
        recyclerView = findViewById(R.id.rv_list_parentchild_classrrom_early_nobuy);
        coverView = (ImageView) findViewById(R.id.iv_cover_parentchild_classrrom_learn_audition);
    }

    /**
     * Starts on the first course whose phase is 2, or on index 0 if there is none. For example,
     * phases [1,3,2,2] give position 2. If reading the list throws, the error is logged and
     * position 0 is used.
     */
    public void setData(SyneTroEarlyLearningRes res) {
        if (res == null) {
            return;
        }
        LastSubjectBean subject = res.getLastSubject();
        if(subject == null){
            return;
        }
        //默认选中第一个 phase 为 2 的课程
        int pos = 0;
        try {
            List<CoursesBean> courses = subject.getCourses();
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).getPhase() == 2) {
                    pos = i;
                    break;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // selectCourse sets the adapter's selected index before updateCourses gives it the
        // subject, so the first full refresh already draws the right card as selected.
        selectCourse(pos, subject);
        updateCourses(subject);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void selectCourse(int position,  LastSubjectBean root) {
        if (root == null) {
            return;
        }

        List<CoursesBean> list = root.getCourses();
        if (ListUtils.isCollectionEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        if(position >= list.size()){
            return;
        }

        CoursesBean bean = list.get(position);
        updateTitle(position, root);

        // A course with a video shows the player and hides the still cover. In the other branch
        // the roles are reversed, and INVISIBLE keeps the space reserved in both cases.
        if (bean.getContainsVideo() == 1) {//含视频
            videoView.setVisibility(VISIBLE);
            coverView.setVisibility(INVISIBLE);

            if(videoBuilder == null){
                // The builder is tied to the top activity on the activity stack, not to this
                // view's context.
                videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
            }

            // Playback data for the course is resolved through PlayAuthSource, built from both the
            // subject and the course.
            PlayAuthSource source = new PlayAuthSource(root, bean);
            videoBuilder.setVideoView(videoView)
                    .setDataSourceFactory(source)
                    .setFirstPlayListener(new EmptyPlayerListener() {
                        @Override
                        public void onException(@Nullable Throwable error) {//播放报错时进行toast提示
                            if (error instanceof ServerException) {
                                ServerException e = (ServerException) error;
                                ToastUtils.showDefaultToast(TextViewUtils.nullToEmpty(e.getMessage()));
                                // Every server error shows its message as a toast. This one code
                                // also opens the trial-limit dialog.
                                if (e.getCode() == 13751001) {//试听次数已达上限
                                    showTrialLimitDialog();
                                }

                            }
                        }
                    })
                    .setHideCoverControls(false)
                    .setShowQuality(false)
                    .setShowShareButton(false)
                    .setShowBack(false)
                    .setShowTouchHint(true)
                    .setProgressListener( createVideoListener(videoView, bean))
                    .setCoverUrl(bean.getFrontCover())
                    .setClickListener(v -> {
                        // A tap on the player cover goes to onCoverClick with this course.
                        onCoverClick(bean, root, v);
                    });
            videoBuilder.start();


        } else {//只有图片
            videoView.setVisibility(INVISIBLE);
            coverView.setVisibility(VISIBLE);
            // Loads the cover scaled to a width of 351dp, converted to pixels. An empty string is
            // passed if the cover URL is null.
            ImageLoader.withView(coverView)
                    .load(ImageUrlUtils.resizeImageWidth(
                            TextViewUtils.nullToEmpty(bean.getFrontCover()),
                            ScreenUtils.intDpToPx(351)))
                    .into(coverView)
            ;
        }

        // Because the whole list is refreshed, the previously selected card loses its stroke and
        // mask in the same pass.
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    public final VideoPlayTracker createVideoListener(NicoVideoView videoView, CoursesBean bean) {
       return viewTracker != null ? viewTracker.createVideoListener(videoView, bean) : null;
    }

    /**
     * Built on the first call to showTrialLimitDialog, then shown again on later calls without
     * being rebuilt.
     */
    public UpperLimitAuditionDialog lockDialog;

    public void showTrialLimitDialog() {
        try {
            if (lockDialog == null) {
                lockDialog = new UpperLimitAuditionDialog.Builder(getContext())
                        .setDescText("每个用户最多只能试听4节，您已达到试听上限，购买解锁后可以继续学习哦！")
                        .setShowIcon(true)
                        .setIconRes(R.drawable.base_lock_course)
                        .setHeightDp(198)
                        .setIntroText("解锁课程")
                        .setListener(new UpperLimitAuditionDialog.ButtonListener() {

                            @Override
                            public void onAction() {
                                // Closes the dialog before opening payment confirmation, which
                                // here gets an empty argument.
                                if (lockDialog.isShowing()) {
                                    lockDialog.dismiss();
                                }
                                LearnRouter.buildPaymentConfirmation("")
                                        .navigation(getContext());
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .build();
            }

            lockDialog.show();

        } catch (Exception e) {
            // Errors while building or showing the dialog are logged and not rethrown.
            NLog.e(e);
        }
    }


    private void onCoverClick(CoursesBean item, LastSubjectBean parent, View view) {
        // Only video courses open the course detail screen and report onCourseClick. The
        // auto-track helper records every tap either way.
        if(item.getContainsVideo() == 1){
            LearnRouter.buildCourseDetailWithCourse(parent.getSubjectId(), item.getCourseId())
                    .navigation(getContext());
            if(viewTracker != null){
                viewTracker.onCourseClick(parent.getSubjectId(), item.getCourseId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Falls back to the subject name when the list is empty or the position is out of range. A
     * null course shows only the month label. For example, phaseMonth 6, subject "A" and course
     * "B" give "6月龄试听课： A - B". The tag view is touched only on the full-title path.
     */
    public final void updateTitle(int position, LastSubjectBean root) {
        List<CoursesBean> list = root.getCourses();
        if(ListUtils.isCollectionEmpty(list)){
            titleView.setText(TextViewUtils.nullToEmpty(root.getSubjectName()));
            return;
        }

        if(position < 0 || position >= list.size()){
            titleView.setText(TextViewUtils.nullToEmpty(root.getSubjectName()));
            return;
        }

        CoursesBean item = list.get(position);
        if(item == null){
            String text = root.getPhaseMonth() + "月龄试听课";
            titleView.setText(text);

            return;
        }

        String text = root.getPhaseMonth() + "月龄试听课：" + " " +
                root.getSubjectName() + " - "  +//系列名
                item.getCourseName(); //课程名

        titleView.setText(TextViewUtils.nullToEmpty(text));

        //课程标签(为空则不展示)
        if(TextUtils.isEmpty(item.getTag())){
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            CourseTags.TagStyle style = CourseTags.findTagByName(item.getTag());
            // A tag name with no matching style keeps whatever background and color the view had
            // before, but its text is still shown.
            if (style != null) {
                tagView.setBackground(ContextCompat.getDrawable(getContext(), style.iconRes));
                tagView.setTextColor(ContextCompat.getColor(getContext(), style.colorRes));
            }

            tagView.setText(TextViewUtils.nullToEmpty(item.getTag()));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateCourses(@Nullable LastSubjectBean root) {
        // With no courses the strip is hidden, and the adapter keeps its previous subject.
        if (root == null || ListUtils.isCollectionEmpty(root.getCourses())) {
            recyclerView.setVisibility(GONE);
            return;
        }
        adapter.setSubject(root);
        adapter.notifyDataSetChanged();
    }

    private void navigateTrial() {
        LearnRouter.buildHomeTransitFromOffline(2, false)
                .navigation(getContext());
        if (viewTracker != null) {
            viewTracker.onTrialClick();
        }
    }

    private void navigateUnlockCourse() {
        // Unlike the trial-limit dialog, which passes an empty string, the unlock button opens
        // payment confirmation with a fixed key.
        LearnRouter.buildPaymentConfirmation("H5_cc_0a8220ae7d664568834b43221d0fff35")
                .navigation(getContext());
        if (viewTracker != null) {
            viewTracker.onUnlockClick();
        }
    }

    /**
     * Callbacks for taps and selections in this view, plus a factory for the progress listener
     * attached to each video. Each call site checks for null, so an implementation is optional.
     */
    public interface ViewTracker {

        void onMoreClick(int index);

        void onTrialClick();

        void onUnlockClick();

        void onCourseClick(long subjectId, long courseId);

        void onCourseSelected(int index, long subjectId, long courseId);

        VideoPlayTracker createVideoListener(NicoVideoView videoView, CoursesBean bean);
    }

    /**
     * One holder shows either a course card or the trailing "more" card. setCourseVisible switches
     * between the two containers, because recycled holders can move between those roles.
     */
    public static class EarlyNoBuyItemVH extends RecyclerView.ViewHolder {

        public final RCRelativeLayout container;
        public final RelativeLayout moreContainer;
        public final ImageView coverView;
        public final TextView nameView;
        public final ImageView maskView;
        public final ImageView videoIcon;
        public final ImageView lockIcon;

        public EarlyNoBuyItemVH(View view) {
            super(view);
            container = view.findViewById(R.id.rl_course_container_micro_video_audition_course_item);

            moreContainer = view.findViewById(R.id.ll_more_container_micro_video_audition_course_item);

            coverView = (ImageView) view.findViewById(R.id.iv_course_cover_micro_video_audition_course_item);
            nameView = (TextView) view.findViewById(R.id.tv_course_name_micro_video_audition_course_item);
            maskView = (ImageView) view.findViewById(R.id.iv_mask_micro_video_audition_course_item);
            videoIcon = (ImageView) view.findViewById(R.id.iv_video_icon_micro_video_audition_course_item);
            lockIcon = (ImageView) view.findViewById(R.id.iv_lock_course_name_micro_video_audition_course_item);
        }

        /**
         * The selected card hides its video icon and mask and gets a 3dp stroke. The lock check
         * comes last, so a locked course always hides the video icon. For example, a locked,
         * unselected video course shows the mask and the lock icon but no video icon.
         */
        public void bind(LastSubjectBean subject, int selectedIndex, int index) {
            // Reset to course mode first, because a recycled holder may last have shown the "more"
            // card.
            setCourseVisible(true);
            if (subject == null) {
                return;
            }
            CoursesBean course = subject.getCourses().get(index);
            maskView.setVisibility(View.VISIBLE);
            if (course.getContainsVideo() == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            if (selectedIndex == index) {
                videoIcon.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                container.setStrokeWidth(ScreenUtils.intDpToPxWithContext(itemView.getContext(), 3));
            } else {
                container.setStrokeWidth(ScreenUtils.intDpToPxWithContext(itemView.getContext(), 0));
            }

            ImageLoader.withContext(itemView.getContext())
                    .load(ImageUrlUtils.resizeImageWidth(
                            TextViewUtils.nullToEmpty(course.getFrontCover()),
                            ScreenUtils.intDpToPx(95)))
                    .apply(ImageOptions.defaultOptions(itemView.getContext()))
                    .into(coverView);

            nameView.setText(TextViewUtils.nullToEmpty(course.getCourseName()));

            if (course.getIsLock() == 1) {
                videoIcon.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }

        public void showMore() {
            setCourseVisible(false);
        }

        public final void setCourseVisible(boolean visible) {
            if (visible) {
                moreContainer.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            } else {
                moreContainer.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            }
        }
    }

    public interface EarlyNoBuyAdapterListener {

        void onMoreClick(int index);

        void onCourseSelect(int previousIndex, int index, LastSubjectBean subject);
    }

    /**
     * The adapter lists one card per course plus one final "more" card. It holds the selected
     * index, which only setSelectedIndex changes, so a tap alone does not move the highlight.
     */
    public static class EarlyNoBuyAdapter extends RecyclerView.Adapter<EarlyNoBuyItemVH> {

        public final Context context;
        public LastSubjectBean subject;
        public int selectedIndex;
        public final EarlyNoBuyAdapterListener listener;

        public EarlyNoBuyAdapter(Context context, EarlyNoBuyAdapterListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public EarlyNoBuyItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.library_widget_early_nobuy_item, parent, false);

            return new EarlyNoBuyItemVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EarlyNoBuyItemVH holder, int position) {
            // Positions below the course count are courses. The one position equal to the count is
            // the "more" card.
            if (position < subject.getCourses().size()) {
                holder.bind(subject, selectedIndex, position);
                RxHelper.viewClick(() -> {
                    // The click is bound again on each bind, with the position captured at bind
                    // time.
                    onCourseClick(position);
                }, holder.container);
            } else {//最后一个
                holder.showMore();
                RxHelper.viewClick(() -> {
                    onMoreItemClick(position);
                }, holder.moreContainer);
            }
        }

        private void onMoreItemClick(int index) {
            if (listener != null) {
                listener.onMoreClick(index);
            }
        }

        private void onCourseClick(int index) {
            if (listener != null) {
                if (subject != null) {
                    // The current selected index is passed as the previous one, which is how the
                    // view detects a repeat tap on the selected card.
                    listener.onCourseSelect(selectedIndex, index, subject);
                }
            }
        }

        public void setSubject(LastSubjectBean subject) {
            this.subject = subject;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getItemCount() {
            if (subject == null) {
                return 0;
            }

            List<CoursesBean> list = subject.getCourses();
            // For example, 4 courses give 5 items, the last being "more". A null list gives 0
            // items, so no "more" card is shown.
            return list == null ? 0 : list.size() + 1;
        }
    }
}
