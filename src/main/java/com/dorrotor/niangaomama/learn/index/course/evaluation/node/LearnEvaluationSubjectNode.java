/*
 * Binds one evaluation subject header in the same tree list and builds its course rows as
 * children. initChildNodes turns the subject's course list into course nodes and passes this node
 * as the parent argument. On bind it maps the numeric subject type to a display name and hides the
 * divider on the first row. It also marks the arrow selected when the node is expanded.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation.node;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.nlog.NLog;
import tree.NodeBindListener;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeTransformer;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：测评主题
 */
public class LearnEvaluationSubjectNode extends Node<GetEvaluationSubject> {
    /**
     * Log tag for the subject dump written on bind.
     */
    public static String tag = "LearnEvaluationSubjectNode";

    // 控件声明
    private TextView tvName;
    private TextView tvDesc;
    private ImageView ivArrow;
    private View viewDivider;

    // 取值
    private GetEvaluationSubject subjectsBean;


    @Override
    public ArrayList<Node> initChildNodes(GetEvaluationSubject ece) {
        // The subject's course list is handed to transformPhaseNode with this node as the parent,
        // and the course rows read that parent back to choose their level badge.
        ArrayList<GetEvaluationCourse> courseList = ece.getCourseList();
        ArrayList<Node> phaseTypeNodeList = NodeTransformer.transformPhaseNode(LearnEvaluationCourseNode.class, courseList, this);
        return phaseTypeNodeList;
    }

    @Override
    public void onBindViewHolder(NodeVH holder, List<Node> allNodes, int position, NodeBindListener nodeListener) {

        initView(holder.itemView);

        // Data and the expand flag are read from the node at the bound position, not from this
        // instance.
        Node node = allNodes.get(position);
        Object data = node.getData();
        // 是否展开
        boolean expand = node.isExpand();

        // Position 0 has no divider above it, and every later position shows one.
        if (0 == position) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }

        // With null data the name text is left as it was.
        if (null != data) {
            subjectsBean = (GetEvaluationSubject) data;
            NLog.info(tag, "subjectsBean = " + subjectsBean.toString());
            // 主题分类，1大运动，2精细运动，3认知，4语言，5社会交往
            int subjectType = subjectsBean.getType();
            // Any type outside 1 to 5 matches no branch, so for example type 6 keeps whatever name
            // an earlier bind set.
            if (subjectType == 1) {
                tvName.setText("大运动");
            } else if (subjectType == 2) {
                tvName.setText("精细运动");
            } else if (subjectType == 3) {
                tvName.setText("认知");
            } else if (subjectType == 4) {
                tvName.setText("语言");
            } else if (subjectType == 5) {
                tvName.setText("社会交往");
            }
        }

        // The arrow's selected state mirrors the expand flag read above and is reset on every
        // bind.
        ivArrow.setSelected(expand);
    }

    /**
     * Resolves the header views from the given item view on every bind, before any of them is
     * written.
     */
    private void initView(View itemView) {
        tvName = itemView.findViewById(R.id.tv_name_ece_subject_item);
        ivArrow = itemView.findViewById(R.id.iv_arrow_learn_ece_subject_item);
        tvDesc = itemView.findViewById(R.id.tv_desc_learn_home_evaluation_subject);

        viewDivider = itemView.findViewById(R.id.view_divider_learn_ece_subject_item);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each subject header row.
        return R.layout.learn_home_evaluation_subject_item;
    }
}
