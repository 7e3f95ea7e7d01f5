/*
 * Binds LikeItemBean rows to LikeListItemViewHolder views as one vertical linear section inside a
 * vlayout DelegateAdapter. The list comes from setItems and is held by reference. The row count is
 * taken from it through CollectionUtils.sizeOf. Each holder gets the shared LikeItemCallback and
 * reports taps by the position it was last bound to.
 */
package mall.dorrotor.com.home.post.like.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import mall.dorrotor.com.home.post.like.view.LikeListItemViewHolder;

import callback.LikeItemCallback;

public class LikeListDelegateAdapter extends DelegateAdapter.Adapter<LikeListItemViewHolder> {
    public final Context context;
    public ArrayList<LikeItemBean> items;
    public final LikeItemCallback callback;
    public final RequestOptions requestOptions;
    public LikeListDelegateAdapter(Context context, LikeItemCallback callback) {
        this.context = context;
        this.callback = callback;
        // The image options are built once here and reused for every avatar load.
        requestOptions = ImageOptions.buildOptions(context);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(LikeListItemViewHolder holder, int position) {
        // Stores the position used by click callbacks. The follow button is then reset to visible
        // because holders are recycled: without this, a row that once showed the current user
        // would keep a hidden button.
        holder.bind(position);
        holder.setFollowVisible(true);
        LikeItemBean likeItemBean = items.get(position);
        //加载头像
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(likeItemBean.getUserAvatar())
                    .apply(requestOptions)
                    .into(holder.getUserHead());
        }
        //昵称加载
        holder.setUserName(likeItemBean.getUserName());
        String userDesc = likeItemBean.getUserIntro();
        // A null or empty intro hides the description row, and a non-empty one shows it again on
        // recycled holders.
        if (TextUtils.isEmpty(userDesc)) {
            //如果没有就不显示
            holder.setUserDescVisible(false);
        } else {
            holder.setUserDescVisible(true);
            holder.setUserDesc(userDesc);
        }
        //关注按钮, 如果不是自己就显示
        if (UserPrefs.isLogin(context)) {
            long userId = UserPrefs.getUserId(context);
            //是自己隐藏
            if (likeItemBean.getUserId() == userId) {
                holder.setFollowVisible(false);
            }
        }
        holder.setFollowStatus(likeItemBean.getFollowStatus());
        holder.setTalentVisible(likeItemBean.isTalent());
    }

    @NonNull
    @Override
    public LikeListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_item_like_list, parent, false);
        return new LikeListItemViewHolder(itemView ,callback);
    }

    public void setItems(ArrayList<LikeItemBean> items){
        this.items = items;
    }
}
