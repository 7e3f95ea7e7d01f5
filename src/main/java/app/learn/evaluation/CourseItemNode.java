/*
 * Binds one course row inside an expandable evaluation tree whose parent rows are SubjectNode
 * instances. On each bind it looks up the row's views and wires a throttled click that hands the
 * course to a CourseClickListener. It then picks a single-star or double-star level badge from the
 * course's position in its parent subject's course list. Finally it shows a duration and play icon
 * only for video courses, and loads the cover and title. The view and data fields are overwritten
 * on every bind, so they only describe the most recent row bound.
 */
package app.learn.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import click.ThrottledClickListener;
import tree.NodeBindListener;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CourseItemNode extends Node<GetEvaluationCourse> {
    public static String TAG = "LearnEvaluationCourseNode";
    public TextView titleText;
    public ImageView coverImage;
    public TextView durationText;
    public ImageView videoCoverImage;
    public Button singleStarButton;
    public Button doubleStarButton;
    public TextView levelText;
    public GetEvaluationCourse course;
    public CourseClickListener listener;

    @Override
    public ArrayList<Node> initChildNodes(GetEvaluationCourse data) {
        // Course rows are leaves of the tree, so they build no child nodes.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_ece_course_item;
    }

    @Override
    public void onBindViewHolder(NodeVH viewHolder, List<Node> list, int position, NodeBindListener listener) {
        NLog.info(TAG, "position  = " + position);
        Context context = viewHolder.itemView.getContext();

        // The bound row is taken from the list at position rather than from this instance, so one
        // node object can bind any course row.
        CourseItemNode node = (CourseItemNode) list.get(position);
        // The parent is the SubjectNode that created this child in its initChildNodes; it may be
        // null, in which case the level badge is left as is.
        SubjectNode parent = (SubjectNode) node.getFatherData();
        course = node.getData();
        // The generic bind listener must be a CourseClickListener, or this cast throws
        // ClassCastException.
        this.listener = (CourseClickListener) listener;

        // Views must be looked up before any of the fields below are touched, since they are
        // reassigned on every bind.
        initViews(viewHolder.itemView);
        View courseContainer = viewHolder.itemView.findViewById(R.id.ll_learn_ece_course_item_container);
        // Copied into finals so each click reports the course bound to this row, even after the
        // shared fields are overwritten by a later bind.
        final GetEvaluationCourse boundCourse = course;
        final CourseClickListener boundListener = this.listener;
        courseContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Without a listener the click is simply ignored.
                if (boundListener == null) {
                    return;
                }

                boundListener.onCourseClick(boundCourse);
            }
        });

        String coverUrl = course.getFrontCover();
        String duration = course.getDuration();
        int containsVideo = course.getContainsVideo();

        if (parent != null) {
            try {
                GetEvaluationSubject subject = parent.getData();
                List<GetEvaluationCourse> courses = subject.getCourseList();
                // With no course list, neither badge is touched and whatever the reused view
                // showed before stays visible.
                if (courses != null) {
                    // Only the first course of the subject gets the single star and the
                    // entry-level label; any other index, including -1 when the course is not in
                    // the list, gets the double star. For courses [A, B, C], A is single-star
                    // while B and C are double-star.
                    int index = courses.indexOf(course);
                    if (index == 0) {
                        singleStarButton.setVisibility(View.VISIBLE);
                        doubleStarButton.setVisibility(View.GONE);
                        singleStarButton.setBackground(ContextCompat.getDrawable(context, R.drawable.learn_evaluation_single_star));
                        levelText.setText("初级");
                    } else {
                        doubleStarButton.setVisibility(View.VISIBLE);
                        singleStarButton.setVisibility(View.GONE);
                        doubleStarButton.setBackground(ContextCompat.getDrawable(context, R.drawable.learn_evaluation_double_star));
                        levelText.setText("进阶");
                    }
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }

        // Hidden first so a reused row never keeps the play icon; it is shown again only when
        // containsVideo is exactly 1.
        videoCoverImage.setVisibility(View.GONE);
        if (containsVideo == 1) {
            durationText.setVisibility(View.VISIBLE);
            // A null duration becomes an empty string before being formatted as seconds.
            durationText.setText(DateTimeUtils.formatSecondsString(TextViewUtils.nullToEmpty(duration)));
            videoCoverImage.setVisibility(View.VISIBLE);
            videoCoverImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.base_video_play));
        } else {
            durationText.setVisibility(View.GONE);
        }

        //图片加载
        ImageLoader.with(context)
                .load(coverUrl)
                .apply(ImageOptions.defaultOptions(context))
                .into(coverImage);
        // A null course name is shown as empty text.
        titleText.setText(TextViewUtils.nullToEmpty(course.getCourseName()));
    }

    /**
     * Resolves every widget from the row's root view; the ids must exist in learn_ece_course_item
     * or the fields stay null.
     */
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.tv_learn_ece_course_item_title);
        singleStarButton = view.findViewById(R.id.iv_head_single_star_learn_home_course_item);
        doubleStarButton = view.findViewById(R.id.iv_head_double_star_learn_home_course_item);
        levelText = view.findViewById(R.id.tv_head_icon_learn_ece_course_item);
        coverImage = view.findViewById(R.id.iv_cover_learn_ece_course_item);
        durationText = view.findViewById(R.id.tv_duration_learn_ece_course_item);
        videoCoverImage = view.findViewById(R.id.iv_video_cover_learn_ece_course_item);
    }
}
