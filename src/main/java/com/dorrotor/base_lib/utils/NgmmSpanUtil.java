/*
 * Converts post text between an id form ("$goodsId", "@userId") and a display form ("$title",
 * "@name"), and builds a SpannableString in which each "#topic", "$title" and "@name" found in the
 * display text gets a clickable coloured span holding its bean and listener. Every public entry
 * point first replaces the HTML non-breaking space with a normal space. The id-based span builder
 * then maps ids to names before spans are placed. Spans are placed for topics, then goods, then
 * users, all indexing into that same normalized string. Matching is plain substring search, so an
 * entry is only found when its prefixed text appears verbatim.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.widget.NgmmImageSpan;
import com.dorrotor.base_lib.widget.span.GoodsClickSpan;
import com.dorrotor.base_lib.widget.span.TopicClickSpan;
import com.dorrotor.base_lib.widget.span.UserClickSpan;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NgmmSpanUtil {
    /**
     * 空格
     */
    public static final String SPACE_CODE_32 = " ";
    /**
     * 公共后缀
     */
    private static final String COMMON_POSTFIX = SPACE_CODE_32;
    /**
     * 话题：前缀（可以给前端使用）
     */
    public static final String TOPIC_PREFIX = " #";
    /**
     * The "#" form with no leading space is what the span search matches. TOPIC_PREFIX carries a
     * leading space instead.
     */
    public static final String TOPIC_PREFIX_SYSTEM = "#";
    /**
     * 商品：前缀（可以给前端使用）
     */
    public static final String GOODS_PREFIX = " $";
    /**
     * "$" with no space is the marker in both the id form and the display form. GOODS_PREFIX with
     * a leading space is written only when converting names back to ids.
     */
    public static final String GOODS_PREFIX_SYSTEM = "$";
    /**
     * 用户：前缀
     */
    public static final String USER_PREFIX_SYSTEM = "@";
    /**
     * 用户：后缀
     */
    public static final String USER_POSTFIX = SPACE_CODE_32;

    /**
     * For text that stores goods and users as ids. For example, with goods id 100 titled 拉拉裤,
     * "$100 hi" becomes "$拉拉裤 hi" before the goods span covers "$拉拉裤".
     */
    public static Spannable getNgmmaMultiTextSpanById(String curString,
                                                      int topicColor,
                                                      int goodsColor,
                                                      int userColor,
                                                      TopicClickSpan.TopicClickSpanListener topicClickSpanListener,
                                                      GoodsClickSpan.GoodsClickSpanListener goodsClickSpanListener,
                                                      UserClickSpan.UserClickSpanListener userClickSpanListener,
                                                      List<PostTopicItem> topicList,
                                                      List<PostGoodsItem> goodsList,
                                                      List<PostUserItem> userList) {
        //适配&nbsp;
        curString = obtainFormatString(curString);
        //ID-->Name
        curString = parseIdToName(curString, goodsList, userList);
        return getNgmmMultiTextSpanByNameWithFormatString(curString, topicColor, goodsColor, userColor, topicClickSpanListener, goodsClickSpanListener, userClickSpanListener, topicList, goodsList, userList);
    }

    /**
     * For text already in display form: only the space normalization runs before spans are
     * applied.
     */
    public static Spannable getNgmmMultiTextSpanByName(String curString,
                                                       int topicColor,
                                                       int goodsColor,
                                                       int userColor,
                                                       TopicClickSpan.TopicClickSpanListener topicClickSpanListener,
                                                       GoodsClickSpan.GoodsClickSpanListener goodsClickSpanListener,
                                                       UserClickSpan.UserClickSpanListener userClickSpanListener,
                                                       List<PostTopicItem> topicList,
                                                       List<PostGoodsItem> goodsList,
                                                       List<PostUserItem> userList) {
        //适配&nbsp;
        curString = obtainFormatString(curString);
        return getNgmmMultiTextSpanByNameWithFormatString(curString, topicColor, goodsColor, userColor, topicClickSpanListener, goodsClickSpanListener, userClickSpanListener, topicList, goodsList, userList);
    }

    /**
     * 包含格式化之后的字符串生产多重span颜色
     */
    private static Spannable getNgmmMultiTextSpanByNameWithFormatString(String curString,
                                                                        int topicColor,
                                                                        int goodsColor,
                                                                        int userColor,
                                                                        TopicClickSpan.TopicClickSpanListener topicClickSpanListener,
                                                                        GoodsClickSpan.GoodsClickSpanListener goodsClickSpanListener,
                                                                        UserClickSpan.UserClickSpanListener userClickSpanListener,
                                                                        List<PostTopicItem> topicList,
                                                                        List<PostGoodsItem> goodsList,
                                                                        List<PostUserItem> userList) {
        // All three apply steps receive this same string and SpannableString, so span offsets stay
        // valid across them.
        SpannableString ss = new SpannableString(curString);

        // When all three lists are null or empty, the text comes back with no spans at all.
        if (!needApplySpanStyle(topicList, goodsList, userList)) {
            return ss;
        }

        // Each pass searches independently, so a range can carry spans from more than one pass (or
        // item) where texts overlap.
        ss = applyTopicSpan(curString, ss, topicColor, topicList, topicClickSpanListener);
        ss = applyGoodsSpan(curString, ss, goodsColor, goodsList, goodsClickSpanListener);
        ss = applyUserSpan(curString, ss, userColor, userList, userClickSpanListener);

        return ss;
    }

    private static String obtainFormatString(String content) {
        // Null or empty input becomes "", so the methods built on this one never see null text.
        content = TextUtils.isEmpty(content) ? "" : content;
        // Html turns &nbsp; into the no-break space character. String.replace uses that Spanned's
        // text, swapping every occurrence for a plain space.
        Spanned spanned = Html.fromHtml("<font>&nbsp;</font>");
        return content.replace(spanned, " ");
    }

    private static String parseIdToName(String curString, List<PostGoodsItem> goodsList, List<PostUserItem> userList) {
        // Goods are replaced before users, and the user pass works on the already converted
        // string.
        String afterBean = parseGoodsIdToName(curString, goodsList);

        return parseUserIdToName(afterBean, userList);
    }

    /**
     * Reverse of parseIdToName: goods names first, then user names.
     */
    private static String parseNameToId(String curString, List<PostGoodsItem> goodsList, List<PostUserItem> userList) {
        String afterBean = parseGoodNameToId(curString, goodsList);

        return parseUserNameToId(afterBean, userList);
    }

    private static String parseGoodsIdToName(String curString, List<PostGoodsItem> goodsList) {
        return parseGoodIdToNameBySystem(curString, goodsList);
    }

    private static String parseGoodIdToNameBySystem(String curString, List<PostGoodsItem> goodsList) {
        if (null != goodsList && goodsList.size() >= 1) {
            // Sorting a copy leaves the caller's list order unchanged.
            List<PostGoodsItem> sortedGoods = new ArrayList<>(goodsList);
            Collections.sort(sortedGoods, new Comparator<PostGoodsItem>() {
                @Override
                public int compare(PostGoodsItem a, PostGoodsItem b) {
                    // Longer ids go first. With ids 100 and 1000, "$1000" is replaced as a whole
                    // before "$100" could turn it into its title followed by "0".
                    return String.valueOf(b.getGoodsId()).length() - String.valueOf(a.getGoodsId()).length();
                }
            });
            for (PostGoodsItem goods : sortedGoods) {
                String goodsNameBefore = GOODS_PREFIX_SYSTEM + goods.getGoodsId();
                String goodsNameLater = GOODS_PREFIX_SYSTEM + goods.getGoodsTilte();

                // Plain text replacement, applied longest id first to every occurrence.
                curString = curString.replace(goodsNameBefore, goodsNameLater);
            }
        }

        return curString;
    }

    private static String parseGoodNameToId(String curString, List<PostGoodsItem> goodsList) {
        return parseGoodNameToIdBySystem(curString, goodsList);
    }

    private static String parseGoodNameToIdBySystem(String curString, List<PostGoodsItem> goodsList) {
        if (null != goodsList && goodsList.size() >= 1) {
            // Titles are replaced in list order with no length sort, so the result can depend on
            // the order of the list.
            for (PostGoodsItem goods : goodsList) {
                String goodsNameBefore = GOODS_PREFIX_SYSTEM + goods.getGoodsTilte();
                // GOODS_PREFIX adds a leading space. For example, "$拉拉裤" with id 100 becomes "
                // $100", while users keep a bare "@".
                String goodsNameLater = GOODS_PREFIX + goods.getGoodsId();

                curString = curString.replace(goodsNameBefore, goodsNameLater);
            }
        }

        return curString;
    }

    private static String parseUserIdToName(String curString, List<PostUserItem> userList) {
        return parseUserIdToNameBySystem(curString, userList);
    }

    private static String parseUserIdToNameBySystem(String curString, List<PostUserItem> userList) {
        if (null != userList && userList.size() >= 1) {
            // Same longest-id-first rule as for goods, so "@12" cannot consume the start of
            // "@123".
            List<PostUserItem> sortedUsers = new ArrayList<>(userList);
            Collections.sort(sortedUsers, new Comparator<PostUserItem>() {
                @Override
                public int compare(PostUserItem a, PostUserItem b) {
                    return String.valueOf(b.getUserId()).length() - String.valueOf(a.getUserId()).length();
                }
            });
            for (PostUserItem user : sortedUsers) {
                String userNameBefore = USER_PREFIX_SYSTEM + user.getUserId();
                String userNameLater = USER_PREFIX_SYSTEM + user.getUserName();

                curString = curString.replace(userNameBefore, userNameLater);
            }
        }

        return curString;
    }

    private static String parseUserNameToId(String curString, List<PostUserItem> userList) {
        return parseUserNameToIdBySystem(curString, userList);
    }

    private static String parseUserNameToIdBySystem(String curString, List<PostUserItem> userList) {
        if (null != userList && userList.size() >= 1) {
            for (PostUserItem user : userList) {
                String goodsNameBefore = USER_PREFIX_SYSTEM + user.getUserName();
                String goodsNameLater = USER_PREFIX_SYSTEM + user.getUserId();

                curString = curString.replace(goodsNameBefore, goodsNameLater);
            }
        }

        return curString;
    }

    private static boolean needApplySpanStyle(List<PostTopicItem> topicList,
                                              List<PostGoodsItem> goodsList,
                                              List<PostUserItem> userList) {
        // True as soon as any one of the three lists has an entry.
        return (null != topicList && topicList.size() > 0)
                || (null != goodsList && goodsList.size() > 0)
                || (null != userList && userList.size() > 0);
    }

    private static SpannableString applyTopicSpan(String curString,
                                                  SpannableString ss,
                                                  int topicColor,
                                                  List<PostTopicItem> topicList,
                                                  TopicClickSpan.TopicClickSpanListener topicClickSpanListener) {
        return applyTopicSpanBySystemStyle(curString, ss, topicColor, topicList, topicClickSpanListener);
    }

    private static SpannableString applyTopicSpanBySystemStyle(String curString,
                                                               SpannableString ss,
                                                               int topicColor,
                                                               List<PostTopicItem> topicList,
                                                               TopicClickSpan.TopicClickSpanListener topicClickSpanListener) {
        //最大标记文字长度
        int maxIndexReal = curString.length();
        //话题应用Span
        if (null != topicList && topicList.size() >= 1) {
            for (PostTopicItem topic : topicList) {
                // Topics are matched by name only; no id conversion happens for them.
                String topicName = TOPIC_PREFIX_SYSTEM + topic.getTopicName();
                int index = 0;
                // indexOf resumes after the previous match, so every non-overlapping occurrence
                // gets its own span. For example, "#a x #a" with topic "a" gives spans [0,2) and
                // [5,7). A match from indexOf always ends within the string, and the name is at
                // least one character, so the index always moves forward and the loop ends on -1.
                while (index != -1) {
                    int indexBegin = curString.indexOf(topicName, index);
                    int indexEnd = indexBegin + topicName.length();
                    index = indexBegin;
                    if (index != -1) {

                        if (indexEnd <= maxIndexReal) {
                            //更新下次的查询位置
                            index = indexEnd > indexBegin ? indexEnd : indexBegin;
                            TopicClickSpan topicClickSpan = new TopicClickSpan(topicColor);
                            topicClickSpan.setTopicBean(topic);
                            topicClickSpan.setTopicClickSpanListener(topicClickSpanListener);
                            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside
                            // the span.
                            ss.setSpan(topicClickSpan, indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }
        }

        return ss;
    }

    private static SpannableString applyGoodsSpan(String curString,
                                                  SpannableString ss,
                                                  int goodsColor,
                                                  List<PostGoodsItem> goodsList,
                                                  GoodsClickSpan.GoodsClickSpanListener goodsClickSpanListener) {
        return applyGoodsSpanBySystemStyle(curString, ss, goodsColor, goodsList, goodsClickSpanListener);
    }


    private static SpannableString applyGoodsSpanBySystemStyle(String curString,
                                                               SpannableString ss,
                                                               int goodsColor,
                                                               List<PostGoodsItem> goodsList,
                                                               GoodsClickSpan.GoodsClickSpanListener goodsClickSpanListener) {
        //最大标记文字长度
        int maxIndexReal = curString.length();

        //商品Span
        if (null != goodsList && goodsList.size() >= 1) {
            // One drawable, sized to a 15 dp square, is shared by every goods icon placed in this
            // call.
            Drawable addGoodsDrawable = ContextCompat.getDrawable(BaseApplication.get().getApplicationContext(), R.drawable.base_add_goods_icon);
            int size = ScreenUtils.dp2px(BaseApplication.get().getApplicationContext(), 15);
            if (addGoodsDrawable != null) {
                addGoodsDrawable.setBounds(0, 0, size, size);
            }
            for (PostGoodsItem goods : goodsList) {

                // Goods are found by "$" plus title, so the text must already be in display form.
                String goodsName = GOODS_PREFIX_SYSTEM + goods.getGoodsTilte();
                int index = 0;
                while (index != -1) {
                    int indexBegin = curString.indexOf(goodsName, index);
                    int indexEnd = indexBegin + goodsName.length();
                    index = indexBegin;
                    if (index != -1) {

                        if (indexEnd <= maxIndexReal) {
                            //更新下次的查询位置
                            index = indexEnd > indexBegin ? indexEnd : indexBegin;
                            //商品$图标要设置ImageSpan
                            ss.setSpan(new NgmmImageSpan(addGoodsDrawable), indexBegin, indexBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The image span replaces only the "$" character with the icon. The
                            // click span covers the whole "$title", icon included, so tapping
                            // either reaches the listener.
                            GoodsClickSpan goodsClickSpan = new GoodsClickSpan(goodsColor);
                            goodsClickSpan.setGoodsBean(goods);
                            goodsClickSpan.setGoodsClickSpanListener(goodsClickSpanListener);
                            ss.setSpan(goodsClickSpan, indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }
        }

        return ss;
    }

    private static SpannableString applyUserSpan(String curString,
                                                 SpannableString ss,
                                                 int userColor,
                                                 List<PostUserItem> userList,
                                                 UserClickSpan.UserClickSpanListener userClickSpanListener) {
        return applyUserSpanBySystemStyle(curString, ss, userColor, userList, userClickSpanListener);
    }

    private static SpannableString applyUserSpanBySystemStyle(String curString,
                                                              SpannableString ss,
                                                              int userColor,
                                                              List<PostUserItem> userList,
                                                              UserClickSpan.UserClickSpanListener userClickSpanListener) {
        // Same search and advance rule as topics, keyed on "@" plus user name.
        int maxIndexReal = curString.length();

        if (null != userList && userList.size() >= 1) {
            for (PostUserItem user : userList) {
                String userName = USER_PREFIX_SYSTEM + user.getUserName();
                int index = 0;
                while (index != -1) {
                    int indexBegin = curString.indexOf(userName, index);
                    int indexEnd = indexBegin + userName.length();
                    index = indexBegin;
                    if (index != -1) {

                        if (indexEnd <= maxIndexReal) {
                            //更新下次的查询位置
                            index = indexEnd > indexBegin ? indexEnd : indexBegin;
                            UserClickSpan userClickSpan = new UserClickSpan(userColor);
                            userClickSpan.setPostUserBean(user);
                            userClickSpan.setUserClickSpanListener(userClickSpanListener);
                            ss.setSpan(userClickSpan, indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        return ss;
    }

    /**
     * 将ID格式的字符串转换为显示名称格式
     * 假设商品ID为100，商品Name为拉拉裤，则 $100 会被转换为 $拉拉裤
     */
    public static String formatStringFromIdToName(String curString, List<PostGoodsItem> goodsList, List<PostUserItem> userList) {
        //适配&nbsp;
        curString = obtainFormatString(curString);
        //ID-->Name
        curString = parseIdToName(curString, goodsList, userList);
        return curString;
    }

    /**
     * 格式化显示名称到接口要求的ID格式
     * 假设商品ID为100，商品Name为拉拉裤，则 $拉拉裤 会被转换为 $100
     */
    public static String formatStringFromNameToId(String curString, List<PostGoodsItem> goodsList, List<PostUserItem> userList) {
        //适配&nbsp;
        curString = obtainFormatString(curString);
        //Name-->ID
        curString = parseNameToId(curString, goodsList, userList);
        return curString;
    }

    /**
     * 格式化PostDetailBean对象到正确格式
     */
    public static String formatStringFromIdToNameByPostDetailBean(PostDetailBean postDetailBean) {
        // Both a null bean and empty content give "", never null.
        if (null == postDetailBean) {
            return "";
        }

        String curString = postDetailBean.getContentBakWithParentChildTopics();
        if (TextUtils.isEmpty(curString)) {
            return "";
        }

        // Goods come as DalriZoRelatedGoods and are converted to the item type the parsers
        // expect.
        List<PostGoodsItem> postGoodsItemList = changeGoodListBean(postDetailBean.getGoods());
        // The mention list is passed as is. A null list skips the user pass, because the parser
        // checks for null.
        List<PostUserItem> postUserItemList = postDetailBean.getMentionList();

        return formatStringFromIdToName(curString, postGoodsItemList, postUserItemList);
    }

    /**
     * Always returns a new list, never null. Null entries are skipped, and only id and title are
     * copied.
     */
    public static List<PostGoodsItem> changeGoodListBean(List<DalriZoRelatedGoods> goodsBeanList) {
        List<PostGoodsItem> postGoodsItemList = new ArrayList<>();
        if (null == goodsBeanList || goodsBeanList.size() <= 0) {
            return postGoodsItemList;
        }

        for (DalriZoRelatedGoods goodsBean : goodsBeanList) {
            if (null == goodsBean) {
                continue;
            }

            PostGoodsItem postGoodsItem = new PostGoodsItem();
            postGoodsItem.setGoodsId(goodsBean.getGoodsId());
            postGoodsItem.setGoodsTilte(goodsBean.getGoodsTilte());
            postGoodsItemList.add(postGoodsItem);
        }

        return postGoodsItemList;
    }

}
