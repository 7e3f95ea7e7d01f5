/*
 * Binds one evaluation course row in a tree list. On each bind it reads the course held by the
 * node at the given position, looks up that node's parent subject node, and fills in the title,
 * cover, duration and a level badge. The badge depends on the course's index in the parent
 * subject's course list: index 0 gets the single-star style, and any other index gets the
 * double-star style. The bind listener passed in is cast to the course listener type and stored,
 * and clicks on the row forward the course to it. Course nodes are leaves and build no children.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation.node;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import tree.NodeBindListener;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LearnEvaluationCourseNode extends Node<GetEvaluationCourse> {
    /**
     * Log tag for the position trace written on every bind.
     */
    public static String tag = "LearnEvaluationCourseNode";
    // 全部控件容器
    private LinearLayout llContainer;

    // 课程名称
    private TextView tvCourseTitle;
    // 按钮-单星
    private Button btnHeadSingleStar;
    // 按钮-双星
    private Button btnHeadDoubleStar;
    // 文本-级别 标签
    private TextView tvHeadIcon;

    // 封面
    private ImageView ivCover;
    // 右下-课程时长
    private TextView tvDuration;
    // 课程封面的播放按钮
    private ImageView ivVideoTag;
    // 课程的遮罩层
    private ImageView ivMask;

    // 变量取值
    private Context context;
    /**
     * Course from the most recent bind, taken from the node at the bound position; the badge step
     * uses it to find the course's index.
     */
    public GetEvaluationCourse courseData;
    /**
     * Bind listener from the most recent bind; a listener of any other type throws
     * ClassCastException at the cast, while null passes and is handled in the click handler.
     */
    public ILearnEvaluationCourseListener courseListener;

    @Override
    public void onBindViewHolder(NodeVH vh, List<Node> allNodes, int position, NodeBindListener nodeListener) {
        // Logs the bound position under tag on every bind.
        NLog.info(tag, "position  = " + position);
        // 当前为对应控件赋值
        context = vh.itemView.getContext();
        // 获取父级 node
        LearnEvaluationCourseNode node = (LearnEvaluationCourseNode) allNodes.get(position);
        // The entry at the given position must be a course node or the cast throws; its parent is
        // cast to the subject node type and may be null, which the badge step checks.
        LearnEvaluationSubjectNode fatherNode = (LearnEvaluationSubjectNode) node.getFatherData();

        // 取出对应 data
        GetEvaluationCourse item = node.getData();
        // Stored so the badge step can locate this course with indexOf, which compares by the
        // course's equals.
        courseData = item;
        courseListener = (ILearnEvaluationCourseListener) nodeListener;

        // 初始化控件
        initView(vh.itemView);

        // 课程整体跳转页面
        vh.itemView.findViewById(R.id.ll_learn_ece_course_item_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click is only tracked and nothing opens; the tracking call
                // runs on both paths.
                if (null == courseListener) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // Passes the item captured from this bind, not a later value of courseData.
                courseListener.openCoursePage(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 封面图
        String frontCover = item.getFrontCover();
        // 时长
        String duration = item.getDuration();
        // 视频类头标签判断
        int containsVideo = item.getContainsVideo();

        // 1、级别标签
        if (null != fatherNode) {
            // Any exception while building the badge is swallowed, and the badge views keep their
            // previous state; a null parent or a null course list also skips the badge.
            try {
                GetEvaluationSubject subject = fatherNode.getData();
                ArrayList<GetEvaluationCourse> courseList = subject.getCourseList();
                if (null != courseList) {
                    // Example: for a subject with courses [A, B, C], A gives index 0 and the
                    // single-star 初级 badge, while B and C give 1 and 2 and the double-star 进阶
                    // badge. A course missing from the list gives -1 and also takes the
                    // double-star branch.
                    int index = courseList.indexOf(courseData);
                    if (index == 0) {
                        // Each branch sets the visibility of both star buttons, so a reused row
                        // never keeps the other branch's star visible.
                        btnHeadSingleStar.setVisibility(View.VISIBLE);
                        btnHeadDoubleStar.setVisibility(View.GONE);
                        Drawable drawableLevel = context.getResources().getDrawable(R.drawable.learn_evaluation_single_star);
                        btnHeadSingleStar.setBackground(drawableLevel);
                        tvHeadIcon.setText("初级");
                    } else {
                        btnHeadDoubleStar.setVisibility(View.VISIBLE);
                        btnHeadSingleStar.setVisibility(View.GONE);
                        Drawable drawableLevel = context.getResources().getDrawable(R.drawable.learn_evaluation_double_star);
                        btnHeadDoubleStar.setBackground(drawableLevel);
                        tvHeadIcon.setText("进阶");
                    }
                }
            } catch (Exception e) {
            }
        }

        // 2、时长
        ivVideoTag.setVisibility(View.GONE);
        // Only the value 1 counts as containing video; any other value hides the duration and
        // leaves the play tag hidden.
        if (containsVideo == 1) {
            tvDuration.setVisibility(View.VISIBLE);
            // The raw duration goes through notNullToString before it is formatted for display.
            tvDuration.setText(TimeFormatterUtils.convertToXDXHMMSS(StringUtils.notNullToString(duration)));

            ivVideoTag.setVisibility(View.VISIBLE);
            Drawable drawablePlay = context.getResources().getDrawable(R.drawable.base_video_play);
            ivVideoTag.setImageDrawable(drawablePlay);
        } else {
            tvDuration.setVisibility(View.GONE);
        }

        // 3、封面展示
        Glide.with(context).load(frontCover).apply(GlideHelper.getNormalOptions(context)).into(ivCover);

        // 4、标题 显示
        tvCourseTitle.setText(StringUtils.notNullToString(item.getCourseName()));
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each course row.
        return R.layout.learn_ece_course_item;
    }

    /**
     * Resolves the row views by id from the given item view; it runs on every bind because the
     * fields are overwritten each time.
     */
    private void initView(View itemView) {
        llContainer =itemView.findViewById(R.id.ll_learn_ece_course_item_container);

        tvCourseTitle = itemView.findViewById(R.id.tv_learn_ece_course_item_title);
        btnHeadSingleStar = itemView.findViewById(R.id.iv_head_single_star_learn_home_course_item);
        btnHeadDoubleStar = itemView.findViewById(R.id.iv_head_double_star_learn_home_course_item);
        tvHeadIcon = itemView.findViewById(R.id.tv_head_icon_learn_ece_course_item);

        ivCover = itemView.findViewById(R.id.iv_cover_learn_ece_course_item);
        tvDuration = itemView.findViewById(R.id.tv_duration_learn_ece_course_item);
        ivVideoTag = itemView.findViewById(R.id.iv_video_cover_learn_ece_course_item);
        ivMask = itemView.findViewById(R.id.iv_mask_learn_course_item);
    }

    @Override
    public ArrayList<Node> initChildNodes(GetEvaluationCourse ece) {
        return null;
    }
}
