/*
 * Draws follow-read recordings as swipeable rows and handles the three actions on each row.
 * Tapping the row opens its detail page, the delete button asks for confirmation and then deletes
 * on the server, and the share area opens a share dialog. After setItems the adapter works on the
 * given list: appendItems adds to it and a successful delete removes from it, and each change is
 * followed by a full refresh. Sharing picks a score-based or a title-based text, loads the cover
 * as a 150x150 bitmap, and only then shows the dialog, whose cover option opens a poster page.
 */
package mall.dorrotor.com.readafter.mylist.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.constant.ReadAfterSharePosterParams;
import com.dorrotor.base_lib.jsbridge.bean.PostersData;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.swipe.SwipeLayout;
import com.dorrotor.base_lib.utils.swipe.adapters.RecyclerSwipeAdapter;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;

import api.FollowReadApi;

import app.config.ApiUrls;

import app.dialog2.ConfirmDialog;

import app.exposure2.Tracker;

import share.ShareContent;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;
import java.util.Random;

public class MyReadAfterListAdapter extends RecyclerSwipeAdapter<MyReadAfterListViewHolder> {

    public final Context context;

    /**
     * Null until setItems is first called, and getItemCount reports 0 while it is null.
     */
    public ArrayList<MyFollowReadListBean> items;

    /**
     * The confirm dialog built most recently. Its listener dismisses it through this field, so the
     * field always refers to the latest dialog.
     */
    public ConfirmDialog dialog;

