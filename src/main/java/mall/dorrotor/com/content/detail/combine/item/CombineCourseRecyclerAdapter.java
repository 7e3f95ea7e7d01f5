/*
 * Shows a list of combined goods as horizontal cards in a RecyclerView, each with a cover image
 * and a name. Binding for a position runs three steps: load the cover, set the name, then hand the
 * item to the holder so its click handler knows which goods to open. Only the item count depends
 * on the list size. The holder layout and views are resolved once per holder in
 * onCreateViewHolder.
 */
package mall.dorrotor.com.content.detail.combine.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CombineGoodsBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 组合课adapter
 */
public class CombineCourseRecyclerAdapter extends RecyclerView.Adapter<CombineCourseRecyclerViewHolder> {

    /**
     * The list is held by reference, so the adapter reads whatever the caller later changes in it.
     */
    public final List<CombineGoodsBean> mList;
    public final Context mContext;

    public CombineCourseRecyclerAdapter(Context context, List<CombineGoodsBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // The count comes from CollectionUtils.sizeOf on the list rather than from mList.size()
        // directly.
        return CollectionUtils.sizeOf(mList);
    }

    /**
     * Shows the cover only when a cover URL exists and the context is still alive; otherwise it
     * hides the image view, so a recycled row never keeps an old cover. The URL is resized to a
     * 135 dp target width, which is 405 px on a screen of density 3.
     */
    public void loadCover(CombineCourseRecyclerViewHolder holder, CombineGoodsBean data) {
        if (data.getGoodsCover() != null && !ActivityStackUtils.isContextDestroyed(mContext)) {
            holder.coverImage.setVisibility(View.VISIBLE);
            int width = ScreenUtils.intDpToPx(135);
            ImageLoader.with(mContext)
                    .load(ImageUrlUtils.resizeImageWidth(data.getGoodsCover(), width))
                    .apply(ImageOptions.withDefaults(mContext))
                    .into(holder.coverImage);
        } else {
            holder.coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty name is set to an empty string, so a recycled row does not keep the previous
     * item's name.
     */
    public final void bindName(CombineCourseRecyclerViewHolder holder, CombineGoodsBean data) {
        if (!TextUtils.isEmpty(data.getGoodsName())) {
            holder.nameText.setText(data.getGoodsName());
        } else {
            holder.nameText.setText("");
        }
    }

    public final void bindHolder(CombineCourseRecyclerViewHolder holder, CombineGoodsBean data) {
        holder.bind(data);
    }
    @Override
    public void onBindViewHolder(@NonNull CombineCourseRecyclerViewHolder holder, int position) {
        // An empty list returns before get(position) is reached.
        if (CollectionUtils.isCollectionEmpty(mList)) {
            return;
        }
        CombineGoodsBean result = mList.get(position);
        // A null entry returns early, so none of the three binding steps runs for that row.
        if (result == null) {
            return;
        }
        loadCover(holder, result);
        bindName(holder, result);
        bindHolder(holder, result);
    }

    @NonNull
    @Override
    public CombineCourseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.content_combine_course_item, parent, false);
        return new CombineCourseRecyclerViewHolder(root);
    }

}
