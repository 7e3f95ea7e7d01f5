/*
 * Shows one posted topic as a card with its name, a participant count and an open button. The
 * constructor looks up the views and wires the button. init then stores the bean and fills the
 * texts, and a button click passes the bean's topic id to the listener. Every click is reported to
 * the analytics tracker.
 */
package mall.ngmm365.com.content.component.detail.post;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import mall.ngmm365.com.content.R;

public class CKnowledgePostedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CKnowledgePostedListener listener;
    private CKnowledgePostedBean topicBean;

    private TextView tvTopicName;
    private TextView tvTopicParticipants;
    private Button btnTopicOpen;

    public CKnowledgePostedViewHolder(View itemView, CKnowledgePostedListener listener) {
        super(itemView);
        this.listener = listener;

        initView();
        // Must come after initView, because it sets the listener on the button that initView looks
        // up.
        initListener();
    }

    private void initView() {
        tvTopicName = itemView.findViewById(R.id.tv_component_topic_name);
        tvTopicParticipants = itemView.findViewById(R.id.tv_component_topic_participants);
        btnTopicOpen = itemView.findViewById(R.id.btn_component_topic_look);
    }

    public void init(CKnowledgePostedBean topicBean){
        this.topicBean = topicBean;

        // Wraps the name in '#', so "abc" becomes "#abc#". A null or empty name stays empty so
        // the placeholder title is shown.
        String topicName = TextUtils.isEmpty(topicBean.getTopicName()) ? "" : "#" + topicBean.getTopicName() + "#";
        // A count of 0 selects the no-participants text instead of a number.
        long participateNum = topicBean.getParticipateNum();
        setTopicName(topicName);
        setTopicParticipateNum(participateNum);
    }

    private void initListener() {
        btnTopicOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener nothing opens, but the click is still tracked before returning.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_component_topic_look) {
            // Reads the bean stored by init, so init must have run before the button can be
            // clicked.
            listener.openTopicDetailPage(topicBean.getTopicId());
        }

        // Tracking runs after the listener call, so a listener that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setTopicName(String topicName) {
        tvTopicName.setText(TextUtils.isEmpty(topicName) ? "神秘话题" : StringUtils.notNullToString(topicName));
    }

    private void setTopicParticipateNum(long participateNum) {
        // A count of 0 shows a fixed message. Any other count goes through formatNumToWanType and
        // is followed by a fixed suffix.
        tvTopicParticipants.setText(participateNum == 0 ? "还没人参与话题" : NumberFormatterUtils.formatNumToWanType(participateNum) + "人参与讨论");
    }
}
