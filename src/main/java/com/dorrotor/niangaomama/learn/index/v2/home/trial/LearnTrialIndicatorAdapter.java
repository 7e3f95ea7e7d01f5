/*
 * Supplies tab titles and an underline for a magicindicator navigator. updateTabList replaces the
 * title list, and updateRecordCount stores a count or a preformatted string. Both call
 * notifyDataSetChanged, so the navigator rebuilds its titles through getTitleView. That method
 * gives the tab at index 2 a dot and, when a count is present, appends the count in smaller text.
 * Title clicks are forwarded by index to an optional OnTitleClickListener.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LearnTrialIndicatorAdapter extends CommonNavigatorAdapter {

    private Context mContext;
    /**
     * Owned copy: updateTabList refills it instead of keeping the caller's list.
     */
    private List<String> mTabList = new ArrayList<>();
    public OnTitleClickListener mOnTitleClickListener;
    /**
     * Both count fields are used only for the tab at index 2; zero and an empty string mean no
     * count is shown.
     */
    private int mRecordCount = 0;
    private String mRecordAllStr = "";

    public LearnTrialIndicatorAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        LearnTrialPagerTitleView simplePagerTitleView = new LearnTrialPagerTitleView(context);
        // The dot appears on index 2 whether or not a count is shown.
        simplePagerTitleView.setPointVisible(index == 2);
        final String text = mTabList.get(index);
        // A count is appended only for index 2 with a non-empty title and either a positive count
        // or a non-empty string; a null string counts as empty.
        if (index == 2 && !TextUtils.isEmpty(text) && (mRecordCount > 0 || !TextUtils.isEmpty(mRecordAllStr))) {
            // The preformatted string wins over the numeric count when both are set.
            if (!TextUtils.isEmpty(mRecordAllStr)) {
                // Example: a two-character title with string "1.5" gives title + " 1.5万", and the
                // span from index 3 covers "1.5万" at 80% size; index 3 lines up with the number
                // only when the title has two characters.
                String recordTabText = text + " " + mRecordAllStr + "万";
                SpannableString spannableString = new SpannableString(recordTabText);
                //从下标3开始为人数
                spannableString.setSpan(new RelativeSizeSpan(0.8f),3, recordTabText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(spannableString);
            } else {
                // Without a string, the count is formatted by NumberFormatterUtils and gets no
                // extra suffix here.
                String recordTabText = text + " " + NumberFormatterUtils.formatNumToWanType(mRecordCount);
                SpannableString spannableString = new SpannableString(recordTabText);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, recordTabText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(spannableString);
            }
        } else {
            simplePagerTitleView.setText(text);
        }

        // index is final and captured, so each title reports its own position.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitleClick(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.base_666666));
        simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.base_FFC700));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 24 dp width set below rather than at the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // The line's start edge accelerates and its end edge decelerates while it moves between
        // tabs.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        indicator.setColors(mContext.getResources().getColor(R.color.base_FFC700));
        return indicator;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.mOnTitleClickListener = listener;
    }

    public void updateTabList(List<String> tabList) {
        mTabList.clear();
        // A null or empty list leaves zero tabs.
        if (tabList != null && tabList.size() > 0) {
            mTabList.addAll(tabList);
        }
        notifyDataSetChanged();
    }

    //更新打卡浏览人数
    public void updateRecordCount(int count, String countStr) {
        mRecordCount = count;
        mRecordAllStr = countStr;
        // Rebuilding the titles is what puts the new count on screen; storing the values alone
        // changes nothing visible.
        notifyDataSetChanged();
    }

    /**
     * Receives the index of the tapped title.
     */
    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }
}
