/*
 * Single-item vlayout section that renders a post's text as rich text with clickable topic, goods
 * and user items. On bind it reads the content and three lists from the stored post detail, has
 * PostTextSpanUtils build a spannable with one click callback per item kind, and gives the result
 * to the holder with a link movement method so the spans receive taps. Each callback routes to the
 * matching page using the stored context.
 */
package mall.dorrotor.com.home.post.article.body.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.ralvavan.niangaomama.R;

import app.trace.PostDetailTracker;

import java.util.List;

import mall.dorrotor.com.home.post.article.body.view.PostBodyViewHolder;

public class PostBodyDelegateAdapter extends DelegateAdapter.Adapter<PostBodyViewHolder> {

    public final Context context;

    /**
     * Must be set through setPostDetail before the first bind, since onBindViewHolder reads it
     * without a check; setting it does not by itself refresh an already bound row.
     */
    public PostDetailBean postDetail;

    public PostBodyDelegateAdapter(Context context) {
        this.context = context;
    }

    public void setPostDetail(PostDetailBean postDetail) {
        this.postDetail = postDetail;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public PostBodyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_post_body, parent, false);
        return new PostBodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostBodyViewHolder holder, int position) {
        // The content string and the three lists are passed together to the span builder; goods
        // are first converted with toPostGoodsItems into the item type the builder takes.
        String contentBakWithParentChildTopics = postDetail.getContentBakWithParentChildTopics();
        List<PostTopicItem> topicInfoList = postDetail.getTopicInfoList();
        List<PostUserItem> mentionList = postDetail.getMentionList();
        List<PostGoodsItem> goodsInfoList = PostTextSpanUtils.toPostGoodsItems(postDetail.getGoods());
        // The same color is passed for all three color arguments, and each lambda forwards the
        // tapped view and item to the private navigator for that kind.
        CharSequence richTxt = PostTextSpanUtils.buildSpannableFromIds(
                contentBakWithParentChildTopics,
                Color.parseColor("#00BBBB"),
                Color.parseColor("#00BBBB"),
                Color.parseColor("#00BBBB"),
                (v, bean) -> navigateToTopic(v, bean),
                (v, bean) -> navigateToGoods(v, bean),
                (v, bean) -> navigateToUser(v, bean),
                topicInfoList,
                goodsInfoList,
                mentionList
        );
        holder.setContent(richTxt);
        // Without LinkMovementMethod the TextView does not dispatch taps to clickable spans, so
        // none of the callbacks would fire.
        holder.setMovement(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return 1;
    }
    /**
     * 跳转到话题详情页
     */
    private void navigateToTopic(View v,PostTopicItem bean){
        long topicId = bean.getTopicId();
        TopicRouter.buildTopicDetailRoute(topicId)
                .navigation(context);
    }

    /**
     * 跳转到商品详情页
     */
    private void navigateToGoods(View v,PostGoodsItem bean){
        long goodsId = bean.getGoodsId();
        RouteHelper.buildGoodsPageFromPost(goodsId, true).navigation(context);
        // Navigation has already been requested here, so a tracking failure is caught and printed
        // and does not reach the click handler.
        try {
            PostDetailTracker.INSTANCE.trackPostRelatedGoods(postDetail.getTitle(), postDetail.getPostId(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到用户个人信息
     */
    private void navigateToUser(View v,PostUserItem bean){
        long userId = bean.getUserId();
        PersonRouter.personInfoRoute(userId).navigation(context);
    }
}
