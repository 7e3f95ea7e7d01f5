/*
 * A live-chat list row that shows, in its own system-message layout, a plain system text given at
 * construction.
 */
package app.livemessage;

import android.content.Context;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.niangaomama.R;

public class SystemMessageItem extends LiveMessageRecyclerView.MessageItem {
    public String text;

    public SystemMessageItem(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public int getViewType() {
        return R.layout.live_recycler_item_system_message;
    }

    @Override
    public void bindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // The text field is public and may be null, so it is turned into an empty string before
        // display. The position argument is not used.
        tvContent.setText(TextViewUtils.nullToEmpty(text));
    }
}
