/*
 * Header row for one subject in the expandable course tree. initChildNodes turns the subject's
 * courses into LearnPhaseCourseNode children, passing itself as their father, which the course
 * rows use to find their subject and siblings. Binding fills the lesson title, an optional
 * coloured tag and a "latest" or "audition" badge. It also sets the arrow from the node's expand
 * state.
 */
package com.dorrotor.niangaomama.learn.index.course.phase.node;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.learn.LearnTagUtil;
import tree.NodeBindListener;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeTransformer;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class LearnPhaseSubjectNode extends Node<CoursesResponse.HistoryBean.SubjectsBean> {
    private View viewDivider;
    private TextView tvName;
    private TextView tvLatest;
    private TextView tvTag;
    private ImageView ivArrow;

    @Override
    public ArrayList<Node> initChildNodes(CoursesResponse.HistoryBean.SubjectsBean subjectsBean) {
        List<CoursesResponse.HistoryBean.SubjectsBean.CoursesBean> coursesBeans = subjectsBean.getCourses();
        // This node is passed as the father, which lets each course node cast getFatherData back
        // to LearnPhaseSubjectNode.
        ArrayList<Node> nodes = NodeTransformer.transformPhaseNode(LearnPhaseCourseNode.class, coursesBeans, this);

        return nodes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_ece_subject_item;
    }

    @Override
    public void onBindViewHolder(NodeVH holder, List<Node> allDatas, int position, NodeBindListener operateListener) {
        CoursesResponse.HistoryBean.SubjectsBean subjectsBean = (CoursesResponse.HistoryBean.SubjectsBean) allDatas.get(position).getData();
        boolean isExpand = allDatas.get(position).isExpand();
        initView(holder.itemView);

        // Position 0 is the first row of the flattened list, so no divider is drawn above it.
        if (position == 0) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }

        if (subjectsBean != null) {
            int lessonNum = subjectsBean.getPhaseLesson();

            // Example: phaseLesson 3 and subject name "Colors" give "第3节 : Colors"; a null name
            // goes through notNullToString.
            String titleTxt = "第" + lessonNum + "节 : " + StringUtils.notNullToString(subjectsBean.getSubjectName());

            tvName.setText(titleTxt);

            if (TextUtils.isEmpty(subjectsBean.getTag())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);

                // If getRightBean returns null, the tag keeps the background and colour it had
                // before on this item view.
                LearnTagUtil.BgResBean bgResBean = LearnTagUtil.getRightBean(subjectsBean.getTag());
                if (bgResBean != null) {
                    tvTag.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), bgResBean.bgResId));
                    tvTag.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bgResBean.textColorId));
                }

                tvTag.setText(StringUtils.notNullToString(subjectsBean.getTag()));
            }

            boolean isLastSubject = subjectsBean.isLastSubject();

            // The badge is hidden first so a reused view does not keep an old badge. The informal
            // check runs last, so a subject that is both latest and informal shows "试听".
            tvLatest.setVisibility(View.GONE);
            if (isLastSubject) {
                tvLatest.setText("最新");
                tvLatest.setVisibility(View.VISIBLE);
            }

            boolean isInformal = subjectsBean.isInformal();
            if (isInformal) {
                tvLatest.setText("试听");
                tvLatest.setVisibility(View.VISIBLE);
            }
        }

        // The arrow reflects expand state even when the subject data is null.
        ivArrow.setSelected(isExpand);
    }

    private void initView(View itemView) {
        tvName = (TextView) itemView.findViewById(R.id.tv_name_ece_subject_item);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_learn_ece_subject_item);
        tvLatest = (TextView) itemView.findViewById(R.id.tv_latest_ece_subject_item);
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        viewDivider = itemView.findViewById(R.id.view_divider_learn_ece_subject_item);
    }
}
