/*
 * Renders one course row in an expandable subject tree and creates no child nodes. On bind it
 * reaches its parent SubjectNode to get the subject bean and the sibling courses. Binding then
 * looks up the views, wires a throttled click to the listener passed in, and sets the phase
 * header, the video duration and cover overlay, the lock styling, the description and the cover
 * image. The listener, subject and course fields are overwritten on every bind, and the click
 * handler reads them.
 */
package app.learn2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tree.NodeBindListener;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;

/**
 * 练功房课程列表Item Node
 */
public class CourseItemNode extends Node<CoursesResponse.HistoryBean.SubjectsBean.CoursesBean> {

    /**
     * Assigned only in onBindViewHolder, so it is null until the first bind.
     */
    public CourseItemListener listener;
    public CoursesResponse.HistoryBean.SubjectsBean subject;
    public CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course;

    public RelativeLayout headContainer;
    public TextView headNumberView;
    public TextView headLabelView;
    public TextView titleView;
    public TextView descView;
    public ImageView coverView;
    public ImageView lockTagView;
    public ImageView maskView;
    public ImageView videoCoverView;
    public TextView durationView;

    @Override
    public ArrayList<Node> initChildNodes(CoursesResponse.HistoryBean.SubjectsBean.CoursesBean data) {
        // No child nodes are created for a course row.
        return null;
    }

    /**
     * Re-resolves every view reference from the given item view, so the fields point at the view
     * being bound; it must run before any view field is used.
     */
    public final void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_learn_ece_course_item_title);
        titleView.getPaint().setFakeBoldText(true);
        descView = view.findViewById(R.id.tv_desc);

        headNumberView = view.findViewById(R.id.iv_head_icon_learn_ece_course_item);
        headLabelView = view.findViewById(R.id.tv_head_icon_learn_ece_course_item);

        coverView = view.findViewById(R.id.iv_cover_learn_ece_course_item);
        durationView = view.findViewById(R.id.tv_duration_learn_ece_course_item);
        videoCoverView = view.findViewById(R.id.iv_video_cover_learn_ece_course_item);
        lockTagView = view.findViewById(R.id.iv_lock_tag);
        maskView = view.findViewById(R.id.iv_mask_learn_course_item);
        headContainer = view.findViewById(R.id.fl_head_icon_learn_ece_course_item);
    }


    @Override
    public void onBindViewHolder(NodeVH holder, List<Node> nodes, int position, NodeBindListener listenerIn) {
        Context context = holder.itemView.getContext();
        // The item at position must be a CourseItemNode whose father is a SubjectNode, or these
        // casts throw ClassCastException.
        CourseItemNode courseItemNode = (CourseItemNode) nodes.get(position);
        course = courseItemNode.getData();
        SubjectNode subjectNode = (SubjectNode) courseItemNode.getFatherData();
        subject = subjectNode.getData();
        // The sibling course nodes are used below to number the game lessons within the subject.
        List<Node> allCourseItemNode = subjectNode.getChildData();
        // A listener of another type fails this cast; a null passes, and the click handler checks
        // for it.
        listener = (CourseItemListener) listenerIn;

        bindViews(holder.itemView);

        holder.itemView.findViewById(R.id.ll_learn_ece_course_item_container).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // With no listener the click is ignored.
                if(listener == null) return;

                listener.onCourseClick(subject, course);
            }
        });

        String frontCover = course.getFrontCover();
        String duration = course.getDuration();
        int courseType = course.getPhase();
        int playType = course.getContainsVideo(); // 是否含视频: 0-不含视频,1-含视频
        // Phases 1 and 3 show a selected header with a fixed label and no number, and phase 2
        // shows an unselected header with a running number. Any other phase leaves the header
        // views as they were.
        if (1 == courseType) {
            headNumberView.setText("");
            headContainer.setSelected(true);
            headLabelView.setText("欢迎歌");
        } else if (2 == courseType) {
            // Collects only phase-2 siblings in list order, so the number counts game lessons
            // alone: phases [1,2,2,3] give the second phase-2 course index 1, shown as 2.
            List<CoursesResponse.HistoryBean.SubjectsBean.CoursesBean> courses = new ArrayList<>();
            for (Node node : allCourseItemNode){
                // This loop variable shadows the course field; after the loop, course refers to
                // the field again.
                CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course = (CoursesResponse.HistoryBean.SubjectsBean.CoursesBean) node.getData();
                if(course.getPhase() == 2){
                    courses.add(course);
                }
            }

            // indexOf matches with equals; if nothing matches it returns -1 and the badge shows 0.
            int phaseCourseIndex = courses.indexOf(course);
            headContainer.setSelected(false);
            headNumberView.setText(String.valueOf(phaseCourseIndex + 1));
            headLabelView.setText("游戏");
        } else if (3 == courseType) {
            headContainer.setSelected(true);
            headNumberView.setText("");
            headLabelView.setText("再见歌");
        }

        //视频，音频
        if (1 == playType) {
            durationView.setVisibility(View.VISIBLE);
            // A null duration becomes empty before DateTimeUtils formats it as seconds.
            String durationTime = DateTimeUtils.formatSecondsString(TextViewUtils.nullToEmpty(duration));
            durationView.setText(String.format("时长 %s", durationTime));

            videoCoverView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
            videoCoverView.setVisibility(View.GONE);
        }

        int isLock = course.getIsLock(); // 是否锁定：1-是
        // Both branches set the lock tag, title color and mask, so no styling from an earlier bind
        // remains.
        if (1 == isLock) {
            lockTagView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.base_999999));
            maskView.setVisibility(View.VISIBLE);
        } else {
            lockTagView.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.base_000000));
            maskView.setVisibility(View.GONE);
        }

        String desc = course.getDescription();
        // isEmpty treats both null and "" as no description and hides the view.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(TextViewUtils.nullToEmpty(course.getDescription()));
        }

        // The cover URL is resized to a width of 70dp converted to pixels for this context.
        ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(frontCover, ScreenUtils.intDpToPxWithContext(context, 70))).into(coverView);
        titleView.setText(TextViewUtils.nullToEmpty(course.getCourseName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_ece_course_item2;
    }

    public void release() {
    }
}
