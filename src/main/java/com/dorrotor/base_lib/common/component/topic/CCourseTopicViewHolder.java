/*
 * Holds the views of one topic card, fills them from a TopicBean2 and routes taps on its button.
 * The constructor looks up the views and then attaches the click handler. bindData stores the
 * topic and sets the name and participant text. A tap hands openTopic to GuestNavigator as a
 * callback, and openTopic reads the stored topic, so bindData must run before any tap.
 */
package com.dorrotor.base_lib.common.component.topic;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.guest.GuestNavigator;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import topic.TopicBean2;
import topic.TopicCommentView;

public class CCourseTopicViewHolder extends RecyclerView.ViewHolder {
    public final TopicCommentView navigator;
    public TextView nameView;
    public TextView participantsView;
    public Button lookButton;
    public TopicBean2 topic;

    public CCourseTopicViewHolder(View itemView, TopicCommentView navigator) {
        super(itemView);
        this.navigator = navigator;
        // Views must be found before bindClicks, or lookButton would still be null when the click
        // handler is attached.
        bindViews();
        bindClicks();
    }

    public void bindData(TopicBean2 topic) {
        this.topic = topic;
        // A null or empty name stays empty, so setTopicName shows its fallback text.
        String name = TextUtils.isEmpty(topic.getTopicName()) ? "" : "#" + topic.getTopicName() + "#";
        long participants = topic.getParticipantCount();

        setTopicName(name);
        // For example, a topic named "X" with 0 participants shows "#X#" and the no-participants
        // label.
        setParticipantCount(participants);
    }

    public final void bindClicks() {
        RxHelper.viewClick(() -> handleLookClick(), lookButton);
    }

    private void handleLookClick() {
        // The tap does not open the topic itself. It passes openTopic to GuestNavigator.route as
        // the action, along with route code 3.
        GuestNavigator.INSTANCE.route(3, () -> openTopic(), true, null);
    }

    public final void bindViews() {
        nameView = itemView.findViewById(R.id.tv_component_topic_name);
        participantsView = itemView.findViewById(R.id.tv_component_topic_participants);
        lookButton = itemView.findViewById(R.id.btn_component_topic_look);
    }

    public final void openTopic() {
        // With no navigator the tap does nothing. Otherwise the id of the last bound topic is
        // opened.
        if (navigator != null) {
            navigator.openTopicDetail(this.topic.getTopicId());
        }
    }

    public final void setTopicName(String name) {
        // An empty name shows a fixed fallback label. Any other name, already wrapped in '#', goes
        // through TextViewUtils.format.
        nameView.setText(TextUtils.isEmpty(name) ? "神秘话题" : TextViewUtils.format(name));
    }

    public final void setParticipantCount(long participants) {
        // Exactly zero shows a fixed empty message. Any other value is formatted by
        // NumberFormatUtils and followed by a participation suffix.
        participantsView.setText(participants == 0 ? "还没人参与话题" : NumberFormatUtils.formatCount(participants) + "人参与讨论");
    }
}
