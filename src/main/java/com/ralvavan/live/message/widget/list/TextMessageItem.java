/*
 * A chat-list row that shows a user's text as "nickname: text", with a role badge in front when
 * the sender is marked as the room owner or an assistant. Both flags default to false and must be
 * set through the setters before the row is bound. onBindView then picks the drawable and wraps it
 * in LiveRoleImageSpan so the badge sits centred on the line.
 */
package com.ralvavan.live.message.widget.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.live.message.widget.LiveRoleImageSpan;
import com.ralvavan.niangaomama.R;

public class TextMessageItem extends LiveMessageRecyclerView.BaseItem {

    /**
     * Badge sizes are converted from dp to px once, when the class loads.
     */
    private static int spanWidthAssistant = ScreenUtils.dpToPx(36);
    private static int spanHeightAssistant = ScreenUtils.dpToPx(14);
    private static int spanWidthPusher = ScreenUtils.dpToPx(38);
    private static int spanHeightPusher = ScreenUtils.dpToPx(14);

    private LiveCustomTextMsgBean textMessage;
    boolean isOwner;
    boolean isAssistant;

    public TextMessageItem(Context context, LiveCustomTextMsgBean textMessage) {
        super(context);
        this.textMessage = textMessage;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public void setAssistant(boolean assistant) {
        isAssistant = assistant;
    }

    @Override
    public void onBindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView textView = holder.getView(R.id.tv_content);
        // Nickname and text are joined as-is, so a null field shows up as "null" in the row.
        setContentImageSpan(textView, textMessage.getNickName() + ": " + textMessage.getText());
    }


    private void setContentImageSpan(TextView textView, String text) {
        Drawable resourceRole = getRoleDrawable();
        if (resourceRole != null) {
            LiveRoleImageSpan span = new LiveRoleImageSpan(resourceRole);
            // Two spaces are added: the span replaces the first and the second leaves a gap
            // between the badge and the nickname.
            text = "  " + text;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(span, 0, 1, 1);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }

    }

    /**
     * Owner is checked first, so a sender marked both owner and assistant gets the pusher badge.
     * Bounds must be set because the span sizes and centres itself from them.
     */
    private Drawable getRoleDrawable() {
        Resources resources = context.getResources();
        if (isOwner()) {
            Drawable draw = resources.getDrawable(R.drawable.live_icon_pusher);
            draw.setBounds(0, 0, spanWidthPusher, spanHeightPusher);
            return draw;
        } else if (isAssistant()) {
            Drawable draw = resources.getDrawable(R.drawable.live_icon_assistant);
            draw.setBounds(0, 0, spanWidthAssistant, spanHeightAssistant);
            return draw;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_recycler_item_text_message;
    }
}
