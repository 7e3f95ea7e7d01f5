/*
 * Binds a subject header row in the expandable evaluation tree and creates its course rows as
 * children. On bind it hides the divider above the first row and names the subject from a numeric
 * type. It also sets the arrow's selected state to match whether the row is expanded. The children
 * are CourseItemNode rows built with this node as their parent, which they use to find their
 * position in the subject's course list.
 */
package app.learn.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tree.NodeBindListener;
import app.learn.tree.NodeTreeBuilder;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeVH;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectNode extends Node<GetEvaluationSubject> {
    public static String TAG = "LearnEvaluationSubjectNode";
    public TextView nameText;
    public ImageView arrowImage;
    public TextView descText;
    public View dividerView;
    public GetEvaluationSubject subject;

    @Override
    public ArrayList<Node> initChildNodes(GetEvaluationSubject data) {
        // Passing this as parent lets each CourseItemNode reach the subject through getFatherData.
        return NodeTreeBuilder.buildNodeTree(CourseItemNode.class, data.getCourseList(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_home_evaluation_subject_item;
    }

    @Override
    public void onBindViewHolder(NodeVH viewHolder, List<Node> list, int position, NodeBindListener listener) {
        initViews(viewHolder.itemView);

        // Data and expansion are read from the list entry at position, not from this instance,
        // whose fields are overwritten on every bind.
        Object object = list.get(position).getData();
        boolean isExpand = list.get(position).isExpand();

        // Only the top row has no divider, so the list does not start with a separator line.
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // A row with null data keeps its previous name text and leaves the subject field
        // unchanged.
        if (object != null) {
            subject = (GetEvaluationSubject) object;
            NLog.info(TAG, "subjectsBean = " + subject.toString());

            int type = subject.getType();
            // Types 1 to 5 each map to a fixed subject name; any other type leaves the name text
            // as the reused view last showed it.
            if (type == 1) {
                nameText.setText("大运动");
            } else if (type == 2) {
                nameText.setText("精细运动");
            } else if (type == 3) {
                nameText.setText("认知");
            } else if (type == 4) {
                nameText.setText("语言");
            } else if (type == 5) {
                nameText.setText("社会交往");
            }
        }

        // The arrow's selected state mirrors expansion, so a selector drawable can point it open
        // or closed.
        arrowImage.setSelected(isExpand);
    }

    public final void initViews(View view) {
        nameText = view.findViewById(R.id.tv_name_ece_subject_item);
        arrowImage = view.findViewById(R.id.iv_arrow_learn_ece_subject_item);
        descText = view.findViewById(R.id.tv_desc_learn_home_evaluation_subject);
        dividerView = view.findViewById(R.id.view_divider_learn_ece_subject_item);
    }
}
