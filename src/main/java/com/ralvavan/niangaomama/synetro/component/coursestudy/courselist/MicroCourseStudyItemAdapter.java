/*
 * Binds the horizontal course cards from the list its parent adapter held at construction. Items
 * may be recently studied courses or latest purchases. Each of those types supplies a cover, a
 * title and a subtitle; any other type binds with empty text. Every bind also sets the item's link
 * URL and reports exposure through the parent adapter. It also wires a click that navigates to the
 * course and reports the click with the same position.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy.courselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.coursestudy.MicroCourseStudyAdapter;

import media.glide.ImageLoader;

import java.util.List;

public class MicroCourseStudyItemAdapter extends BaseMicroRecyclerAdapter<MicroCourseStudyItemViewHolder> {

    public final List<ICourseItemBean> items;
    public final Context context;
    public final MicroCourseStudyAdapter parentAdapter;

    public MicroCourseStudyItemAdapter(MicroCourseStudyAdapter adapter) {
        super();
        this.context = adapter.getContext();
        this.parentAdapter = adapter;
        // Captures the list reference, not a copy. The parent replaces its list rather than
        // changing it, so each refresh needs a new item adapter.
        this.items = adapter.getCourseList();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroCourseStudyItemViewHolder holder, int position) {
        String imageUrl, title;
        // Defaults to empty strings so a bean of neither known type still binds with blank text.
        String relaTitle = title = imageUrl = "";

        ICourseItemBean bean = items.get(position);
        if (bean instanceof StudyRecentlyRes.ListBean) {
            StudyRecentlyRes.ListBean courseItem = (StudyRecentlyRes.ListBean) bean;
            // Prefers the square cover and falls back to the regular front cover when the square
            // one is null or empty.
            imageUrl = courseItem.getSquareFrontCover();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = courseItem.getFrontCover();
            }
            title = TextViewUtils.nullToEmpty(courseItem.getTitle());
            relaTitle = TextViewUtils.nullToEmpty(courseItem.getRelaTitle());
        } else if (bean instanceof LatestPurchaseRes.ListBean) {
            LatestPurchaseRes.ListBean purchaseItem = (LatestPurchaseRes.ListBean) bean;
            imageUrl = purchaseItem.getSquareFrontCover();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = purchaseItem.getFrontCover();
            }
            title = TextViewUtils.nullToEmpty(purchaseItem.getTitle());
            // Purchased items get a fixed subtitle instead of a related title.
            relaTitle = "待学习";
        }

        loadCover(holder.cover, imageUrl);
        // Hides a subtitle that is empty or repeats the title: title "Lesson 1" with related title
        // "Lesson 1" shows no subtitle.
        if (TextUtils.isEmpty(relaTitle) || relaTitle.equals(title)) {
            relaTitle = "";
        }
        holder.title.setText(TextViewUtils.nullToEmpty(title));
        holder.subtitle.setText(TextViewUtils.nullToEmpty(relaTitle));

        RxHelper.viewClick(() -> onItemClick(bean, position, holder), holder.layout);

        // The link URL is written onto the bean before it is read back for the exposure data.
        bean.setLinkURL(CourseNavigator.Companion.buildCourseUrl(bean));
        MicroConvertExBean convertBean = new MicroConvertExBean();
        convertBean.setId(String.valueOf(bean.getCourseId()));
        convertBean.setTitle(bean.getTitle());
        convertBean.setBuildUrl(bean.getLinkURL());
        parentAdapter.exposeComponent(position, convertBean, holder.layout);
    }

    public final void loadCover(ImageView iv, String imageUrl) {
        try {
            // Requests an image sized to 50dp converted to pixels. Any exception here or in
            // starting the load is logged rather than thrown.
            imageUrl = ImageUrlUtils.resizeImageWidth(imageUrl, ScreenUtils.intDpToPx(50));
            if (null != context) {
                ImageLoader.with(context).load(imageUrl).error(R.drawable.library_feed_stream_error_image).into(iv);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public MicroCourseStudyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_coursestudy, parent, false);
        return new MicroCourseStudyItemViewHolder(itemView);
    }

    private void onItemClick(ICourseItemBean bean, int position, MicroCourseStudyItemViewHolder holder) {
        CourseNavigator.Companion.navigateToCourse(context, bean);
        // Reports the click with the card's index, matching the position used for its exposure.
        parentAdapter.onViewDisplayed(position, holder.layout);
    }
}
