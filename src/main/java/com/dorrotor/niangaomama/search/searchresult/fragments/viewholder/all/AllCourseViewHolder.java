/*
 * Binds a CourseItemBean into a course row of the "all" search results: cover image, price label,
 * subtitle, HTML title and a content-type badge, followed by exposure registration and a click
 * handler. Unlike holders that keep their item in a field, bindItemData captures the bean and
 * position in a new click listener on each bind, replacing the previous one. A click reports
 * tracking, records the course through YNSearchResult and then routes by bizType.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class AllCourseViewHolder extends RecyclerView.ViewHolder {
    //点击容器
    private LinearLayout llAll;
    //中央图像
    private ImageView ivDiagram;
    //图片类型，音频，视频，图文
    private ImageView ivPictype;
    //标题
    private EmojiconTextView tvTitle;
    //描述
    private TextView tvDesc;
    //课程费用,免费或者价格数字
    private TextView tvPrice;
    //单位 有可能是Y或者整个是空
    private TextView tvRmb;

    private Context mContext;

    public AllCourseViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    private void initView() {
        llAll = itemView.findViewById(R.id.ll_all);
        ivDiagram = itemView.findViewById(R.id.iv_diagram);
        ivPictype = itemView.findViewById(R.id.iv_pictype);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvRmb = itemView.findViewById(R.id.tv_rmb);
    }

    /**
     * version is handed straight to ExposureTracker; a null bean returns at once, so the row keeps
     * the views and click listener from its last bind.
     */
    public void bindItemData(CourseItemBean mItem, int version, int position) {
        if (null == mItem) {
            return;
        }

        if (!ActivityUtils.isDestroy(mContext)) {
            Glide.with(mContext)
                    .load(mItem.frontCover)
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivDiagram);
        }

        // Purchase state takes priority over free state, and only the numeric price branch keeps
        // the unit label visible.
        if (mItem.isBuy) {
            tvPrice.setText("已购买");
            tvRmb.setVisibility(View.GONE);
        } else if (mItem.isFree == 1) {
            tvPrice.setText("免费");
            tvRmb.setVisibility(View.GONE);
        } else {
            try {
                // A non-positive amount with a non-negative original price shows the original
                // price instead, e.g. amount 0 and originalPrice 1990 show
                // AmountUtils.changeF2Y(1990); every other case shows amount.
                if (mItem.amount <= 0L && mItem.originalPrice >= 0L) {
                    tvPrice.setText(AmountUtils.changeF2Y(mItem.originalPrice));
                } else {
                    tvPrice.setText(AmountUtils.changeF2Y(mItem.amount));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvRmb.setVisibility(View.VISIBLE);
        }

        tvDesc.setText(mItem.subtitle);
        tvTitle.setText(Html.fromHtml(mItem.name));

        // The badge is made visible first, so a badge hidden for an unknown sourceType comes back
        // when the row is rebound; types 1, 2 and 3 set the article, audio and video drawables as
        // its background.
        ivPictype.setVisibility(View.VISIBLE);
        if (mItem.sourceType == 1) {
            ivPictype.setBackground(ContextCompat.getDrawable(mContext, R.drawable.base_course_list_article));
        } else if (mItem.sourceType == 2) {
            ivPictype.setBackground(ContextCompat.getDrawable(mContext, R.drawable.base_course_list_audio));
        } else if (mItem.sourceType == 3) {
            ivPictype.setBackground(ContextCompat.getDrawable(mContext, R.drawable.base_course_list_video));
        } else {
            ivPictype.setVisibility(View.GONE);
        }
        // Maps bizType 1, 3, 4, 8, 13 and 14 to the screen name sent with the exposure; any other
        // value, including 10, which the click handler does route, yields an empty string.
        String pageName = mItem.bizType == 1
                ? "KnowledgeCombineDetailActivity"
                : mItem.bizType == 3
                ? "ECEHomeActivityV2"
                : mItem.bizType == 4
                ? "MathCourseDetailActivity"
                : mItem.bizType == 8
                ? "MathGameCourseDetailActivity"
                : mItem.bizType == 13
                ? "SeriesLevel1Activity"
                : mItem.bizType == 14
                ? "MainActivity"
                : "";
        ExposureTracker.newInstance().initExposureNativeView(itemView, version,
                new NativeConvertExSearchBean("搜索结果页_全部", mItem.name, "" + mItem.id,
                        "课程", position + 1, pageName));
        // A fresh listener per bind captures this bind's bean and position, so a click always acts
        // on the item bound last.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mItem) {
                    // The SensorsData auto-track call is made on both exits of the handler.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tracking, exposure click and recording happen before navigation, for every
                // bizType, including values that have no route below.
                Tracker.Search.appSearchResultClick("搜索结果页", "全部-课程-详情", mItem.id + "," + mItem.name);
                ExposureTracker.newInstance().exViewClick(itemView);
                YNSearchResult.INSTANCE.recordAllPageCourse(position, mItem);
                // bizType 13 and 14 both open getCourseDetailUrl through H5LinkSkipper; values not
                // listed here start no navigation.
                if (mItem.bizType == 1) { //亲子课
                    ARouterEx.Content.skipToCoursePage(mItem.type, mItem.sourceType, mItem.id, 0, null).navigation();
                } else if (mItem.bizType == 3) { //早教课
                    ARouterEx.Learn.skipToLearnHomeActivity("课程搜索早教课", -1).navigation();
                } else if (mItem.bizType == 4) { //数学启蒙
                    ARouterEx.Math.skipToMathCourseDetailActivity(mItem.id).navigation();
                } else if(mItem.bizType == 8) {//数学游戏课
                    ARouterEx.Math.skipToMathGameDetailActivity(mItem.id).navigation();
                } else if(mItem.bizType == 10) {//跟读课
                    ARouterEx.Content.skipToReadAfterDetail(mItem.id).navigation();
                } else if (mItem.bizType == 13) {
                    H5LinkSkipper.newInstance().skip(mItem.getCourseDetailUrl());
                } else if (mItem.bizType == 14) {
                    H5LinkSkipper.newInstance().skip(mItem.getCourseDetailUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
