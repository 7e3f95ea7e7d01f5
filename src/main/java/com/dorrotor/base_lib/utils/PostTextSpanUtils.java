/*
 * Converts post text between two forms. The stored form writes goods and mentioned users as "$"
 * plus goods id and "@" plus user id. The display form uses "$" plus title and "@" plus user name.
 * Display text is then rendered into clickable spans. Display and span building first run
 * normalizeSpaces, then decodeAllTags swaps ids for titles and names using the post's goods and
 * mention lists. applySpanPipeline then marks each "#topic", "$title" and "@name" match on one
 * SpannableString. toEditableText does the reverse replacement for storage. Topics are matched by
 * name only and are left unchanged by the encode and decode steps.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.dialog.CenteredDrawableSpan;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.widget.span.GoodsSpan;
import com.dorrotor.base_lib.widget.span.TopicSpan;
import com.dorrotor.base_lib.widget.span.UserSpan;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Post 文本中的 Span 渲染与 ID/标题映射工具
 */
public class PostTextSpanUtils {

    /**
     * 给内容应用商品 Span，渲染图标和点击事件
     */
    public static SpannableString applyGoodsSpans(String mContent, SpannableString spannableString, int linkColor, List<PostGoodsItem> goodsList, GoodsSpan.GoodsClickListener goodsClickListener) {
        // Delegates unchanged; applySpanPipeline reaches the goods scan through this method.
        return bindGoodsSpans(mContent, spannableString, linkColor, goodsList, goodsClickListener);
    }

