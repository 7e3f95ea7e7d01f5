/*
 * A live-chat row for a user text message, shown as "nickname: text". bindView builds that string,
 * and bindText puts a role badge in front of it when the setters have flagged the sender as pusher
 * or assistant. createIcon picks and sizes that badge drawable.
 */
package app.livemessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.span.CenteredImageSpan;

import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.niangaomama.R;

/**
 * 自定义文字消息Item类
 */
public class TextMessageItem extends LiveMessageRecyclerView.MessageItem {
    public LiveCustomTextMsgBean message;
    /**
     * Both flags start false, so without setPusher or setAssistant the message is drawn with no
     * badge.
     */
    public boolean pusher;
    public boolean assistant;

    public TextMessageItem(Context context, LiveCustomTextMsgBean message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getViewType() {
        return R.layout.live_recycler_item_text_message;
    }

    @Override
    public void bindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);

        String nickName = message.getNickName();
        String text = message.getText();
        bindText(tvContent, nickName + ": " + text);
    }

    /**
     * Badge sizes are converted from dp to pixels once, at class load, and are shared by all
     * items.
     */
    public static int assistantIconWidth = ScreenUtils.intDpToPx(36);
    public static int assistantIconHeight = ScreenUtils.intDpToPx(14);
    public static int pusherIconWidth = ScreenUtils.intDpToPx(38);
    public static int pusherIconHeight = ScreenUtils.intDpToPx(14);

    /**
     * A pusher badge wins when both flags are set. With neither flag set the result is null, which
     * bindText treats as plain text.
     */
    @Nullable
    public final Drawable createIcon() {
        Drawable drawable = null;
        if (isPusher()) {
            drawable = context.getResources().getDrawable(R.drawable.live_icon_pusher);
            drawable.setBounds(0, 0, pusherIconWidth, pusherIconHeight);
        } else if (isAssistant()) {
            drawable = context.getResources().getDrawable(R.drawable.live_icon_assistant);
            drawable.setBounds(0, 0, assistantIconWidth, assistantIconHeight);
        }

        return drawable;
    }

    public boolean isPusher() {
        return pusher;
    }

    public boolean isAssistant() {
        return assistant;
    }


    public void setPusher(boolean pusher) {
        this.pusher = pusher;
    }

    public void setAssistant(boolean assistant) {
        this.assistant = assistant;
    }

    public final void bindText(TextView tv, String text) {
        Drawable drawable = createIcon();

        if (drawable == null) {
            tv.setText(text);
        } else {
            // Two spaces are prepended and the image span covers only index 0. The first space is
            // therefore replaced by the badge, and the second stays as a gap before the nickname.
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            SpannableString spannableString = new SpannableString("  " + text);
            spannableString.setSpan(span, 0, 1, 1);
            tv.setText(spannableString);
        }
    }
}
