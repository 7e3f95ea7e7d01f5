/*
 * Binds an older-style collected knowledge card that shows only a cover image and a title. A
 * throttled click on the card container opens the knowledge detail page and then reports stay
 * duration, and any exception during that is logged rather than passed on. bind registers exposure
 * data for the card and then fills in text and image through bindContent.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.FlutterRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import exposure.ExposureTracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CollectKnowOldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    //view
    public ExLinearLayout container;//点击事件
    public ImageView coverImage;//图片
    public TextView bookNameView;//书名、标题
    //context
    public final Context context;
    //封装的bean
    public CollectKnow know;

    public CollectKnowOldViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // Views are found before the click action is set, because setupClickAction uses the
        // container field.
        findViews(itemView);
        setupClickAction();
    }


    /**
     * 初始化ViewHolder的View
     */
    public final void findViews(View view) {
        coverImage = itemView.findViewById(R.id.iv_img);
        bookNameView = view.findViewById(R.id.tv_book_name);
        container = view.findViewById(R.id.ll_container);
    }

    public final void setupClickAction() {
        RxHelper.throttleClick(()->navigateToKnow(),container);
    }

    private void navigateToKnow() {
        try {
            if (know != null) {
                // serverType 1 opens the native channel detail route and any other value opens the
                // Flutter detail page, both keyed by serverId.
                if (know.getServerType() == 1){
                    ParentingRouter.channelDetailRoute(know.getServerId()).navigation(itemView.getContext());
                }else {
                    FlutterRouter.INSTANCE.buildYuerbaikeDetailPage(know.getServerId()).navigation(itemView.getContext());
                }
                //点击跳转到知识页面的时候 上报停留时间
                ExposureTracker.getInstance().reportStayDuration(container);
            }
        } catch (Exception e) {
            // Routing or tracking errors are caught and logged here, so a tap does not throw out
            // of the click handler.
            NLog.e(e);
        }
    }

    /**
     * 数据 绑定
     */
    public void bind(CollectKnow know, int position) {
        // The item is stored before the null check, so a null bind clears the previous item and
        // the click does nothing.
        this.know =know;
        if (this.know == null){
            return;
        }
        //知识卡片曝光上报
        ExposureTracker.getInstance().bindNativeExposure(container,0,new NativeConvertExBean("我的收藏页_知识",know.getTitle(),know.getServerId()+"",know.getTitle(),position+1, ApiUrls.yuerbaikeDetailUrl(know.getServerId())));
        bindContent(know);
    }

    /**
     * 绑定 图片 书名
     */
    public final void bindContent(CollectKnow know) {
        String frontCover = know.getFrontCover();
        // In this layout the title, not the book name, fills bookNameView.
        String bookName = know.getTitle();
        //显示标题
        this.bookNameView.setText(TextViewUtils.nullToEmpty(bookName));
        //显示图片
        ImageLoader
                .with(context)
                .load(frontCover)
                .apply(ImageOptions.defaultOptions(context))
                .into(coverImage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only a tap on the book-container id with a bound item opens the category page, but every
        // tap is still passed to SensorsDataAutoTrackHelper for click tracking.
        if(v.getId() == R.id.ll_book_container && know != null){
            FlutterRouter.INSTANCE.buildYuerbaikeCategoryPage(know.getCategoryId()).navigation(itemView.getContext());
            ExposureTracker.getInstance().reportStayDuration(this.itemView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
