/*
 * Binds a newer-style collected knowledge card that shows a title, an optional subtitle and an
 * optional source book with its cover. Click listeners are set once in the constructor and read
 * the know field, which bind replaces on every recycle, so taps act on the item currently shown.
 * Tapping the card opens the knowledge detail page and tapping the book area opens its category
 * page, and both report stay duration to ExposureTracker. bind also registers separate exposure
 * data for each of the two areas.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.FlutterRouter;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import click.ThrottledClickListener;

import exposure.ExposureTracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class CollectKnowNewViewHolder extends RecyclerView.ViewHolder{

    //View
    public LinearLayout bookContainer;
    public EmojiconTextView titleView;//title
    public EmojiconTextView subtitleView;//副标题
    public ImageView coverImage;//封面图
    public View dashLineView;//虚线
    public TextView bookNameView;//书名
    public ExLinearLayout container;

    //数据相关
    public final Context context;
    //封装的bean
    public CollectKnow know;

    public CollectKnowNewViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // Views must be found before listeners are attached, because bindClickListeners uses the
        // found fields.
        findViews(itemView);
        bindClickListeners();
    }

    public final void findViews(View view) {
        // Here itemView and view are the same object, since the constructor passes itemView.
        bookContainer=(LinearLayout) itemView.findViewById(R.id.ll_book_container);
        titleView=(EmojiconTextView) itemView.findViewById(R.id.tv_title);
        subtitleView=(EmojiconTextView) itemView.findViewById(R.id.tv_subtitle);
        coverImage=(ImageView) itemView.findViewById(R.id.iv_img);
        dashLineView = view.findViewById(R.id.dashLineView);
        bookNameView = view.findViewById(R.id.tv_book_name);
        container = view.findViewById(R.id.ll_container);
    }

    public final void bindClickListeners() {
        bookContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Until a non-null item is bound, a tap on the book area does nothing.
                if (know != null){
                    FlutterRouter.INSTANCE.buildYuerbaikeCategoryPage(know.getCategoryId()).navigation(itemView.getContext());
                    ExposureTracker.getInstance().reportStayDuration(CollectKnowNewViewHolder.this.bookContainer);
                }
            }
        });
        // The card container sends taps to navigateToKnow through RxHelper.throttleClick.
        RxHelper.throttleClick(()->navigateToKnow(),container);
    }

    private void navigateToKnow() {
        if (know != null){
            // serverType 1 goes to the native channel detail route and any other value to the
            // Flutter detail page, both keyed by serverId.
            if (know.getServerType() == 1){
                ParentingRouter.channelDetailRoute(know.getServerId()).navigation(itemView.getContext());
            }else {
                FlutterRouter.INSTANCE.buildYuerbaikeDetailPage(know.getServerId()).navigation(itemView.getContext());
            }
        }
        //点击跳转到知识页面的时候 上报停留时间
        ExposureTracker.getInstance().reportStayDuration(container);
    }

    /**
     * 数据 绑定
     */
    public void bind(CollectKnow know, int position) {
        // The item is stored before the null check, so a null bind also clears the previous item
        // and makes both click handlers skip navigation.
        this.know =know;
        if (know == null){
            return;
        }
        //知识卡片曝光上报
        NativeConvertExBean knowExBean = new NativeConvertExBean("我的收藏页_知识",know.getTitle(),(know.getCategoryId() > 0 ?know.getCategoryId():"")+"_"+know.getServerId(),"知识",position+1, ApiUrls.baseUrl()+"/parentingChannel/baike/detailV2/"+know.getServerId());
        // The card is tagged with secondary index 1 and the book area with 2, so the two exposures
        // on one row can be told apart.
        knowExBean.setSecondSindex(1);
        ExposureTracker.getInstance().bindNativeExposure(container,0,knowExBean);
        //书籍卡片页上报
        NativeConvertExBean bookExBean = new NativeConvertExBean("我的收藏页_知识",know.getBookName(),know.getCategoryId()+"","知识",position+1, ApiUrls.baseUrl()+"/parentingChannel/newBaike/subpage/"+know.getCategoryId());
        bookExBean.setSecondSindex(2);
        ExposureTracker.getInstance().bindNativeExposure(bookContainer,0,bookExBean);
        // 设置标题
        if (!TextUtils.isEmpty(know.getTitle())) {
            // The title may carry HTML markup, which Html.fromHtml renders; an empty title clears
            // text left over from a recycled row.
            this.titleView.setText(Html.fromHtml(know.getTitle()));
        } else {
            this.titleView.setText("");
        }
        // 副标题
        String subtitle = know.getFirstTextContent();
        // A missing subtitle collapses its view with GONE, so no blank space is left.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
        // 来源
        String bookName = know.getBookName();
        if (TextUtils.isEmpty(bookName)) {
            // The dash line is hidden together with the book area, so no divider shows without a
            // source under it.
            bookContainer.setVisibility(View.GONE);
            dashLineView.setVisibility(View.GONE);
        } else {
            dashLineView.setVisibility(View.VISIBLE);
            bookContainer.setVisibility(View.VISIBLE);
            bookNameView.setText(bookName);
            //封面
            if (!ActivityStackUtils.isContextDestroyed(context)){
                ImageLoader
                        .with(context)
                        .load(know.getBookFrontCover())
                        .apply(ImageOptions.defaultOptions(context))
                        .into(coverImage);
            }
        }
    }
}
