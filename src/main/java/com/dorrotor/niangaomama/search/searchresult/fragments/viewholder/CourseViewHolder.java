/*
 * Binds one course search result to a list row: cover image, price label, content-type icon, title
 * and subtitle, then exposure tracking and a click handler. bindItemData does all of this on each
 * bind and sets visibility in each branch, because a recycled row keeps the state of its last
 * item. The item's business type decides both the page name sent with the exposure record and
 * where a click navigates. The bottom divider is set apart from binding through
 * setLineBottomHideOrVisible.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class CourseViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivDiagram;
    private EmojiconTextView tvTitle;
    private ImageView ivPictype;
    private TextView tvPrice, tvRmb, tvDesc;
    private LinearLayout llAll;
    private View lineItemBottom;

    /**
     * Context passed in by the creator, used for Glide and drawable lookups.
     */
    private Context mContext;

    public CourseViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView(itemView);
    }

    private void initView(View itemView) {
        llAll = itemView.findViewById(R.id.ll_all);
        ivDiagram = itemView.findViewById(R.id.iv_diagram);
        ivPictype = itemView.findViewById(R.id.iv_pictype);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvRmb = itemView.findViewById(R.id.tv_rmb);
        lineItemBottom = itemView.findViewById(R.id.line_item_bottom);
    }

    public void setLineBottomHideOrVisible(boolean isHide) {
        if (isHide) {
            // INVISIBLE rather than GONE keeps the divider's space, so rows stay the same height.
            lineItemBottom.setVisibility(View.INVISIBLE);
        } else {
            lineItemBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * cnt goes to exposure as cnt + 1 and to the search-result record unchanged; for cnt 0 the
     * exposure position is 1.
     */
    public void bindItemData(CourseItemBean item, int cnt) {
        if (item == null) {
            return;
        }

        // Glide refuses a load for a destroyed activity, so the cover is only requested while the
        // context is alive.
        if (!ActivityUtils.isDestroy(mContext)) {
            Glide.with(mContext).load(item.frontCover).apply(GlideHelper.getNormalOptions(mContext)).into(ivDiagram);
        }

        // Label priority is bought, then free, then a numeric price with the currency mark shown.
        if (item.isBuy) {
            tvPrice.setText("已购买");
            tvRmb.setVisibility(View.GONE);
        } else {
            if (item.isFree == 1) {
                tvPrice.setText("免费");
                tvRmb.setVisibility(View.GONE);
            } else {
                try {
                    // With amount 0 and originalPrice 1990 the label shows changeF2Y(1990); with
                    // amount 990 it shows changeF2Y(990) whatever originalPrice is. Amount 0 with
                    // a negative originalPrice also uses amount.
                    if (item.amount <= 0 && item.originalPrice >= 0) {
                        tvPrice.setText(AmountUtils.changeF2Y(item.originalPrice));
                    } else {
                        tvPrice.setText(AmountUtils.changeF2Y(item.amount));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                tvRmb.setVisibility(View.VISIBLE);
            }
        }

        tvDesc.setText(item.subtitle);
        // The name is parsed as HTML, so markup in it is rendered instead of printed.
        tvTitle.setText(Html.fromHtml(item.name));

        // Made visible first because the fallback branch below may have hidden it on an earlier
        // bind of this recycled row.
        ivPictype.setVisibility(View.VISIBLE);

        // 内容体类型 1-文字 2-音频 3-视频
        if (item.sourceType == 1) {
            ivPictype.setBackground(mContext.getResources().getDrawable(R.drawable.base_course_list_article));
        } else if (item.sourceType == 2) {
            ivPictype.setBackground(mContext.getResources().getDrawable(R.drawable.base_course_list_audio));
        } else if (item.sourceType == 3) {
            ivPictype.setBackground(mContext.getResources().getDrawable(R.drawable.base_course_list_video));
        } else {
            ivPictype.setVisibility(View.GONE);
        }


        // 业务类型：1-单课 3-早教课 4-数学思维精品课 8-数学思维游戏课 10-阅读课 13-班型课 14-H5班型课
        String activityName = "";
        // Only types 1, 3, 4, 8, 13 and 14 get a page name; type 10 and any other value leave
        // activityName empty, though a click on type 10 still navigates.
        if (item.bizType == 1) {
            // 单课
            activityName = "KnowledgeCombineDetailActivity";
        } else if (item.bizType == 3) {
            // 早教课
            activityName = "ECEHomeActivityV2";
        } else if (item.bizType == 4) {
            // 数学思维精品课
            activityName = "MathCourseDetailActivity";
        } else if (item.bizType == 8) {
            // 数学思维游戏课
            activityName = "MathGameCourseDetailActivity";
        } else if (item.bizType == 13) {
            // 班型课
            activityName = "SeriesLevel1Activity";
        } else if (item.bizType == 14) {
            // H5班型课
            activityName = "MainActivity";
        }

        // Registers the row for exposure with the item name, its id as text, position cnt + 1 and
        // the page name chosen above.
        ExposureTracker.newInstance()
                .initExposureNativeView(itemView, 0,
                        new NativeConvertExSearchBean("搜索结果页_课程",
                                item.name,
                                item.id + "",
                                "课程",
                                cnt + 1,
                                activityName));
        // A new listener on every bind captures the current item and cnt, so a recycled row never
        // opens its previous course.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 13 and 14 both open the course detail URL; unlisted types navigate nowhere
                // but still send the click tracking below.
                if (item.bizType == 1) {
                    // 单课
                    ARouterEx.Content.skipToCoursePage(
                            item.type,
                            item.sourceType,
                            item.id,
                            0,
                            null).navigation();
                } else if (item.bizType == 3){
                    // 早教课
                    ARouterEx.Learn.skipToLearnHomeActivity("课程搜索早教课", -1).navigation();
                } else if (item.bizType == 4) {
                    // 数学思维精品课
                    ARouterEx.Math.skipToMathCourseDetailActivity(item.id).navigation();
                } else if (item.bizType == 8) {
                    // 数学思维游戏课
                    ARouterEx.Math.skipToMathGameDetailActivity(item.id).navigation();
                } else if (item.bizType == 10) {
                    // 阅读课
                    ARouterEx.Content.skipToReadAfterDetail(item.id).navigation();
                } else if (item.bizType == 13){
                    // 班型课
                    H5LinkSkipper.newInstance().skip(item.getCourseDetailUrl());
                } else if (item.bizType == 14){
                    // H5班型课
                    H5LinkSkipper.newInstance().skip(item.getCourseDetailUrl());
                }

                // 埋点
                Tracker.Search.appSearchResultClick("搜索结果页", "课程-详情", item.id + "," + item.name);
                // The exposure tracker, the search-result record and the analytics SDK are
                // notified after navigation has been started.
                ExposureTracker.newInstance().exViewClick(itemView);
                YNSearchResult.INSTANCE.recordCoursePageCourse(cnt, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
