/*
 * A live-chat list row that shows one fixed notice text, whatever its position.
 */
package app.livemessage;

import android.content.Context;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.niangaomama.R;

public class NoticeMessageItem extends LiveMessageRecyclerView.MessageItem {
    /**
     * The field is static and mutable, so one assignment changes the notice in every row bound
     * afterwards. nullToEmpty keeps a null value from reaching setText.
     */
    public static String NOTICE_TEXT = "公告：购买直播推荐产品请确认您拍下的购买链接与实际商品描述是否一致，切勿相信非官方发布的链接，更不要相信其他交易方式，例如转账。不得传播违法、违规、低俗等不良言论，违规者账号将封禁处理。";
    public NoticeMessageItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return R.layout.live_recycler_item_notice_message;
    }

    @Override
    public void bindView(LiveMessageRecyclerView.BaseHolder holder, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(TextViewUtils.nullToEmpty(NOTICE_TEXT));
    }
}
