/*
 * Renders one trade as a list row and routes its two buttons to a TradeActionListener. Binding
 * first looks up all the views from the holder. It then fills them from the TradeItemVo: order
 * number, state label, icon, title, and an expected ship date for pending trades. The two buttons
 * appear only for states 2 and 3. Clicks are ignored while presenter is null, and the constructor
 * passes null.
 */
package app.trade3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import adapter.RecyclerItem;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.niangaomama.learn.trade.adpter.TradeItemVo;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

import click.ThrottledClickListener;
import media.glide.ImageLoader;

public class TradeItemViewHolder extends RecyclerItem<TradeItemVo, TradeActionListener> {

    public RelativeLayout headerLayout;
    public TextView tradeNumberView;
    public TextView tradeStateView;
    public ImageView itemImageView;
    public TextView titleView;
    public TextView summaryView;
    public TextView optionView;
    public TextView lookView;
    /**
     * Passes null as the listener, and the click handlers check for that before calling it.
     */
    public TradeItemViewHolder(Context context, TradeItemVo data) {
        super(context, data, null);
    }

    @Override
    public int getLayoutType() {
        return R.layout.learn_layout_item_trade;
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        // findViews must run first, because bindData dereferences every view field. On a fresh
        // item, bindData alone would throw a NullPointerException.
        findViews(holder);
        bindData();
    }

    public final void bindData() {
        headerLayout.setVisibility(View.VISIBLE);
        // For example, trade id 12345 shows the order-number label followed by 12345.
        tradeNumberView.setText(String.format(Locale.CHINA, "订单编号：%d", data.getTradeId()));
        int tradeState = data.getTradeState();
        String stateText;
        // States 1, 2 and 3 map to pending shipment, shipped and received labels. Any other value
        // clears the label.
        switch (tradeState) {
            case 1:
                stateText = "待发货";
                break;
            case 2:
                stateText = "已发货";
                break;
            case 3:
                stateText = "已收货";
                break;
            default:
                stateText = "";
                break;
        }
        tradeStateView.setText(stateText);

        // No image load is started when the context is already destroyed.
        if (! ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context).load(data.getItemIcon()).into(itemImageView);
        }

        titleView.setText(data.getItemTitle());

        // Only pending trades (state 1) with a non-empty send date show an expected-ship line.
        // Every other case clears the text, so a reused row does not keep an old date.
        if (tradeState == 1 && !TextUtils.isEmpty(data.getSendDate())) {
            String sendDate = String.format(Locale.CHINA, "预计发货时间：%s", DateTimeUtils.formatDateChineseFromString(data.getSendDate()));
            summaryView.setText(sendDate);
        } else {
            summaryView.setText("");
        }

        // Both buttons share one visibility rule: they are shown for state 2 or 3 and hidden
        // otherwise.
        if (tradeState == 2 || tradeState == 3) {
            optionView.setVisibility(View.VISIBLE);
            optionView.setText("查看物流");

            lookView.setVisibility(View.VISIBLE);
        } else {
            optionView.setVisibility(View.GONE);
            lookView.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and read data when clicked. The state is checked
        // again at click time, so a click is dropped if the state no longer allows logistics.
        optionView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (data == null || presenter == null) {
                    return;
                }

                int state = data.getTradeState();

                // only shipped (2) or received (3) trades have logistics
                if(state == 2
                        || state == 3) {
                    presenter.onLogisticsClick(data);
                }
            }
        });

        // The second button opens the trade details under the same state rule.
        lookView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (data == null || presenter == null) {
                    return;
                }
                int state = data.getTradeState();
                if(state == 2
                        || state == 3) {
                    presenter.onTradeDetailClick(data);
                }
            }
        });
    }

    /**
     * Stores the holder's views in the public fields. The casts assume each layout id has this
     * widget type, and a different type throws a ClassCastException.
     */
    public final void findViews(BaseHolder holder) {
        headerLayout = (RelativeLayout)holder.getView(R.id.rl_trade_header);
        tradeNumberView = (TextView)holder.getView(R.id.tv_trade_num);
        tradeStateView = (TextView)holder.getView(R.id.tv_trade_state);
        itemImageView = (ImageView)holder.getView(R.id.iv_image);
        titleView = (TextView)holder.getView(R.id.tv_title);
        summaryView = (TextView)holder.getView(R.id.tv_summary);
        optionView = (TextView)holder.getView(R.id.tv_option);
        lookView = (TextView)holder.getView(R.id.tv_look);

    }
}
