/*
 * Drives a two-column staggered feed of posts with topic cards mixed in. It converts network beans
 * (PostItemBean, TopicPinBean) into display beans and wraps them in StaggerPostHolder and
 * MultiStaggerTopicComponent items. These items are fed to a MultiStaggerAdapter that getAdapter
 * creates lazily, and the update methods use the adapter field directly, so getAdapter has to run
 * first. The presenter is also the click listener for those items: it scrolls to posts, opens
 * author and topic pages, and sends likes through the model. Exceptions during list updates are
 * logged with NLog instead of propagating.
 */
package com.dorrotor.base_lib.common.staggered.core;

import android.annotation.SuppressLint;

import adapter.RecyclerItem;

import community.post.PostListener;
import community.post.StaggerPostHolder;

import topic.MultiStaggerTopicCallback;

import app.exposure2.Tracker;
import app.guest.GuestNavigator;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean;
import com.dorrotor.base_lib.common.staggered.topic.MultiStaggerTopicBean;
import com.dorrotor.base_lib.common.staggered.topic.MultiStaggerTopicComponent;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.bean.TopicPinUserBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;

import event.PostLikeNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiStaggerPresenter implements MultiStaggerTopicCallback, PostListener {

    public final MultiStaggerModel model;

    public final MultiStaggerView view;

    /**
     * Null until getAdapter creates it; the update methods read this field without creating it.
     */
    public MultiStaggerAdapter adapter;

    /**
     * Handed to every post holder built after it is set.
     */
    public int itemOffset = 0;

    /**
     * Width of one grid column in pixels, computed once in the constructor.
     */
    public final int itemWidth;

    public MultiStaggerPresenter(MultiStaggerView view,
                                 MultiStaggerModel model) {
        this.view = view;
        this.model = model;

        StaggeredGridLayoutHelper gridLayoutHelper = view.getGridLayoutHelper();

        int hGap = gridLayoutHelper.getHGap();
        int paddingH = gridLayoutHelper.getPaddingLeft() + gridLayoutHelper.getPaddingRight();
        // Screen width minus the column gap, the horizontal padding and a further 8, split between
        // two columns with integer division. For example, a 1080 display with hGap 20 and padding
        // 40 gives (1080-20-40-8)/2 = 506.
        itemWidth = (ScreenUtils.getDisplayWidth(view.getContext2()) - hGap - paddingH - 8)/ 2;
    }

    /**
     * Copies field by field, so postItemBean must be non-null. Light maps from isIsLight and the
     * cover picture from getImage.
     */
    public static MultiStaggerPostBean toPostBean(PostItemBean postItemBean) {
        MultiStaggerPostBean multiStaggerPostBean = new MultiStaggerPostBean();

        multiStaggerPostBean.setPostId(postItemBean.getPostId());
        multiStaggerPostBean.setPostType(postItemBean.getPostType());
        multiStaggerPostBean.setAuthorId(postItemBean.getAuthorId());
        multiStaggerPostBean.setAuthorAvatar(postItemBean.getAuthorAvatar());
        multiStaggerPostBean.setAuthorName(postItemBean.getAuthorName());
        multiStaggerPostBean.setLight(postItemBean.isIsLight());
        multiStaggerPostBean.setLikeNum(postItemBean.getLikeNum());
        multiStaggerPostBean.setLike(postItemBean.isLike());
        multiStaggerPostBean.setPostCoverPic(postItemBean.getImage());
        multiStaggerPostBean.setPostIntroduction(postItemBean.getIntroduction());
        multiStaggerPostBean.setPostTitle(postItemBean.getTitle());
        multiStaggerPostBean.setTags(postItemBean.getTags());
        multiStaggerPostBean.setGoods(postItemBean.isGoods());
        multiStaggerPostBean.setRequestId(postItemBean.getRequestId());
        multiStaggerPostBean.setOpsRequestMisc(postItemBean.getOpsRequestMisc());
        return multiStaggerPostBean;
    }

    /**
     * Returns an empty list when CollectionUtils reports the input empty. Null entries are
     * skipped, so the result can be shorter than the input.
     */
    public static List<MultiStaggerPostBean> toPostBeans(List<PostItemBean> postItemBeans) {
        List<MultiStaggerPostBean> multiStaggerPostBeans =  new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(postItemBeans)) {
            return multiStaggerPostBeans;
        }

        for(PostItemBean postItemBean : postItemBeans) {
            if(null != postItemBean) {
                multiStaggerPostBeans.add(toPostBean(postItemBean));
            }
        }
        return multiStaggerPostBeans;
    }

    /**
     * The topic's row becomes its position, which updateAdapterNew treats as a 1-based slot in the
     * item list. Each pin user is copied into a new CommonStaggeredTopicUserBean in the same
     * order.
     */
    public static MultiStaggerTopicBean toTopicBean(TopicPinBean topicPinBean) {
        MultiStaggerTopicBean multiStaggerTopicBean = new MultiStaggerTopicBean();

        multiStaggerTopicBean.setPosition(topicPinBean.getRow());
        multiStaggerTopicBean.setPositionType(topicPinBean.getPositionType());
        multiStaggerTopicBean.setTopicId(topicPinBean.getTopicId());
        multiStaggerTopicBean.setTopicName(topicPinBean.getTopicName());
        multiStaggerTopicBean.setParticipateNum(topicPinBean.getParticipateNum());
        multiStaggerTopicBean.setUserId(topicPinBean.getUserId());
        multiStaggerTopicBean.setUserName(topicPinBean.getUserName());
        multiStaggerTopicBean.setUserAvatar(topicPinBean.getUserAvatar());

        List<TopicPinUserBean> topicPinUserBeans = topicPinBean.getUsers();

        ArrayList<MultiStaggerTopicBean.CommonStaggeredTopicUserBean> users = new ArrayList<>();

        for (int index = 0; index < CollectionUtils.sizeOf(topicPinUserBeans); index++) {
            MultiStaggerTopicBean.CommonStaggeredTopicUserBean userBean = new MultiStaggerTopicBean.CommonStaggeredTopicUserBean();

            TopicPinUserBean topicPinUserBean = topicPinUserBeans.get(index);

            userBean.setUserId(topicPinUserBean.getUserId());
            userBean.setUserAvatar(topicPinUserBean.getUserAvatar());
            userBean.setUserName(topicPinUserBean.getUserName());

            users.add(userBean);
        }

        multiStaggerTopicBean.setUsers(users);
        return multiStaggerTopicBean;
    }


    /**
     * Runs as the action that onLikeClick passes to GuestNavigator.
     */
    private void handleLike(MultiStaggerPostBean post) {
        toggleLike(post);
    }

    /**
     * Requests the opposite of the post's current like state. When liking, it first shows a random
     * praise message through showError and records a tracking event, before the request is sent.
     * On success it broadcasts newLike through PostLikeNotifier, not the value delivered to the
     * callback. The bean is not changed here; updateLikeState is what edits the flag and count.
     */
    public final void toggleLike(MultiStaggerPostBean post) {
        boolean newLike = !post.isLike();
        if (newLike) {
            view.showError(ToastUtils2.randomPraise());
            Tracker.EssayTracker.trackLikeEssayStaggered(post);
        }

        model.likePost(post.getAuthorId(), post.getPostId(), post.getPostType(), newLike, new MultiStaggerModel.LikeCallback() {
            @Override
            public void onLikeResult(boolean result) {
                PostLikeNotifier.notifyLikeChanged(post.getPostId(), newLike);
            }

            @Override
            public void doInFail(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * A null post is ignored; otherwise the view is asked to scroll to the post by its id.
     */
    @Override
    public void onPostClick(MultiStaggerPostBean post) {
        if (null == post) {
            return;
        }

        view.scrollToPost(post.getPostId());
    }

    /**
     * Opens the author's profile route with the view's context; post must be non-null.
     */
    @Override
    public void onAuthorClick(MultiStaggerPostBean post) {

        PersonRouter
                .personInfoRoute(post.getAuthorId())
                .navigation(view.getContext2());
    }

    /**
     * Hands handleLike to GuestNavigator.route as a lambda instead of liking directly, so the like
     * only happens if that route runs it.
     */
    @Override
    public void onLikeClick(MultiStaggerPostBean post) {
        GuestNavigator.INSTANCE.route(3, () -> handleLike(post), true, null);
    }

    /**
     * Ignores a null bean or a topic id of 0; otherwise navigates to the topic detail page.
     */
    @Override
    public void onTopicLoaded(MultiStaggerTopicBean topicBean) {
        if (null == topicBean) {
            return;
        }

        long topicId = topicBean.getTopicId();

        if (0 == topicId) {
            return;
        }

        TopicRouter
                .buildTopicDetailRoute(topicId)
                .navigation(view.getContext2());
    }

    /**
     * An empty input gives an empty list. Each entry is passed to toTopicBean, which reads its
     * fields, so entries must be non-null.
     */
    public final List<MultiStaggerTopicBean> toTopicBeans(List<TopicPinBean> topicPinBeans) {
        List<MultiStaggerTopicBean> topicPinBeanList = new ArrayList<>();

        if(CollectionUtils.isCollectionEmpty(topicPinBeans)) {
            return topicPinBeanList;
        }

        for(TopicPinBean topicPinBean : topicPinBeans) {
            topicPinBeanList.add(toTopicBean(topicPinBean));
        }

        return topicPinBeanList;
    }

    /**
     * Appends to the current list rather than replacing it (see appendPosts), with null entries
     * already removed by toPostBeans.
     */
    public void setPosts(List<PostItemBean> posts) {
        List<MultiStaggerPostBean> multiStaggerPostBeans = toPostBeans(posts);
        appendPosts(multiStaggerPostBeans);
    }

    /** The view's context. */
    @Override
    public android.content.Context getContext2() {
        return view.getContext2();
    }

    /**
     * Creates the adapter on first call from the view's context and grid helper, then returns the
     * same instance.
     */
    public MultiStaggerAdapter getAdapter() {
        if (null == adapter) {
            adapter = new MultiStaggerAdapter(view.getContext2(), view.getGridLayoutHelper());
        }

        return adapter;
    }

    /**
     * Replaces the whole list with posts only, with no topic cards.
     */
    public void setPostData(List<PostItemBean> postBeanArrayList) {
        List<MultiStaggerPostBean> multiStaggerPostBeans = toPostBeans(postBeanArrayList);

        updateAdapterNew(multiStaggerPostBeans, null);
    }

    public void setMixedData(List<PostItemBean> posts, List<TopicPinBean> topics) {
        updateAdapterNew(toPostBeans(posts), toTopicBeans(topics));
    }

    /**
     * Rebuilds the whole list: it adds post holders first, then inserts topic cards at their
     * 1-based positions, then replaces the adapter's items and refreshes everything. The topics
     * list passed in is modified in place by the removal step.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateAdapterNew(List<MultiStaggerPostBean> posts, List<MultiStaggerTopicBean> topics) {
        try {
            // 移除位置超出帖子列表范围的话题
            if (!CollectionUtils.isCollectionEmpty(topics)) {
                Iterator<MultiStaggerTopicBean> iterator = topics.iterator();
                while (iterator.hasNext()) {
                    // The bound is the raw post count plus one, taken before zero-id posts are
                    // skipped. For example, 4 posts keep topics at positions 1 to 5 and drop
                    // position 6.
                    if (iterator.next().getPosition() > CollectionUtils.sizeOf(posts)+1) {
                        iterator.remove();
                    }
                }
            }

            List<RecyclerItem> itemList = new ArrayList<>();
            if (!CollectionUtils.isCollectionEmpty(posts)) {
                // 添加帖子数据
                for (int index = 0; index < CollectionUtils.sizeOf(posts); index++) {
                    MultiStaggerPostBean post = posts.get(index);
                    // A post with id 0 gets no holder, which can leave itemList shorter than
                    // posts.
                    if(post.getPostId() == 0) {
                        continue;
                    }

                    // Each holder captures the current column width and itemOffset.
                    itemList.add(new StaggerPostHolder(view.getContext2(), post, this, itemWidth, itemOffset));
                }
            }


            // 添加话题数据
            if (!CollectionUtils.isCollectionEmpty(topics)) {
                for (int index = 0; index < CollectionUtils.sizeOf(topics); index++) {
                    MultiStaggerTopicBean topicBean = topics.get(index);
                    // Checked again against the built list, which grows with each inserted topic.
                    int topicRelativePosition = topicBean.getPosition();
                    //View位置需要前移一位
                    if (topicRelativePosition > 0 && topicRelativePosition <= itemList.size() + 1) {
                        // Topics are inserted in list order, so each insert shifts the indexes
                        // seen by later topics. Position 3 goes to index 2, after two posts;
                        // positions of 0 or below, or past the end, are dropped.
                        itemList.add(topicRelativePosition - 1, new MultiStaggerTopicComponent(view.getContext2(), topicBean, this));
                    }
                }
            }

            // Fails if getAdapter was never called: the exception is caught below and only logged,
            // and the list stays unchanged.
            adapter.setItems(itemList);
            // The list is rebuilt entirely, so everything is refreshed; this is why the lint
            // warning is suppressed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Adds one holder per post to the end of the current items. Unlike updateAdapterNew, it does
     * not skip posts with id 0.
     */
    public void appendPosts(List<MultiStaggerPostBean> posts) {
        try {
            if(CollectionUtils.isCollectionEmpty(posts)) {
                return;
            }

            // This is the adapter's own list and is changed in place; setItems then stores a copy
            // of it.
            List<RecyclerItem> allView = adapter.getItems();
            // Size before appending, used as the start of the inserted range.
            int oldCount = allView.size();

            for (MultiStaggerPostBean postBean : posts) {
                allView.add(new StaggerPostHolder(view.getContext2(), postBean, this, itemWidth, itemOffset));
            }

            adapter.setItems(allView);
            // The inserted count is read from the adapter after setItems, so it includes any
            // filler that setItems appended. For example, going from 10 items with 4 new posts
            // reports items 10 to 13 as inserted. Starting from an empty list with one post
            // reports 2 items, because of the filler.
            adapter.notifyItemRangeInserted(oldCount, adapter.getItemCount() - oldCount);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Finds the first post holder whose bean has postId, sets its like flag, and moves its like
     * count up or down by one. If no holder matches, nothing changes.
     */
    public void updateLikeState(long postId, boolean isLike) {
        try {
            List<RecyclerItem> allView = adapter.getItems();

            if (CollectionUtils.isCollectionEmpty(allView)) {
                return;
            }

            for (RecyclerItem recyclerItem : allView) {
                if (recyclerItem instanceof StaggerPostHolder) {
                    StaggerPostHolder holder = (StaggerPostHolder) recyclerItem;
                    MultiStaggerPostBean postBean = holder.getData();
                    if (null != postBean && postBean.getPostId() == postId) {
                        postBean.setLike(isLike);
                        if (isLike) {
                            postBean.setLikeNum(postBean.getLikeNum() + 1);
                        } else {
                            postBean.setLikeNum(postBean.getLikeNum() - 1);
                        }

                        // Refreshes every item instead of only the matched one; the break then
                        // stops the search.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Writes the new title, introduction and cover picture into every holder whose post has this
     * id. Only the last matching index is refreshed.
     */
    public void updatePostInfo(long postId, String titile, String introduction, String coverPic) {
        try {
            List<RecyclerItem> allView = adapter.getItems();

            if (CollectionUtils.isCollectionEmpty(allView)) {
                return;
            }

            // Stays -1 when no holder matches, so no refresh is sent.
            int updatePosition = -1;
            for(int index = 0; index < CollectionUtils.sizeOf(allView); index++) {
                RecyclerItem recyclerItem = allView.get(index);
                if (recyclerItem instanceof StaggerPostHolder) {
                    StaggerPostHolder holder = (StaggerPostHolder) recyclerItem;
                    MultiStaggerPostBean postBean = holder.getData();
                    if (null != postBean && postBean.getPostId() == postId) {
                        postBean.setPostTitle(titile);
                        postBean.setPostIntroduction(introduction);
                        postBean.setPostCoverPic(coverPic);
                        updatePosition = index;
                    }
                }
            }

            if (updatePosition != -1) {
                adapter.notifyItemChanged(updatePosition);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Only holders built after this call get the new offset; existing ones keep theirs.
     */
    public void setItemOffset(int offset) {
        this.itemOffset = offset;
    }

}
