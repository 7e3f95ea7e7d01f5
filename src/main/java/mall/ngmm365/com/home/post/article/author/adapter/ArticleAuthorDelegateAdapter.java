/*
 * Binds one author row (name, intro, talent tag, follow button, avatar) from a PostDetailBean into
 * a single-item vlayout section. The host calls setPostDetail, then RecyclerView calls
 * onCreateViewHolder and onBindViewHolder. The author listener is handed to each holder when it is
 * created, and the refresh listener is pushed into the holder on every bind.
 */
package mall.ngmm365.com.home.post.article.author.adapter;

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
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import mall.ngmm365.com.home.post.article.author.view.ArticleAuthorViewHolder;

import callback.AuthorListener;
import app.callback9.RefreshListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * Always reports exactly one item, so every bind reads the same postDetail.
 */
public class ArticleAuthorDelegateAdapter extends DelegateAdapter.Adapter<ArticleAuthorViewHolder> {

    public final Context context;
    //作者信息
    public PostDetailBean postDetail;
    public final RequestOptions requestOptions;
    public final AuthorListener authorListener;
    public final RefreshListener actionListener;

    /**
     * Default Glide request options are built once here and reused for every avatar load.
     */
    public ArticleAuthorDelegateAdapter(Context context,AuthorListener authorListener,RefreshListener actionListener){
        this.context = context;
        this.authorListener = authorListener;
        this.actionListener = actionListener;
        requestOptions = ImageOptions.getDefaultOptions(context);
    }

    public final LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public RefreshListener getActionListener(){
        return actionListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ArticleAuthorViewHolder holder, final int position) {

        //绑定数据
        //所有子页面都使用同一个监听回调
        ArticleAuthorViewHolder item = holder;
        // The holder calls this listener when its follow button changes, so it must be set on each
        // bind before any follow event can fire.
        item.setActionListener(getActionListener());

        // postDetail is dereferenced without a check, so setPostDetail must be called before the
        // row is bound.
        long authorId = postDetail.getAuthorId();

        // The follow button is hidden when AppUtils.isNicobox is true and shown otherwise.
        boolean isEd = AppUtils.isNicobox(context);//盒子版本不显示关注按钮
        item.setFollowVisible(!isEd);
        // A second rule can only hide the button, never show it. It applies when a user is logged
        // in and their id equals the author id, so the button is hidden even outside box mode.
        if(UserPrefs.isLogin(context) && (UserPrefs.getUserId(context) == authorId)){
            item.setFollowVisible(false);//当前登录人和内容信息中的作者是一个人
        }
        item.setFollowStatus(postDetail.getFollowStatus());

        String authorName = postDetail.getAuthorName();
        String authorDesc = postDetail.getAuthorIntro();

        if(TextUtils.isEmpty(authorName)){
            item.setAuthorName(context.getResources().getString(R.string.home_default_user_name));
        } else {
            item.setAuthorName(authorName);
        }
        if(TextUtils.isEmpty(authorDesc)){
            // The description view is hidden, but the default text is still set so the view never
            // keeps the previous text.
            item.setAuthorDescVisible(false);
            item.setAuthorDesc(context.getResources().getString(R.string.home_default_user_desc));
        } else {
            item.setAuthorDescVisible(true);
            item.setAuthorDesc(authorDesc);
        }

        // getTalent may be null; the holder treats null the same as false.
        item.setTalentVisible(postDetail.getTalent());

        //头像
        String authorAvatar = postDetail.getAuthorAvatar();
        // Stops before the Glide call when the context is already destroyed; the text fields above
        // are still applied.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader.with(context)
                .load(authorAvatar)
                .apply(requestOptions)
                .into(item.getAuthorHead());

    }

    @NonNull
    @Override
    public ArticleAuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_item_article_author, parent, false);
        return new ArticleAuthorViewHolder(itemView,authorListener);
    }

    public void setPostDetail(PostDetailBean postDetail){
        this.postDetail = postDetail;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
