/*
 * Supplies one row per recommended user to a vlayout DelegateAdapter section laid out as a linear
 * list. Data comes from setItems. Each bind fills a FindFollowDetailViewHolder from the
 * WorthyUserBean at that position. It also gives the holder a fresh FindFollowRecyclerAdapter for
 * the user's posts, tagged with the row position so article clicks can be traced back. The row
 * holders and the nested article adapters share the same listener.
 */
package mall.dorrotor.com.home.find.follow.adapter;

import android.annotation.SuppressLint;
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
import com.dorrotor.base_lib.bean.UserPostBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import mall.dorrotor.com.home.find.follow.FindFollowDetailViewHolder;

import findfollow.FindFollowListener;

public class FindFollowDetailAdapter extends DelegateAdapter.Adapter<FindFollowDetailViewHolder> {

    public final Context context;
    public final FindFollowListener listener;
    /**
     * Replaced only through setItems, which sends no change notification, so the caller must
     * refresh the adapter after setting a new list; getItemCount tolerates null through
     * CollectionUtils.sizeOf.
     */
    public ArrayList<WorthyUserBean> items;

    public final RequestOptions requestOptions;

    public FindFollowDetailAdapter(Context context, FindFollowListener listener) {
        this.context = context;
        this.listener = listener;

        // Built once and reused for every avatar load.
        requestOptions = ImageOptions.getRequestOptions(context);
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
    @NonNull
    public FindFollowDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_follow_detail, viewGroup, false);

        return new FindFollowDetailViewHolder(view, listener);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final FindFollowDetailViewHolder detailViewHolder, int position) {
        //当前位置
        detailViewHolder.setPosition(position);

        //初始化基本数据
        WorthyUserBean bean = items.get(position);

        // 关注按钮是否可见
        detailViewHolder.setFollowVisible(true);
        // Visibility is first reset to true because holders are recycled. The button is then
        // hidden when the logged-in user's id equals this row's user id, so a user's own row shows
        // no follow button.
        if (UserPrefs.isLogin(context) && UserPrefs.getUserId(context) == bean.getUserId()) {
            detailViewHolder.setFollowVisible(false);
        }

        String introduction = bean.getIntroduction();
        // TextUtils.isEmpty is true for both null and "", and either one hides the description
        // view; otherwise the text is shown.
        if(TextUtils.isEmpty(introduction)) {
            detailViewHolder.setDescriptionVisible(false);
        } else {
            detailViewHolder.setDescriptionVisible(true);
            detailViewHolder.setDescription(introduction);
        }

        //用户头像
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(bean.getUserAvatar())
                    .apply(requestOptions)
                    .into(detailViewHolder.getAvatarView());
        }

        // 用户文章列表
        ArrayList<UserPostBean> posts = bean.getUserPost();

        // 用户文章
        if(CollectionUtils.isCollectionEmpty(posts)) {
            // A null or empty post list hides the article list. Otherwise a new nested adapter is
            // created on every bind, carrying this row's position for article clicks.
            detailViewHolder.setArticleListVisible(false);
        } else {
            detailViewHolder.setArticleListVisible(true);
            detailViewHolder.setArticleAdapter(new FindFollowRecyclerAdapter(
                    context,
                    posts,
                    position,
                    listener));
        }

        // 设置关注按钮状态
        detailViewHolder.setFollowStatus(bean.getFollowStatus());

        //设置分割线
        detailViewHolder.setCuttingLineVisible(position != items.size() - 1);

        // 是否是达人
       boolean isTalent = bean.isTalent();
        // setTalent runs before setName, so the name's ems limit follows this user's talent flag
        // and not a recycled holder's.
        detailViewHolder.setTalent(isTalent);

        //设置名字
        detailViewHolder.setName(bean.getUserName());
    }

    public void setItems(ArrayList<WorthyUserBean> items) {
        this.items = items;
    }
}
