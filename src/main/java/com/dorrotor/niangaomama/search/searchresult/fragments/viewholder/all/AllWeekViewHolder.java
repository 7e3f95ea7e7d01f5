/*
 * Shows one weekly audiobook result in the "all" tab of search results and handles taps on it. The
 * constructor looks up the row's views and sets the container's click listener. bindItemData fills
 * the title, subtitle, listen count and cover from the bean, then registers the row for exposure
 * tracking. The bean kept from the last bind is what onClick uses to open the book detail page and
 * report the click.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.SearchWeekBookBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AllWeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;
    private LinearLayout llContainer;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvReadNum;
    private TextView subTitle;

    /**
     * Replaced on every bind, even with null; while it is null, a tap does nothing but the final
     * analytics call.
     */
    private SearchWeekBookBean mItem;

    public AllWeekViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        llContainer.setOnClickListener(this);
    }

    private void initView() {
        llContainer = itemView.findViewById(R.id.ll_article_container);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        subTitle = itemView.findViewById(R.id.sub_title);
    }

    /**
     * position goes to the exposure tracker unchanged, while rank is treated as zero-based and
     * reported one-based, so rank 0 is sent as 1.
     */
    public void bindItemData(SearchWeekBookBean bean, int position, int rank) {
        this.mItem = bean;
        // A null bean returns before any view is touched, so the row keeps whatever the previously
        // bound item showed.
        if (mItem == null) {
            return;
        }

        // Title and subtitle are parsed as HTML, and an empty value clears the view so a recycled
        // row drops the old text.
        if (!TextUtils.isEmpty(mItem.getTitle())) {
            tvTitle.setText(Html.fromHtml(mItem.getTitle()));
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(mItem.getSubTitle())) {
            subTitle.setText(Html.fromHtml(mItem.getSubTitle()));
        } else {
            subTitle.setText("");
        }

        // Only a positive count is shown, so zero or a negative number leaves the line blank.
        if (mItem.getListenNum() > 0) {
            tvReadNum.setText(NumberFormatterUtils.formatNumToWanAddType(mItem.getListenNum()) + "次收听");
        } else {
            tvReadNum.setText("");
        }

        // Glide refuses to start a load for a destroyed activity, so the load is skipped then and
        // the old image stays.
        if (!ActivityUtils.isDestroy(mContext)) {
            Glide.with(mContext)
                    .load(mItem.getFrontCover())
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivImage);
        }
        //初始化原生曝光控件
        ExposureTracker.newInstance().initExposureNativeView(itemView,
                position,
                new NativeConvertExSearchBean("搜索结果页_全部",
                        mItem.getTitle(),
                        mItem.getCategoryId() + "",
                        "听书",
                        rank + 1,
                        "BookDetailActivity2"));
    }

    @Override
    public void onClick(View view) {
        // Only the container opens the detail page, but the auto-track call below runs for any
        // clicked view.
        if(view.getId() == R.id.ll_article_container) {
            if(mItem != null) {
                ARouterEx.Content
                        .skipToBookDetail(mItem.getCourseId(), mItem.getCategoryId())
                        .navigation();

                // The label joins category id and title with a comma, so category 12 with title
                // "Title" becomes "12,Title".
                Tracker.Search.appSearchResultClick("搜索结果页",
                        "全部-每周听书-详情",
                        mItem.getCategoryId() + "," + mItem.getTitle());
                ExposureTracker.newInstance().exViewClick(itemView);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