    /**
     * 给内容应用商品 Span 列表
     */
    public static SpannableString bindGoodsSpans(String mContent, SpannableString spannableString, int linkColor, List<PostGoodsItem> goodsList, GoodsSpan.GoodsClickListener goodsClickListener) {
        // The search runs over mContent while spans are set on spannableString, so both must hold
        // the same characters. applySpanPipeline ensures this by building the SpannableString from
        // the same string.
        int contentLength = mContent.length();//评论文字的长度
        if (goodsList == null || goodsList.size() < 1) {
            return spannableString;
        }
        //渲染tag标签
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.getInstance().getApplicationContext(), R.drawable.base_add_goods_icon);
        int drawableSize = ScreenUtils.intDpToPxWithContext(BaseApplication.getInstance().getApplicationContext(), 15);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawableSize, drawableSize);
        }

        for (PostGoodsItem item : goodsList) {
            // Each occurrence of "$" plus the title is marked, not only the first.
            String targetText = "$" + item.getGoodsTilte();
            int startIndex = 0;
            while (startIndex != -1) {
                // Each search resumes after the previous match, so matches never overlap. In "buy
                // $Tea and $Tea" with title "Tea", the spans cover 4 to 8 and 13 to 17; the search
                // from 17 then returns -1 and the loop ends.
                startIndex = mContent.indexOf(targetText, startIndex);
                int endIndex = startIndex + targetText.length();
                if (startIndex != -1) {
                    // 越界时结束查找
                    int nextIndex = -1;
                    if (endIndex <= contentLength) {
                        // endIndex is always greater than startIndex here, because the target
                        // holds at least the "$", so the scan advances. If the length check fails,
                        // nextIndex stays -1 and the loop stops.
                        nextIndex = endIndex > startIndex ? endIndex : startIndex;
                        // The icon span covers only the "$" character, while the GoodsSpan below
                        // covers the whole "$title" for color and clicks.
                        spannableString.setSpan(new CenteredDrawableSpan(drawable), startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        GoodsSpan goodsSpan = new GoodsSpan(linkColor);
                        goodsSpan.setGoods(item);
                        goodsSpan.setClickListener(goodsClickListener);
                        spannableString.setSpan(goodsSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = nextIndex;
                }
            }
        }
        return spannableString;
    }

    /**
     * 给内容应用话题 Span，设置点击事件
     */
    public static SpannableString applyTopicSpans(String mContent, SpannableString spannableString, int linkColor, List<PostTopicItem> topicList, TopicSpan.TopicClickListener topicClickListener) {
        return bindTopicSpans(mContent, spannableString, linkColor, topicList, topicClickListener);
    }

    /**
     * 给内容应用话题 Span 列表
     */
    public static SpannableString bindTopicSpans(String mContent, SpannableString spannableString, int linkColor, List<PostTopicItem> topicList, TopicSpan.TopicClickListener topicClickListener) {
        int contentLength = mContent.length();//评论文字的长度
        if (topicList == null || topicList.size() < 1) {
            return spannableString;
        }

        for (PostTopicItem item : topicList) {
            // Same non-overlapping scan as bindGoodsSpans, using "#" plus the topic name and no
            // icon.
            String targetText = "#" + item.getTopicName();
            int startIndex = 0;
            while (startIndex != -1) {
                startIndex = mContent.indexOf(targetText, startIndex);
                int endIndex = startIndex + targetText.length();
                if (startIndex != -1) {
                    // 越界时结束查找
                    int nextIndex = -1;
                    if (endIndex <= contentLength) {
                        nextIndex = endIndex > startIndex ? endIndex : startIndex;
                        TopicSpan goodsSpan = new TopicSpan(linkColor);
                        goodsSpan.setTopic(item);
                        goodsSpan.setClickListener(topicClickListener);
                        spannableString.setSpan(goodsSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = nextIndex;
                }
            }
        }
        return spannableString;
    }

    /**
     * 应用@用户Span
     */
    public static SpannableString applyUserSpans(String content, SpannableString spannable,
                                                 int linkColor, List<PostUserItem> mentionList,
                                                 UserSpan.UserClickListener clickListener) {
        return bindUserSpans(content, spannable, linkColor, mentionList, clickListener);
    }

    /**
     * 应用@用户Span
     */
    public static SpannableString bindUserSpans(String content, SpannableString spannable,
                                             int linkColor, List<PostUserItem> mentionList,
                                             UserSpan.UserClickListener clickListener) {
        int contentLength = content.length();

        if (mentionList == null || mentionList.size() < 1) {
            return spannable;
        }

        for (PostUserItem item : mentionList) {
            // Same scan again, using "@" plus the user name.
            String targetText = "@" + item.getUserName();
            int startIndex = 0;
            while (startIndex != -1) {
                startIndex = content.indexOf(targetText, startIndex);
                int endIndex = startIndex + targetText.length();
                if (startIndex != -1) {
                    // 越界时结束查找
                    int nextIndex = -1;
                    if (endIndex <= contentLength) {
                        nextIndex = endIndex > startIndex ? endIndex : startIndex;
                        UserSpan userSpan = new UserSpan(linkColor);
                        userSpan.setUser(item);
                        userSpan.setClickListener(clickListener);
                        spannable.setSpan(userSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = nextIndex;
                }
            }
        }

        return spannable;
    }


    /**
     * 将标签关联商品列表转换为商品列表
     *
     * @param mGoodsList 标签关联商品列表
     * @return 商品列表
     */
    public static List<PostGoodsItem> toPostGoodsItems(List<DalriZoRelatedGoods> mGoodsList) {
        // A new list is returned even for null or empty input, and null entries are skipped.
        List<PostGoodsItem> goodsItems = new ArrayList<>();
        if (mGoodsList != null && mGoodsList.size() > 0) {
            for (DalriZoRelatedGoods item : mGoodsList) {
                if (item != null) {
                    PostGoodsItem postGoodsItem = new PostGoodsItem();
                    // Only the id and the title are copied into each PostGoodsItem.
                    postGoodsItem.setGoodsId(item.getGoodsId());
                    postGoodsItem.setGoodsTilte(item.getGoodsTilte());
                    goodsItems.add(postGoodsItem);
                }
            }
        }
        return goodsItems;
    }

    /**
     * 将内容转换为可显示的文本
     *
     * @param content 内容文本
     * @param mGoodsList 商品列表
     * @param mentionList 用户列表（@内容）
     * @return 可显示的文本
     */
    public static String toDisplayText(String content,
                                    List<PostGoodsItem> mGoodsList,
                                    List<PostUserItem> mentionList) {
        // Spaces are normalized before decoding, so the replacements and the later span matches
        // both see plain spaces.
        String displayText = normalizeSpaces(content);
        return decodeAllTags(displayText, mGoodsList, mentionList);
    }

    /**
     * 获取动态详情对象展示内容
     *
     * @param mPostDetailBean 动态详情对象
     * @return 可显示的文本
     */
    public static String getDisplayContent(PostDetailBean mPostDetailBean) {
        if(mPostDetailBean == null) {
            return "";
        }
        String content = mPostDetailBean.getContentBakWithParentChildTopics();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Goods arrive as DalriZoRelatedGoods and are converted first, because the decode step
        // takes PostGoodsItem.
        return toDisplayText(content, toPostGoodsItems(mPostDetailBean.getGoods()), mPostDetailBean.getMentionList());
    }

    /**
     * 将文本转换为存储格式
     *
     * @param content 内容文本
     * @param mGoodsList 商品列表
     * @param mentionList 用户列表（@内容）
     * @return 存储格式的文本
     */
    public static String toEditableText(String content,
                                    List<PostGoodsItem> mGoodsList,
                                    List<PostUserItem> mentionList) {
        String editableText = normalizeSpaces(content);
        // Reverse of toDisplayText: goods titles become ids first, then user names become ids.
        return encodeAllTags(editableText, mGoodsList, mentionList);
    }

    /**
     * 生成可渲染的 Spannable
     *
     * @param content 内容文本
     * @param linkColor 话题链接颜色
     * @param themColor 商品链接颜色
     * @param userLinkColor 用户链接颜色
     * @param topicClickListener 话题点击事件
     * @param goodsClickListener 商品点击事件
     * @param userClickListener 用户点击事件
     * @param topicList 话题列表
     * @param goodsList 商品列表
     * @param mentionList 用户列表
     * @return 可渲染的 Spannable
     */
    public static Spannable buildSpannableContent(String content,
                                               int linkColor,
                                               int themColor,
                                               int userLinkColor,
                                               TopicSpan.TopicClickListener topicClickListener,
                                               GoodsSpan.GoodsClickListener goodsClickListener,
                                               UserSpan.UserClickListener userClickListener,
                                               List<PostTopicItem> topicList,
                                               List<PostGoodsItem> goodsList,
                                               List<PostUserItem> mentionList) {
        // Expects text that already shows titles and names. Stored text with ids should go through
        // buildSpannableFromIds, which decodes first.
        String displayText = normalizeSpaces(content);
        return applySpanPipeline(displayText, linkColor, themColor, userLinkColor, topicClickListener, goodsClickListener, userClickListener, topicList, goodsList, mentionList);
    }

    /**
     * 应用Span处理流水线
     *
     * @param content 内容文本
     * @param linkColor 话题链接颜色
     * @param themColor 商品链接颜色
     * @param userLinkColor 用户链接颜色
     * @param topicClickListener 话题点击事件
     * @param goodsClickListener 商品点击事件
     * @param userClickListener 用户点击事件
     * @param topicList 话题列表
     * @param goodsList 商品列表
     * @param mentionList 用户列表
     * @return 可渲染的 Spannable
     */
    public static Spannable applySpanPipeline(String content,
                                           int linkColor,
                                           int themColor,
                                           int userLinkColor,
                                           TopicSpan.TopicClickListener topicClickListener,
                                           GoodsSpan.GoodsClickListener goodsClickListener,
                                           UserSpan.UserClickListener userClickListener,
                                           List<PostTopicItem> topicList,
                                           List<PostGoodsItem> goodsList,
                                           List<PostUserItem> mentionList) {
        SpannableString spannableString = new SpannableString(content);
        // When all three lists are null or empty, the plain text comes back with no spans.
        if (!hasAnyMention(topicList, goodsList, mentionList)) {
            return spannableString;
        }
        // Topic, goods and user spans are applied in this order to the same SpannableString. Each
        // pass searches the unchanged content string, so no pass shifts another's indices.
        spannableString = applyTopicSpans(content, spannableString, linkColor, topicList, topicClickListener);
        spannableString = applyGoodsSpans(content, spannableString, themColor, goodsList, goodsClickListener);
        spannableString = applyUserSpans(content, spannableString, userLinkColor, mentionList, userClickListener);
        return spannableString;
    }

    /**
     * 从存储格式构建 Spannable
     *
     * @param content 内容文本
     * @param linkColor 话题链接颜色
     * @param themColor 商品链接颜色
     * @param userLinkColor 用户链接颜色
     * @param topicClickListener 话题点击事件
     * @param goodsClickListener 商品点击事件
     * @param userClickListener 用户点击事件
     * @param topicList 话题列表
     * @param goodsList 商品列表
     * @param mentionList 用户列表
     * @return 可渲染的 Spannable
     */
    public static Spannable buildSpannableFromIds(String content,
                                                  int linkColor,
                                                  int themColor,
                                                  int userLinkColor,
                                                  TopicSpan.TopicClickListener topicClickListener,
                                                  GoodsSpan.GoodsClickListener goodsClickListener,
                                                  UserSpan.UserClickListener userClickListener,
                                                  List<PostTopicItem> topicList,
                                                  List<PostGoodsItem> goodsList,
                                                  List<PostUserItem> mentionList) {
        String displayText = normalizeSpaces(content);
        // Decoding must come before the pipeline, because the span passes look for titles and
        // names, not ids. With goods id 42 titled "Tea", "$42" becomes "$Tea" and then gets its
        // icon and GoodsSpan.
        displayText = decodeAllTags(displayText, goodsList, mentionList);
        return applySpanPipeline(displayText, linkColor, themColor, userLinkColor, topicClickListener, goodsClickListener, userClickListener, topicList, goodsList, mentionList);
    }

    /**
     * 快速判断是否存在可 Span 化的 mention
     *
     * @param topicList 话题列表
     * @param goodsList 商品列表
     * @param mentionList 用户列表
     * @return 是否存在可 Span 化的 mention
     */
    public static boolean hasAnyMention(List<PostTopicItem> topicList,
                                        List<PostGoodsItem> goodsList,
                                        List<PostUserItem> mentionList) {
        // One non-empty list is enough to run the span pipeline.
        return (topicList != null && topicList.size() > 0)
                || (goodsList != null && goodsList.size() > 0)
                || (mentionList != null && mentionList.size() > 0);
    }


    /**
     * 统一规范空格，避免 &nbsp; 等占位符影响显示
     */
    public static String normalizeSpaces(String content) {
        String text = TextUtils.isEmpty(content) ? "" : content;
        // Html.fromHtml turns &nbsp; into a non-breaking space character. Swapping it for a plain
        // space lets titles and names typed with normal spaces match. Null content becomes "".
        String space = Html.fromHtml("<font>&nbsp;</font>").toString();
        return text.replace(space, " ");
    }





    /**
     * 仅将商品完整ID替换为标题
     */
    public static String replaceGoodsIdsWithTitles(String result, List<PostGoodsItem> mGoodsList) {
        if (mGoodsList == null || mGoodsList.size() < 1){
            return result;
        }
        String strResultReplaced = result;
        for (PostGoodsItem item : mGoodsList) {
            // String.replace swaps every literal occurrence. Items are applied in list order, each
            // on the result of the one before.
            strResultReplaced = strResultReplaced.replace("$" + item.getGoodsId(), "$" + item.getGoodsTilte());
        }
        return strResultReplaced;
    }

    /**
     * 将商品标题替换为"空格+$+完整ID"
     */
    public static String encodeGoodsTags(String strGoodsId, List<PostGoodsItem> mGoodsList) {
        return replaceGoodsTitlesWithIds(strGoodsId, mGoodsList);
    }

    /**
     * 仅将商品标题（$标题）替换为"空格+$+完整ID"
     */
    public static String replaceGoodsTitlesWithIds(String result, List<PostGoodsItem> mGoodsList) {
        if (mGoodsList == null || mGoodsList.size() < 1){
            return result;
        }
        String strResultReplaced = result;
        for (PostGoodsItem item : mGoodsList) {
            // Unlike the decode direction, each match gains a leading space: with id 42 and title
            // "Tea", "buy$Tea" becomes "buy $42".
            strResultReplaced = strResultReplaced.replace("$" + item.getGoodsTilte(), " $" + item.getGoodsId());
        }
        return strResultReplaced;
    }

    public static String decodeGoodsTags(String result, List<PostGoodsItem> mGoodsList) {
        return replaceGoodsIdsWithTitles(result, mGoodsList);
    }



    /**
     * 同时将商品ID、用户ID替换为商品标题和用户名
     */
    public static String decodeAllTags(String result, List<PostGoodsItem> mGoodsList, List<PostUserItem> mentionList) {
        // Goods are decoded before users, so the user pass reads the goods pass's output.
        String tmp = decodeGoodsTags(result, mGoodsList);
        return decodeUserTags(tmp, mentionList);
    }

    /**
     * 同时将商品标题、用户名替换为ID.
     */
    public static String encodeAllTags(String strGoodsId, List<PostGoodsItem> mGoodsList, List<PostUserItem> mentionList) {
        // Same order as decodeAllTags: goods first, then users.
        String tmp = encodeGoodsTags(strGoodsId, mGoodsList);
        return encodeUserTags(tmp, mentionList);
    }




    /**
     * 仅将用户ID（@完整ID）替换为用户名
     */
    public static String replaceUserIdsWithNames(String result, List<PostUserItem> mUserList) {
        if (mUserList == null || mUserList.size() < 1){
            return result;
        }
        String strResultReplaced = result;
        for (PostUserItem item : mUserList) {
            // Every "@" plus the id becomes "@" plus the name: with id 7 and name "tea_fan", "hi
            // @7" becomes "hi @tea_fan".
            strResultReplaced = strResultReplaced.replace("@" + item.getUserId(), "@" + item.getUserName());
        }
        return strResultReplaced;
    }



    public static String decodeUserTags(String result, List<PostUserItem> mGoodsList) {
        return replaceUserIdsWithNames(result, mGoodsList);
    }


    /**
     * 将"@+用户名"替换为"@+用户ID"
     */
    public static String encodeUserTags(String strGoodsId, List<PostUserItem> mGoodsList) {
        return replaceUserNamesWithIds(strGoodsId, mGoodsList);
    }

    /**
     * 仅将@用户名替换为@用户ID
     */
    public static String replaceUserNamesWithIds(String result, List<PostUserItem> mUserList) {
        if (mUserList == null || mUserList.size() < 1){
            return result;
        }
        String strResultReplaced = result;
        for (PostUserItem item : mUserList) {
            // Inverse of replaceUserIdsWithNames. No space is inserted here, so "hi @tea_fan"
            // becomes "hi @7".
            strResultReplaced = strResultReplaced.replace("@" + item.getUserName(), "@" + item.getUserId());
        }
        return strResultReplaced;
    }

}
