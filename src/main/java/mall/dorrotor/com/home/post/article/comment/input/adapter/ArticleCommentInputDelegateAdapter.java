/*
 * Supplies one comment-input row for a vlayout list, showing the avatar and talent tag from the
 * UserInfo set through setUserInfo. The Action2 listener is passed into each created holder, which
 * runs it when the input area is tapped.
 */
package mall.dorrotor.com.home.post.article.comment.input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.ralvavan.niangaomama.R;

import app.action.Action2;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import mall.dorrotor.com.home.post.article.comment.input.view.ArticleCommentInputViewHolder;

public class ArticleCommentInputDelegateAdapter extends DelegateAdapter.Adapter<ArticleCommentInputViewHolder> {

    public final Context context;
    /**
     * Starts as an empty UserInfo, so binding before setUserInfo is called still has an object to
     * read.
     */
    public UserInfo userInfo = new UserInfo();
    public final Action2 listener;
    public final RequestOptions requestOptions;

    public ArticleCommentInputDelegateAdapter(Context context, Action2 listener) {
        this.context = context;
        this.listener = listener;
        requestOptions = ImageOptions.create(context);
    }

    /**
     * Returns a new linear helper on each call.
     */
    public final LayoutHelper newLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return newLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever userInfo holds.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCommentInputViewHolder holder, int position) {
        // The avatar load is skipped when the context is reported destroyed, but the talent tag is
        // still set.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(userInfo.getUserAvatar())
                    .apply(requestOptions)
                    .into(holder.getAuthorHead());
        }
        holder.setTalentVisible(userInfo.isTalent());
    }

    @NonNull
    @Override
    public ArticleCommentInputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View ivView = LayoutInflater.from(context).inflate(R.layout.home_item_article_comment_input, parent, false);
        return new ArticleCommentInputViewHolder(ivView, listener);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
