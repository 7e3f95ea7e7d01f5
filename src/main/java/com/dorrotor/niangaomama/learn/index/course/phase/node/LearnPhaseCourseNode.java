/*
 * Binds one course row inside an expandable subject and course tree. Each bind reads the course
 * from the flattened node list, reaches its parent LearnPhaseSubjectNode to get the subject and
 * sibling courses, and stores course, subject and listener in fields. The click handler reads
 * those fields later. The head badge depends on the course phase: phase-2 games are numbered by
 * their order among the subject's phase-2 siblings. Video, lock and description flags toggle their
 * views, and the cover loads through Glide.
 */
package com.dorrotor.niangaomama.learn.index.course.phase.node;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.glide.NicoRequestOptions;
import tree.NodeBindListener;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class LearnPhaseCourseNode extends Node<CoursesResponse.HistoryBean.SubjectsBean.CoursesBean> {

    private TextView tvCourseTitle;
    private TextView tvDesc;
    private ImageView ivCover;
    private TextView tvDuration;
    private ImageView ivVideoTag;
    private ImageView ivLockTag;
    private ImageView ivMask;
    private TextView tvCircleHeadBg;

    private RelativeLayout flCircleHeadRoot;
    private TextView tvHeadIcon;

    public ILearnHomeListener homeListener;

    public CoursesResponse.HistoryBean.SubjectsBean.CoursesBean currentCourse;

    public CoursesResponse.HistoryBean.SubjectsBean currentSubject;

    @Override
    public ArrayList<Node> initChildNodes(CoursesResponse.HistoryBean.SubjectsBean.CoursesBean coursesBean) {
        // A course row builds no child nodes, so this returns null rather than a list.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_ece_course_item2;
    }

    @Override
    public void onBindViewHolder(NodeVH holder, List<Node> allDatas, int position, NodeBindListener operateListener) {
        Context context = holder.itemView.getContext();

        // Position indexes the flattened list of visible nodes. The casts need that entry to hold
        // a CoursesBean and its father to be a LearnPhaseSubjectNode; anything else throws
        // ClassCastException.
        currentCourse = (CoursesResponse.HistoryBean.SubjectsBean.CoursesBean) allDatas.get(position).getData();
        LearnPhaseSubjectNode fatherNode = (LearnPhaseSubjectNode) allDatas.get(position).getFatherData();
        currentSubject = fatherNode.getData();

        // Sibling course nodes under the same subject, used below to number phase-2 games.
        List<Node> courseNodes = fatherNode.getChildData();
        // A listener of another type fails this cast. A null listener passes the cast, and the
        // click handler then ignores taps.
        homeListener = (ILearnHomeListener) operateListener;
        // Views are looked up again on every bind because the holder's item view can be reused for
        // another course.
        initView(holder.itemView);

        holder.itemView.findViewById(R.id.ll_learn_ece_course_item_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeListener == null) {
                    return;
                }

                // The fields are read at click time, so the click opens whatever the latest bind
                // of this node stored.
                homeListener.openCoursePage(currentSubject, currentCourse);
            }
        });

        String currentFrontCover = currentCourse.getFrontCover();
        String duration = currentCourse.getDuration();
        int phase = currentCourse.getPhase();
        int containsVideo = currentCourse.getContainsVideo();

        // Only phases 1, 2 and 3 set the head views; any other phase leaves them as they were last
        // set on this item view.
        if (phase == 1) {
            tvCircleHeadBg.setText("");
            flCircleHeadRoot.setSelected(true);
            tvHeadIcon.setText("欢迎歌");
        } else if (phase == 2) {
            // number this game among the subject's phase-2 courses
            List<CoursesResponse.HistoryBean.SubjectsBean.CoursesBean> subjectCourseBeans = new ArrayList<>();
            for (Node courseNode : courseNodes) {
                CoursesResponse.HistoryBean.SubjectsBean.CoursesBean coursesBean = (CoursesResponse.HistoryBean.SubjectsBean.CoursesBean) courseNode.getData();
                int tempPhase = coursesBean.getPhase();
                if (tempPhase == 2) {
                    subjectCourseBeans.add(coursesBean);
                }
            }
            // indexOf matches by equals. Example: sibling phases [1, 2, 2, 3] with the current
            // course being the second phase-2 entry gives index 1, shown as "2". The current
            // course is itself phase 2 and a sibling, so it is in the list.
            int playOrder = subjectCourseBeans.indexOf(currentCourse);
            flCircleHeadRoot.setSelected(false);
            tvCircleHeadBg.setText(String.valueOf(playOrder + 1));
            tvHeadIcon.setText("游戏");
        } else if (phase == 3) {
            flCircleHeadRoot.setSelected(true);
            tvCircleHeadBg.setText("");
            tvHeadIcon.setText("再见歌");
        }

        // Duration is shown only when containsVideo is 1; a null duration goes through
        // notNullToString before formatting.
        if (containsVideo == 1) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText("时长 " + TimeFormatterUtils.convertToXDXHMMSS(StringUtils.notNullToString(duration)));
            ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            tvDuration.setVisibility(View.GONE);
            ivVideoTag.setVisibility(View.GONE);
        }

        // isLock equal to 1 greys the title and shows the lock tag and cover mask; any other value
        // restores the black title.
        if (currentCourse.getIsLock() == 1) {
            ivLockTag.setVisibility(View.VISIBLE);
            tvCourseTitle.setTextColor(context.getResources().getColor(R.color.base_999999));
            ivMask.setVisibility(View.VISIBLE);
        } else {
            ivLockTag.setVisibility(View.GONE);
            tvCourseTitle.setTextColor(context.getResources().getColor(R.color.base_000000));
            ivMask.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(currentCourse.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(StringUtils.notNullToString(currentCourse.getDescription()));
        }

        // The cover URL is sized to the pixel width of 70dp, computed by dp2px for this context's
        // screen.
        Glide.with(context).load(AliOssPhotoUtils.limitWidthSize(currentFrontCover, ScreenUtils.dp2px(context, 70))).apply(new NicoRequestOptions().build()).into(ivCover);

        tvCourseTitle.setText(StringUtils.notNullToString(currentCourse.getCourseName()));
    }

    private void initView(View itemView) {
        tvCourseTitle = (TextView) itemView.findViewById(R.id.tv_learn_ece_course_item_title);
        // Fake bold is set on each bind because the view is looked up again each time.
        tvCourseTitle.getPaint().setFakeBoldText(true);

        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);

        tvCircleHeadBg = (TextView) itemView.findViewById(R.id.iv_head_icon_learn_ece_course_item);
        tvHeadIcon = (TextView) itemView.findViewById(R.id.tv_head_icon_learn_ece_course_item);
        ivCover = (ImageView) itemView.findViewById(R.id.iv_cover_learn_ece_course_item);
        tvDuration = (TextView) itemView.findViewById(R.id.tv_duration_learn_ece_course_item);
        ivVideoTag = (ImageView) itemView.findViewById(R.id.iv_video_cover_learn_ece_course_item);
        ivLockTag = (ImageView) itemView.findViewById(R.id.iv_lock_tag);
        ivMask = (ImageView) itemView.findViewById(R.id.iv_mask_learn_course_item);

        flCircleHeadRoot = (RelativeLayout) itemView.findViewById(R.id.fl_head_icon_learn_ece_course_item);
    }

    public void setIsBuy(int isBuy) {

    }
}
