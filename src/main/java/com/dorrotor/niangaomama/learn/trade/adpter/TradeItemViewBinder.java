/*
 * Renders one trade row from a TradeItemVo: each bind looks up the row's views in the holder, then
 * fills the order number, state label, icon, title and summary and decides which action labels
 * show. The trade state drives the layout: state 1 can show an expected send date, while states 2
 * and 3 show the two actions, whose clicks go to the ITradeItemListener. The view fields are
 * reassigned on every bind, so they always refer to the views of the holder being bound.
 */
package com.dorrotor.niangaomama.learn.trade.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TradeItemViewBinder extends BaseViewBinder<TradeItemVo, ITradeItemListener> {

    private RelativeLayout rlTradeHeader;
    private TextView tvTradeNum;
    private TextView tvTradeState;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvSummary;
    private TextView tvOption;
    private TextView tvLook;

    /**
     * The listener is passed as null; while it stays null, the click handlers below skip the
     * listener calls and only record the click.
     */
    public TradeItemViewBinder(Context context, TradeItemVo bean) {
        super(context, bean, null);
    }

    @Override
    public void onBindView(BaseHolder holder, int i) {
        // initView has to run first, because bindView works on the fields it sets from this
        // holder.
        initView(holder);
        bindView();
    }

    /**
     * 初始化View
     *
     * @param holder
     */
    private void initView(BaseHolder holder) {
        rlTradeHeader = (RelativeLayout) holder.findViewById(R.id.rl_trade_header);
        tvTradeNum = (TextView) holder.findViewById(R.id.tv_trade_num);
        tvTradeState = (TextView) holder.findViewById(R.id.tv_trade_state);
        ivImage = (ImageView) holder.findViewById(R.id.iv_image);
        tvTitle = (TextView) holder.findViewById(R.id.tv_title);
        tvSummary = (TextView) holder.findViewById(R.id.tv_summary);
        tvOption = (TextView) holder.findViewById(R.id.tv_option);
        tvLook = (TextView) holder.findViewById(R.id.tv_look);
    }

    /**
     * 绑定View
     */
    private void bindView() {
        rlTradeHeader.setVisibility(View.VISIBLE);
        tvTradeNum.setText("订单编号：" + bean.getTradeId());

        int status = bean.getTradeState();
        // Maps state 1, 2 and 3 to awaiting shipment, shipped and received; any other value, such
        // as 0, leaves the label empty.
        tvTradeState.setText(status == 1 ? "待发货" : status == 2 ? "已发货" : status == 3 ? "已收货" : "");
        // Glide.with rejects a destroyed activity, so the load is skipped in that case and the
        // image view keeps whatever it showed before.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context).load(bean.getItemIcon()).into(ivImage);
        }
        tvTitle.setText(bean.getItemTitle());
        // Only state 1 with a non-empty send date gets a summary; state 2, or state 1 with an
        // empty date, sets the text to empty so no summary from an earlier bind remains.
        if (status == 1 && !TextUtils.isEmpty(bean.getSendDate())) {
            tvSummary.setText("预计发货时间：" + TimeFormatterUtils.formatENtoCH(bean.getSendDate()));
        } else {
            tvSummary.setText("");
        }
        // Both actions follow one rule: visible for shipped (2) or received (3), gone for every
        // other state.
        if (status == 2 || status == 3) {
            tvOption.setVisibility(View.VISIBLE);
            tvOption.setText("查看物流");
            tvLook.setVisibility(View.VISIBLE);
        } else {
            tvOption.setVisibility(View.GONE);
            tvLook.setVisibility(View.GONE);
        }

        // The handlers are attached again on each bind and read bean when clicked; the state check
        // repeats the visibility rule, so a click only reaches the listener for states 2 and 3.
        tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null && listener != null) {
                    int status = bean.getTradeState();
                    if (status == 2 || status == 3) {
                        listener.lookupLogistics(bean);
                    }
                }
                // The click is reported to the analytics helper whether or not the listener was
                // called.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null && listener != null) {
                    int status = bean.getTradeState();
                    if (status == 2 || status == 3) {
                        listener.lookupTeachingAids(bean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_layout_item_trade;
    }
}