    public MyReadAfterListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyReadAfterListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.content_read_after_mine, parent, false);
        return new MyReadAfterListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyReadAfterListViewHolder holder, int position) {
        // Skips binding for a position beyond the current list.
        if (position >= items.size()) {
            return;
        }
        MyFollowReadListBean bean = items.get(position);

        // Rows are recycled, so the swipe mode is set again and the row closed, in case a menu was
        // left open by an earlier binding.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.close(true);

        holder.titleView.setText(bean.getTitle());

        // readType 1 and 2 each set their own label and colour. For any other value neither text
        // nor colour is set here.
        if (bean.getReadType() == 1) {
            holder.typeView.setText("宝宝自己读");
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.base_fffc9376));

        } else if (bean.getReadType() == 2) {
            holder.typeView.setText("与老师对读");
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.base_ffac2d));

        }

        // Shows the recording time through DateTimeUtils' full Chinese date-time format, after a
        // fixed Chinese label.
        holder.descView.setText(String.format("录制时间：%s", DateTimeUtils.formatFullDateTimeChinese(bean.getReadTime())));

        // The level badge is a local drawable chosen by getLevelDrawable and passed to the image
        // loader with the default options.
        ImageLoader.with(context)
                .load(getLevelDrawable(bean))
                .apply(ImageOptions.defaultOptions(context))
                .into(holder.levelImage);

        // The click handlers are attached again on every bind, so each one captures the bean now
        // bound to this holder.
        RxHelper.viewClick(() -> {
            confirmDelete(bean);
        }, holder.deleteView);

        RxHelper.viewClick(() -> {
            shareItem(bean);
        }, holder.shareLayout);

        RxHelper.viewClick(() -> {
            openItem(bean, holder);
        }, holder.container);
    }

    public void appendItems(ArrayList<MyFollowReadListBean> myFollowReadList) {
        // Does nothing while items is null, so appending before any setItems call drops the rows.
        if (items != null) {
            items.addAll(myFollowReadList);
            notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<MyFollowReadListBean> items) {
        // Keeps the caller's list itself, not a copy, so later appends and removals change that
        // same list.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 打开跟读详情页并收起侧滑菜单
     */
    private void openItem(MyFollowReadListBean bean, MyReadAfterListViewHolder holder) {
        // Opens the detail URL built from the recording id, closes the swipe menu, then records a
        // play event with the title and the page name.
        openH5Link(bean);

        holder.swipeLayout.close(true);

        Tracker.CourseTracker.trackPlayCourseProgressBuilder(new CommonPlayCourseBean.Builder().courseTitle(bean.getTitle()).columnName("我的跟读页").nativePageName("我的跟读页"));
    }

    public final void openH5Link(MyFollowReadListBean bean) {
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.KnowledgeFollowUrls.knowledgeFollowDetailUrl(bean.getId()));
    }

    /**
     * 分享
     */
    private void shareItem(MyFollowReadListBean bean) {
        loadPosterAndShare(bean);
    }

    /**
     * 删除
     */
    private void confirmDelete(MyFollowReadListBean bean) {
        showDeleteDialog(bean);
    }

    public final void deleteFollowRead(MyFollowReadListBean bean) {
        // The delete request carries both the recording id and its relaId, along with the same
        // "followRead" type the list requests use.
        FollowReadApi.getInstance().deleteMyFollowRead(bean.getId(), bean.getRelaId(), "followRead")
                .subscribe(new HttpRxObserver<BaseResponse<Void>>(context, this + "deleteMyFollowRead") {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils2.showDefaultToast("删除作品失败");
                    }

                    @Override
                    public void onValue(BaseResponse<Void> response) {
                        // A null response shows no toast and leaves the list unchanged.
                        if (response == null) {
                            return;
                        }

                        ToastUtils2.showDefaultToast(response.isSuccess() ? "删除作品成功" : "删除作品失败");

                        if (response.isSuccess()) {
                            // ArrayList.remove takes out the first element equal to the bean, and
                            // only after the server has reported success.
                            items.remove(bean);

                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 根据不同等级返回不同图片
     */
    public final Drawable getLevelDrawable(MyFollowReadListBean bean) {
        // Maps scoreLevel 3 to the best badge and 2 to the better one. Any other value, including
        // 0 or 1, gets the normal badge.
        if (bean.getScoreLevel() == 3) {
            return ContextCompat.getDrawable(context, R.drawable.content_my_read_after_best);

        } else if (bean.getScoreLevel() == 2) {
            return ContextCompat.getDrawable(context, R.drawable.content_my_read_after_better);

        } else {
            return ContextCompat.getDrawable(context, R.drawable.content_my_read_after_normal);
        }
    }

    /**
     * 根据等级获取分享用的称号
     */
    public final String getScoreTitle(int level) {
        // Uses the same level mapping as getLevelDrawable: 3, 2, and anything else each give their
        // own title.
        if (level == 3) {
            return "绝世奇才";

        } else if (level == 2) {
            return "明日之星";

        } else {
            return "江湖小虾";
        }
    }

    public final ShareParams buildShareParams(MyFollowReadListBean bean, int index) {
        // Returns null for a null bean, before any params are built.
        if (bean == null) {
            return null;
        }

        ShareParams params = new ShareParams();
        PostersData data = new PostersData();

        // index = 0,表示我的分数, index==1表示我的等级
        if (index == 0) {
            // params' desc is the text of the shared message, and data's desc is the text printed
            // on the poster. For a score of 95, both texts read "...95分...".
            params.setDesc("宝贝读的 " + bean.getTitle() + " ,赢得了" + bean.getScore() + "分哦,宝贝很棒,邀请朋友们一起来挑战吧~");

            data.setDesc("请你听我读 " + bean.getTitle() + " ,这次我的作品赢得了" + bean.getScore() + "分哦,快来挑战吧~");

        } else {
            // With index 1 the text names the title from getScoreTitle instead of the score. For
            // example, scoreLevel 2 gives "明日之星".
            params.setDesc("宝贝读的 " + bean.getTitle() + " ,获得了" + getScoreTitle(bean.getScoreLevel()) + "称号!宝贝很棒，炫耀一下吧~");

            data.setDesc("我读 " + bean.getTitle() + " ,获得了" + getScoreTitle(bean.getScoreLevel()) + "称号!你也来试试?");
        }

        params.setTitle("听我读:" + bean.getTitle());

        params.setImgUrl(bean.getFrontCover());
        // Appends the chosen index as randomIndex. For example, index 1 adds "?randomIndex=1" to
        // the detail URL built from the id.
        params.setLink(ApiUrls.KnowledgeFollowUrls.knowledgeFollowDetailUrl(bean.getId()) + "?randomIndex=" + index);

        // The poster data takes the user's stored avatar along with the recording's level, score,
        // category, cover, title and id, for the cover page opened from the dialog.
        data.setAvatar(UserPrefs.getUserAvatar());
        data.setScoreLevel(bean.getScoreLevel());
        data.setScore(bean.getScore());
        data.setCategoryId(bean.getCategoryId());
        data.setFrontCover(bean.getFrontCover());
        data.setTitle(bean.getTitle());
        data.setId(bean.getId());

        params.setPostersData(data);

        return params;
    }

    public final void loadPosterAndShare(MyFollowReadListBean bean) {
        // nextInt(2) yields 0 or 1, which picks the score text or the title text.
        int index = new Random().nextInt(2);

        // A score of 0 forces the title text, so a share never announces "0分".
        if (bean.getScore() == 0) {
            index = 1;
        }

        // The params are built before the image load and captured by the callback below.
        ShareParams shareParams = buildShareParams(bean, index);

        ImageLoader.with(context)
                .asBitmap()
                .load(bean.getFrontCover())
                .apply(ImageOptions.defaultOptions(context))
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // The share dialog opens only from this callback, so it appears only once
                        // the cover bitmap has loaded.
                        shareWithBitmap(shareParams, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void shareWithBitmap(ShareParams params, Bitmap bitmap) {

        String title = params.getTitle();
        String shareUrl = params.getLink();
        String shareDesc = params.getDesc();

        ShareDialog.Builder builder = new ShareDialog.Builder(context);
        // Offers four share items: WeChat chat, WeChat moments, create cover, and copy link.
        builder.withItemNames("wxSession", "wxTimeline", "createCover", "copyLink")
                .withContent(new ShareContent(title, shareDesc, shareUrl, bitmap, false))
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareItem, String shareContent) {
                        // On each share, logs the chosen item and the shared content together with
                        // fixed business, column and position labels.
                        ShareCommodity.Builder builder = new ShareCommodity.Builder()
                                .share_method(shareItem)
                                .share_url(shareContent)
                                .business_line("课程")
                                .column_name("古诗跟读")
                                .position("我的跟读页");
                        Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(builder.build()));
                    }

                    @Override
                    public void onCreateCover(String shareType) {
                        // The cover option opens the share-poster route with the poster data from
                        // buildShareParams and the chosen share type.
                        ReadAfterSharePosterParams postParams = new ReadAfterSharePosterParams();
                        postParams.setPoster(params.getPostersData());
                        postParams.setShareText(shareType);

                        RouterPostcards.navigateGenduSharePoster(postParams).navigation(context);
                    }
                })
                .build()
                .show();
    }

    public final void showDeleteDialog(MyFollowReadListBean bean) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context)
                .setTitleText("确定要删除吗?")
                .setIntroText("删除后当前录音会消失哦～")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Sends the delete request and closes the dialog at once. The list changes
                        // later, only if the server reports success.
                        deleteFollowRead(bean);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                    }
                });

        // A new dialog is built on every call and replaces the field, so the isShowing check is
        // made on that fresh instance.
        dialog = builder.build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
