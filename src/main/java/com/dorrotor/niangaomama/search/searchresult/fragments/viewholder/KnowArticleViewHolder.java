/*
 * Shows one search hit from an IxdeRoBean as a row with a title, view and praise counts, a cover
 * image and an audio or video badge, and registers the row with ExposureTracker. The constructor
 * finds the child views and registers a single click handler on the container. bindItemData stores
 * the bean in mItem, which that handler reads at click time, so a click before any bind, or after
 * binding null, does nothing. Each bind rewrites every text and badge, so a recycled row keeps
 * none of its previous item's text.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.RegexUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.niangaomama.search.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.functions.Consumer;

/**
 * Row for a IxdeRoBean search hit. The type given at construction picks the click target, the
 * click-tracking label and the exposure data; only 1 and 2 are handled.
 */
public class KnowArticleViewHolder extends RecyclerView.ViewHolder {
    //点击容器
    private LinearLayout llContainer;
    //标题
    private EmojiconTextView tvTitle;
    //阅读次数
    private TextView tvReadNum;
    //竖线
    private TextView tvLine;
    //点赞次数
    private TextView tvAgreeNum;
    //图片
    private ImageView ivImg;
    //图片类型,音频，视频icon
    private ImageView ivType;

    /**
     * Read both when binding and when clicking; any other value still binds text and image but
     * registers no exposure, and its clicks only report exViewClick.
     */
    private int type; //1、育儿知识，2、辅食大全

    /**
     * Set by bindItemData, including to null, and read by the click handler that initListener
     * registers once.
     */
    private IxdeRoBean mItem;

    private Context mContext;


    public KnowArticleViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.mContext = context;
        this.type = type;
        initView(itemView);
        initListener();
    }

    private void initListener() {
        // The handler is registered once per holder rather than per bind, so it goes through mItem
        // to act on whichever bean is bound when the click happens.
        RxHelper.viewClick(llContainer, 1400, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mItem) {
                    if (type == 1) { //育儿知识
                        ARouterEx.Parenting.skipToChannelDetailPage(mItem.nodeId).navigation();
                        // The tracking value joins id and title with a comma, e.g. nodeId 42 and
                        // title "Soup" give "42,Soup".
                        Tracker.Search.appSearchResultClick("搜索结果页", "育儿知识-详情", mItem.nodeId + "," + mItem.title);
                    } else if (type == 2) {
                        ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "parentingChannel/fushi/detail/" + mItem.nodeId).navigation();
                        Tracker.Search.appSearchResultClick("搜索结果页", "辅食大全-详情", mItem.nodeId + "," + mItem.title);
                    }
                    // Runs for any non-null item after the type-specific branch, even when type
                    // matched neither branch.
                    ExposureTracker.newInstance().exViewClick(itemView);
                }
            }
        });
    }

    private void initView(View itemView) {
        llContainer = itemView.findViewById(R.id.ll_article_container);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvLine = itemView.findViewById(R.id.tv_line);
        tvAgreeNum = itemView.findViewById(R.id.tv_agree_num);
        ivImg = itemView.findViewById(R.id.iv_img);
        ivType = itemView.findViewById(R.id.iv_type);
    }

    public void bindItemData(IxdeRoBean bean, int position) {
        this.mItem = bean;
        if (null == mItem) {
            return;
        }

        // Titles may carry HTML markup, so they go through Html.fromHtml; a null or empty title
        // clears the text instead.
        if (!TextUtils.isEmpty(mItem.title)) {
            tvTitle.setText(Html.fromHtml(mItem.title));
        } else {
            tvTitle.setText("");
        }

        // The separator shows only when both counts are present, e.g. pageviewNum "120" with an
        // empty praiseNum hides it and shows "120次浏览" alone.
        if (TextUtils.isEmpty(mItem.pageviewNum) || TextUtils.isEmpty(mItem.praiseNum)) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mItem.pageviewNum)) {
            tvReadNum.setText(mItem.pageviewNum + "次浏览");
        } else {
            tvReadNum.setText("");
        }

        if (!TextUtils.isEmpty(mItem.praiseNum)) {
            tvAgreeNum.setText(mItem.praiseNum + "位宝妈认为有用");
        } else {
            tvAgreeNum.setText("");
        }

        // Resource type 2 gets the audio badge, 3 and 4 the video badge, and any other value hides
        // it.
        if (mItem.nodeResourceType == 2) { //音频
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.base_search_know_audio);
        } else if (mItem.nodeResourceType == 3 || mItem.nodeResourceType == 4) { //视频
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.base_search_know_video);
        } else {
            ivType.setVisibility(View.GONE);
        }

        // The load is skipped when ActivityUtils reports the context destroyed, and nothing else
        // sets ivImg, so a recycled row then keeps its earlier image.
        if (!ActivityUtils.isDestroy(mContext)) {
            Glide.with(mContext)
                    .load(mItem.frontCover)
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivImg);
        }

        // Exposure positions are one-based, so adapter position 0 is reported as 1, and the title
        // is passed through RegexUtils.clearHtmlLabel with "span" instead of the HTML-rendered
        // text.
        if (type == 1) {
            // The type 1 exposure path is built from the app host URL with detailId and frontCover
            // as query parameters, e.g. nodeId 42 gives
            // "...baike/app/detail?detailId=42&frontCover=" followed by the cover value.
            String path = AppUrlAddress.getAppHostUrl() + "parentingChannel/baike/app/detail?detailId=" + mItem.nodeId +
                    "&frontCover=" + mItem.frontCover;
            ExposureTracker.newInstance().initExposureNativeView(itemView, 0,
                    new NativeConvertExSearchBean("搜索结果页_知识",
                            RegexUtils.clearHtmlLabel(mItem.title, "span"), "" + mItem.nodeId,
                            "知识", position + 1, path));
        } else if (type == 2) {
            // Type 2 reports the same fushi detail URL that its click opens in a web page.
            ExposureTracker.newInstance().initExposureNativeView(itemView, 0,
                    new NativeConvertExSearchBean("搜索结果页_辅食",
                            RegexUtils.clearHtmlLabel(mItem.title, "span"), "" + mItem.nodeId,
                            "辅食", position + 1, AppUrlAddress.getAppHostUrl() + "parentingChannel/fushi/detail/" + mItem.nodeId));
        }
    }
}
