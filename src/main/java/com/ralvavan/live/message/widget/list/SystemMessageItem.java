/*
 * A chat-list row showing one system message string, given at construction, in the system-message
 * layout.
 */
package com.ralvavan.live.message.widget.list;

import android.content.Context;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.niangaomama.R;

public class SystemMessageItem extends LiveMessageRecyclerView.BaseItem {

    private String message;

    public SystemMessageItem(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onBindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView textView = holder.getView(R.id.tv_content);
        // notNullToString handles a null message here instead of passing it to setText directly.
        textView.setText(StringUtils.notNullToString(message));
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_recycler_item_system_message;
    }
}
