/*
 * A chat-list row that always shows the same fixed notice text in the notice layout, with no
 * per-item data.
 */
package com.ralvavan.live.message.widget.list;

import android.content.Context;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.niangaomama.R;

public class NoticeMessageItem extends LiveMessageRecyclerView.BaseItem {

    /**
     * Warns buyers to check that purchase links match the product, to trust only official links
     * and no other payment such as transfers, and that illegal or vulgar talk gets the account
     * banned.
     */
    private static String NOTICE = "公告：购买直播推荐产品请确认您拍下的购买链接与实际商品描述是否一致，切勿相信非官方发布的链接，更不要相信其他交易方式，例如转账。不得传播违法、违规、低俗等不良言论，违规者账号将封禁处理。";

    public NoticeMessageItem(Context context) {
        super(context);
    }

    @Override
    public void onBindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(StringUtils.notNullToString(NOTICE));
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_recycler_item_notice_message;
    }
}
