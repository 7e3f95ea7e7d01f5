/*
 * Binds one article-style row of the combined search results from an IxdeRoBean, in one of two
 * modes fixed at construction by type: TYPE_BABY_KNOW or TYPE_FOOD_RICHNESS. bindItemData fills
 * the title, view count, praise count, a media-type badge and the cover image, then registers the
 * row with ExposureTracker using a label and detail URL that depend on the mode. The holder itself
 * is the click listener and is attached once in the constructor, so a click always acts on
 * whatever mItem the latest bind stored. A click opens a native channel detail page for
 * TYPE_BABY_KNOW or a web page for TYPE_FOOD_RICHNESS, then reports the click.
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
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.RegexUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * 全部、育儿知识 UI
 */

public class AllKnowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final String TAG = "AllKnowViewHolder";
    private Context mContext;

    public static final int TYPE_BABY_KNOW = 1;
    public static final int TYPE_FOOD_RICHNESS = 2;

    /**
     * Holds one of the two TYPE_ constants. Any other value still binds the views, but registers
     * no exposure and opens nothing on click.
     */
    private int type;

    private LinearLayout llContainer;
    private EmojiconTextView tvTitle;
    private TextView tvReadNum;
    private TextView tvLine;
    private TextView tvAgreeNum;
    private ImageView ivImg;
    private ImageView ivType;

    private IxdeRoBean mItem;

    public AllKnowViewHolder(View itemView, Context context, int type) {
        super(itemView);
        mContext = context;
        this.type = type;
        initView();
        initListener();
    }

    private void initListener() {
        // This is registered once here rather than per bind. Clicks read mItem, so a null bind
        // turns later clicks into a Sensors report only.
        llContainer.setOnClickListener(this);
    }

    private void initView() {

        llContainer = itemView.findViewById(R.id.ll_article_container);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvLine = itemView.findViewById(R.id.tv_line);
        tvAgreeNum = itemView.findViewById(R.id.tv_agree_num);
        ivImg = itemView.findViewById(R.id.iv_img);
        ivType = itemView.findViewById(R.id.iv_type);
    }

    /**
     * back is passed unchanged to ExposureTracker, and position is zero-based. The exposure rank
     * is position + 1, so the first row reports 1.
     */
    public void bindItemData(IxdeRoBean item, int back, final int position) throws Exception {
        mItem = item;
        if (mItem == null) {
            return;
        }

        if (!TextUtils.isEmpty(mItem.title)){
            tvTitle.setText(Html.fromHtml(mItem.title));
        } else {
            tvTitle.setText("");
        }
        // The divider between the two counts shows only when both strings are non-empty. For
        // example, a view count of "35" with an empty praise count hides it and blanks the praise
        // text.
        if (TextUtils.isEmpty(mItem.pageviewNum)||TextUtils.isEmpty(mItem.praiseNum)){
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mItem.pageviewNum)){
            tvReadNum.setText(mItem.pageviewNum + "次浏览");
        } else {
            tvReadNum.setText("");
        }
        if (!TextUtils.isEmpty(mItem.praiseNum)){
            tvAgreeNum.setText(mItem.praiseNum + "位宝妈认为有用");
        } else {
            tvAgreeNum.setText("");
        }
        // nodeResourceType 2 shows the audio badge, 3 or 4 show the video badge, and any other
        // value hides the badge.
        if (mItem.nodeResourceType == 2){
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.base_search_know_audio);
        } else if (mItem.nodeResourceType == 3||mItem.nodeResourceType == 4){
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.base_search_know_video);
        } else {
            ivType.setVisibility(View.GONE);
        }

        // Glide.with rejects a destroyed Activity, so the cover load is skipped in that case and
        // ivImg keeps its previous image.
        if (!ActivityUtils.isDestroy(mContext)){
            Glide.with(mContext)
                    .load(mItem.frontCover)
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivImg);
        }

        // 埋点~~~~~~~~~~~
        if (type == TYPE_BABY_KNOW){

            // This URL is built from nodeId and frontCover as query parameters and is used only
            // for exposure. A click in this mode routes through ARouterEx with nodeId instead.
            String url = AppUrlAddress.getAppHostUrl()
                    + "parentingChannel/baike/app/detail?detailId="+mItem.nodeId
                    +"&frontCover="+ mItem.frontCover;

            ExposureTracker.newInstance().initExposureNativeView(itemView, back,new NativeConvertExSearchBean(
                    "搜索结果页_全部",
                    RegexUtils.clearHtmlLabel(mItem.title,"span"),//title中用于标红的span标签要删除掉 ！！！
                    mItem.nodeId + "",
                    "知识",
                    position +1,
                    url));
        } else if (type == TYPE_FOOD_RICHNESS){
            // The food detail URL recorded here is the same one opened on click, host plus the
            // fushi detail path plus nodeId.
            ExposureTracker.newInstance().initExposureNativeView(itemView, back,new NativeConvertExSearchBean(
                    "搜索结果页_全部",
                     RegexUtils.clearHtmlLabel(mItem.title,"span"),//title中用于标红的span标签要删除掉 ！！！
                    mItem.nodeId + "",
                    "辅食",
                    position +1,
                    AppUrlAddress.getAppHostUrl()+"parentingChannel/fushi/detail/"+ mItem.nodeId));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the container registers this listener, so this check passes for its clicks.
        if (v.getId() == R.id.ll_article_container) {
            if (mItem == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // In this holder, navigation starts before the Tracker event is sent, whichever mode
            // is active.
            if (type == TYPE_BABY_KNOW) {
                ARouterEx.Parenting.skipToChannelDetailPage(mItem.nodeId).navigation();
                Tracker.Search.appSearchResultClick("搜索结果页","全部-育儿知识-详情",
                        mItem.nodeId +","+mItem.title);
            } else if (type == TYPE_FOOD_RICHNESS) {
                ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "parentingChannel/fushi/detail/" + mItem.nodeId).navigation();
                Tracker.Search.appSearchResultClick("搜索结果页","全部-辅食大全-详情",
                        mItem.nodeId +","+mItem.title);
            }
            // This runs for any non-null item, including a type that matched neither branch above.
            ExposureTracker.newInstance().exViewClick(itemView);
        }
        // This is reached on every non-null path, so each click is reported to Sensors exactly
        // once whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
