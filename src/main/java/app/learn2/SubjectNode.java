/*
 * Renders a subject header row in the course tree and builds its courses as CourseItemNode
 * children through NodeTreeBuilder. On bind it hides the divider on the first row and titles the
 * row with the lesson number and subject name. It also styles the optional tag through CourseTags,
 * shows a latest or trial badge, and mirrors expansion on the arrow's selected state.
 * CourseItemNode reads this node's data and children to reach the subject and its sibling courses.
 */
package app.learn2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.course3.CourseTags;
import tree.NodeBindListener;
import app.learn.tree.NodeTreeBuilder;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 每天分课程Node
 */
public class SubjectNode extends Node<CoursesResponse.HistoryBean.SubjectsBean> {

    public TextView nameView;
    public ImageView arrowIcon;
    public TextView latestTagView;
    public TextView tagView;
    public View dividerView;

    @Override
    public ArrayList<Node> initChildNodes(CoursesResponse.HistoryBean.SubjectsBean data) {
        // Passing this as father is what lets each CourseItemNode reach the subject and its
        // siblings.
        return NodeTreeBuilder.buildNodeTree(CourseItemNode.class, data.getCourses(), this);
    }

    public final void bindViews(View view){
        nameView = view.findViewById(R.id.tv_name_ece_subject_item);
        arrowIcon = view.findViewById(R.id.iv_arrow_learn_ece_subject_item);
        latestTagView = view.findViewById(R.id.tv_latest_ece_subject_item);
        tagView = view.findViewById(R.id.tv_tag);
        dividerView = view.findViewById(R.id.view_divider_learn_ece_subject_item);
    }

    @Override
    public void onBindViewHolder(NodeVH holder, List<Node> rootNodes, int position, NodeBindListener listener) {
        Object object = rootNodes.get(position).getData();
        boolean isExpanded = rootNodes.get(position).isExpand();

        bindViews(holder.itemView);

        // The first row gets no divider above it.
        if (0 == position) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // With null data only the divider and the arrow are updated; the text views keep what they
        // held.
        if (object != null) {
            CoursesResponse.HistoryBean.SubjectsBean data = (CoursesResponse.HistoryBean.SubjectsBean) object;

            StringBuilder stringBuilder = new StringBuilder();
            // For example, lesson 3 and subject name X produce 第3节 : X; a null name becomes empty.
            stringBuilder.append("第").append(data.getPhaseLesson()).append("节").append(" : ");
            stringBuilder.append(TextViewUtils.nullToEmpty(data.getSubjectName()));
            nameView.setText(stringBuilder.toString());

            if (TextUtils.isEmpty(data.getTag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);

                // A tag with no matching style keeps the view's current background and color but
                // still shows its text.
                CourseTags.TagStyle tagStyle = CourseTags.findTagByName(data.getTag());
                if (null != tagStyle) {
                    tagView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), tagStyle.iconRes));
                    tagView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), tagStyle.colorRes));
                }

                tagView.setText(TextViewUtils.nullToEmpty(data.getTag()));
            }

            boolean isLatest = data.isLastSubject(); // 是否是最新课程:true-是,false-不是
            boolean isTry = data.isInformal(); // 是否试听

            // The badge is hidden first and then shown per flag; when both flags are true, 试听 wins
            // because it is set last.
            latestTagView.setVisibility(View.GONE);
            if (isLatest) {
                latestTagView.setText("最新");
                latestTagView.setVisibility(View.VISIBLE);
            }

            if (isTry) {
                latestTagView.setText("试听");
                latestTagView.setVisibility(View.VISIBLE);
            }
        }

        // Selected state tells the arrow drawable whether the subject is expanded.
        arrowIcon.setSelected(isExpanded);
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_ece_subject_item;
    }
}
