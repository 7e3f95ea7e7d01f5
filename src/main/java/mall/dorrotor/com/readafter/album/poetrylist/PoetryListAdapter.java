/*
 * Shows a list of ReadcategoryListBean items as rows in a single linear section of a vlayout
 * DelegateAdapter, one row per item. Each row gets a title, a free-trial marker, a text line built
 * from duration, reader count and read status, and at most one of two tags. The play-state look is
 * set last by PoetryListViewHolder.bindAudioStatus. Tapping the row or its playState view passes a
 * lambda to GuestNavigator.INSTANCE.route with code 3, and that lambda hands the item to the
 * callback's onCategoryListLoaded. The list can be swapped with setItems.
 */
package mall.dorrotor.com.readafter.album.poetrylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import category.CategoryListCallback;

import app.guest.GuestNavigator;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.content.databinding.ContentReadAfterItemPoetryListBinding;

import app.audio4.AudioPlayRecordStore;

public class PoetryListAdapter extends DelegateAdapter.Adapter<PoetryListViewHolder> {

    public final Context                        context;
    /**
     * Not final, because setItems replaces the list.
     */
    public        List<ReadcategoryListBean>    items;
    public final CategoryListCallback           actionListener;
    public final boolean                        purchased;
    /**
     * A value of 2 makes isCurrentCourse skip the category ID check.
     */
    public final int                            listType;

    public PoetryListAdapter(Context                      context,
                             List<ReadcategoryListBean>   items,
                             CategoryListCallback actionListener,
                             int                          listType,
                             boolean                      purchased) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        this.purchased = purchased;
        this.listType = listType;
    }

    /**
     * Does not check actionListener for null; it is only reached through playCourseOrLogin, which
     * does.
     */
    private void playCourse(ReadcategoryListBean bean) {
        actionListener.onCategoryListLoaded(bean);
    }

    /**
     * With a null actionListener a row tap does nothing, because route is never called.
     */
    private void playCourseOrLogin(ReadcategoryListBean bean) {
        if (actionListener != null) {
            GuestNavigator.INSTANCE.route(3, () -> {
                playCourse(bean);
            }, false, null);
        }
    }

    private void doPlayCourse(ReadcategoryListBean bean) {
        actionListener.onCategoryListLoaded(bean);
    }

    /**
     * Does the same as playCourseOrLogin, but is wired to the playState view instead of the whole
     * row.
     */
    private void doPlayCourseOrLogin(ReadcategoryListBean bean) {
        if (actionListener != null) {
            GuestNavigator.INSTANCE.route(3, () -> {
                doPlayCourse(bean);
            }, false, null);
        }
    }

    /**
     * True when the stored read-after record matches this item: equal content ID, equal relation
     * ID, stored biz type 10, and equal category ID unless listType is 2. For example, with
     * listType 2, the same content and relation IDs but a different category still give true.
     * Calls equals on the stored content ID, so that value must not be null.
     */
    public final boolean isCurrentCourse(ReadcategoryListBean bean) {
        return AudioPlayRecordStore.getReadAfterContentId().equals(bean.getContentId())
                && AudioPlayRecordStore.getReadAfterRelationId() == bean.getRelaId()
                && AudioPlayRecordStore.getReadAfterBizType() == 10
                && (listType == 2 || AudioPlayRecordStore.getReadAfterCategoryId() == bean.getCategoryId());
    }

    @Override
    public void onBindViewHolder(@NonNull PoetryListViewHolder holder, int position) {
        // Returns early when the list is null or empty, or when the position is past its end after
        // the list was replaced.
        if (CollectionUtils.isCollectionEmpty(items) || position >= items.size()) {
            return;
        }

        ReadcategoryListBean item = items.get(position);

        holder.binding.title.setText(item.getTitle());
        // The trial marker and the alternate icon appear only for unpurchased items marked
        // isPlayFree; purchased lists always get the plain icon.
        boolean showAuditionFlg = !purchased && item.isPlayFree();
        int iconId = showAuditionFlg
                ? R.drawable.content_icon_audio_learned
                : R.drawable.content_icon_audio;
        holder.binding.freePlay.setVisibility(showAuditionFlg ? View.VISIBLE : View.GONE);
        holder.binding.audioIcon.setImageResource(iconId);

        // Example: duration "125.7", readNum 30 and status 1 give "时长" plus the formatted 125,
        // then "丨30人跟读丨我读过". If parsing fails, the stack trace is printed, durationStr stays empty
        // and no separator comes before the reader count.
        StringBuilder descBuilder = new StringBuilder();
        String durationStr = "";
        if (!TextUtils.isEmpty(item.getDuration())) {
            try {
                // The cast drops the fractional part, so "125.7" becomes 125.
                int duration = (int) Float.parseFloat(item.getDuration());
                durationStr = DateTimeUtils.formatDurationChinese(duration);
                descBuilder.append("时长")
                        .append(durationStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (item.getReadNum() > 0) {
            // A separator is added only when a duration part was written before it.
            if (!TextUtils.isEmpty(durationStr)) {
                descBuilder.append("丨");
            }
            descBuilder.append(item.getReadNum()).append("人跟读");
        }
        if (item.getStatus() == 1) {
            if (!TextUtils.isEmpty(durationStr) || item.getReadNum() > 0) {
                descBuilder.append("丨");
            }
            descBuilder.append("我读过");
        }
        holder.binding.desc.setText(descBuilder);

        // The handlers are set on every bind, so each lambda captures the item now shown in this
        // recycled holder.
        RxHelper.d(() -> {
            playCourseOrLogin(item);
        }, holder.itemView);
        RxHelper.d(() -> {
            doPlayCourseOrLogin(item);
        }, holder.binding.playState);

        // Resets the title colour to the default; bindAudioStatus then sets the final colour for
        // the playing state.
        int titleColor = ContextCompat.getColor(context, R.color.base_222222);
        holder.binding.title.setTextColor(titleColor);

        // The nearest tag wins. The newest tag can show only when the nearest tag is hidden, so
        // the two never appear together.
        holder.binding.tagNearest.setVisibility(isCurrentCourse(item) ? View.VISIBLE : View.GONE);
        holder.binding.tagNewest.setVisibility(holder.binding.tagNearest.getVisibility() == View.GONE
                && item.isNewestTag() ? View.VISIBLE : View.GONE);
        // When a tag is shown, the title is capped at 210dp to leave room for it; otherwise it may
        // use the full screen width.
        if (holder.binding.tagNearest.getVisibility() == View.VISIBLE
                || holder.binding.tagNewest.getVisibility() == View.VISIBLE) {
            holder.binding.title.setMaxWidth(ScreenUtils.intDpToPx(210));
        } else {
            holder.binding.title.setMaxWidth(ScreenUtils.getScreenWidth());
        }

        holder.bindAudioStatus(context, item);
    }

    @NonNull
    @Override
    public PoetryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new PoetryListViewHolder(ContentReadAfterItemPoetryListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull PoetryListViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the playState view when its holder is recycled.
        holder.binding.playState.release();
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh for the rows to change.
     */
    public void setItems(ArrayList<ReadcategoryListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return CollectionUtils.isCollectionEmpty(items) ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
