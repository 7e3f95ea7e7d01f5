/*
 * Holds one entry of a feed stream as a plain mutable bean. An integer serverType says what kind
 * of entry it is, and a set of payload fields, one per content kind, carries that entry's data.
 * Nothing in the class ties serverType to the payload fields, so a reader picks the getter that
 * matches the type, and nothing clears or validates the others. Besides server data it carries
 * client-side state: a read flag with its key, and the selected position and offset for a search
 * stream list. Every accessor reads or writes its field directly, with no checks or copies.
 */
package com.dorrotor.base_lib.net.feedstream.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.feedstream.bean.baike.MicroFeedChildRearingBean;
import com.dorrotor.base_lib.net.feedstream.bean.banner.MicroFeedBannerBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.article.MicroFeedFuShiArticleBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe.MicroFeedFuShiRecipeBean;
import com.dorrotor.base_lib.net.feedstream.bean.nicosixty.MicroFeedNicoSixtyBean;
import com.dorrotor.base_lib.net.feedstream.bean.parentingwiki.MicroFeedParentingWikiBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.feedstream.bean.weekbook.MicroFeedWeekbookBean;

import java.util.List;

@Keep
public class FeedStreamItemBean {

    /**
     * The constants run without gaps from 1 to 8: the hex values 0x01 to 0x06 equal decimal 1 to
     * 6, then 7 and 8 follow in decimal. No constant has the value 0, which is what serverType
     * holds until it is set, so an unset item matches none of them.
     */
    public static final int SERVER_TYPE_BAIKE           = 0x01; // 百科
    public static final int SERVER_TYPE_FUSHI_ARTICLE   = 0x02; // 辅食-文章
    public static final int SERVER_TYPE_XUEYUAN         = 0x03; // 课程
    public static final int SERVER_TYPE_TINGSHU         = 0x04; // 音频：听胎教 以及 童谣儿歌
    /**
     * The parts this kind's comment lists line up with the cardTitle, cardExplain and resourceType
     * fields below.
     */
    public static final int SERVER_TYPE_CARD_RESOURCE   = 0x05; // 卡片内容：icon title explain resource_type
    public static final int SERVER_TYPE_FUSHI_RECIPE    = 0x06; // 辅食-食谱
    public static final int SERVER_TYPE_new_parenting_wiki = 7; // 育儿百科
    public static final int SERVER_TYPE_new_weekbook    = 8;    // 宝宝周记

    /**
     * Ordering key kept as a long; it starts at 0 and changes only through setSort.
     */
    private long sort;
    private int serverType;     // 资源类型
    private long id;            // 资源Id
    /**
     * The field is named isRead but the accessor pair is isRead() and setRead(), so under bean
     * naming the property is called read; anything that matches by field name sees isRead instead.
     */
    private boolean isRead;
    private String readStatusKey;


    private MicroFeedChildRearingBean childRearingLibrary;  // 百科
    private MicroFeedFuShiArticleBean article;              // 辅食文章
    private MicroFeedCourseBean course;                     // 学堂数据
    private MicroFeedNicoSixtyBean ngmmSixtyVideo;          // 六十秒
    /**
     * post and shortVideo are lists, unlike the single-object payloads; their getters hand back
     * the stored list itself, so changes a caller makes to it show up in this bean, and they
     * return null if nothing was set.
     */
    private List<MicroFeedPostBean> post;                   // 跟帖
    private List<MicroFeedShortVideoBean> shortVideo;       // 音频：听胎教、童谣儿歌
    private MicroFeedParentingWikiBean parentingWiki;       // 育儿百科
    private MicroFeedWeekbookBean weekBook;                 // 宝宝周记
    private MicroFeedFuShiRecipeBean recipe;                // 辅食食谱

    private String cardTitle;       // 学堂推荐卡片 - 标题
    private String cardExplain;     // 学堂推荐卡片 - 浏览文本
    /**
     * resourceType is separate from serverType: setting one leaves the other unchanged.
     */
    private int resourceType;

    private MicroFeedBannerBean imageBanner;        // banner

    //搜索流选中的条目的position
    private int selectItemPosition;
    /**
     * Paired with selectItemPosition; both default to 0 and are set separately, so a caller that
     * restores one should set both.
     */
    private int selectItemPositionOffset;

    public long getSort() {
        return sort;
    }

    public int getServerType() {
        return serverType;
    }

    public long getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getReadStatusKey() {
        return readStatusKey;
    }

    public MicroFeedChildRearingBean getChildRearingLibrary() {
        return childRearingLibrary;
    }

    public MicroFeedFuShiArticleBean getArticle() {
        return article;
    }

    public MicroFeedCourseBean getCourse() {
        return course;
    }

    public MicroFeedNicoSixtyBean getNgmmSixtyVideo() {
        return ngmmSixtyVideo;
    }

    public List<MicroFeedPostBean> getPost() {
        return post;
    }

    public List<MicroFeedShortVideoBean> getShortVideo() {
        return shortVideo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardExplain() {
        return cardExplain;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadStatusKey(String readStatusKey) {
        this.readStatusKey = readStatusKey;
    }

    public void setChildRearingLibrary(MicroFeedChildRearingBean childRearingLibrary) {
        this.childRearingLibrary = childRearingLibrary;
    }

    public void setArticle(MicroFeedFuShiArticleBean article) {
        this.article = article;
    }

    public void setCourse(MicroFeedCourseBean course) {
        this.course = course;
    }

    public void setNgmmSixtyVideo(MicroFeedNicoSixtyBean ngmmSixtyVideo) {
        this.ngmmSixtyVideo = ngmmSixtyVideo;
    }

    public void setPost(List<MicroFeedPostBean> post) {
        this.post = post;
    }

    public void setShortVideo(List<MicroFeedShortVideoBean> shortVideo) {
        this.shortVideo = shortVideo;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardExplain(String cardExplain) {
        this.cardExplain = cardExplain;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public MicroFeedBannerBean getImageBanner() {
        return imageBanner;
    }

    public void setImageBanner(MicroFeedBannerBean imageBanner) {
        this.imageBanner = imageBanner;
    }

    public int getSelectItemPosition() {
        return selectItemPosition;
    }

    public void setSelectItemPosition(int selectItemPosition) {
        this.selectItemPosition = selectItemPosition;
    }

    public int getSelectItemPositionOffset() {
        return selectItemPositionOffset;
    }

    public void setSelectItemPositionOffset(int selectItemPositionOffset) {
        this.selectItemPositionOffset = selectItemPositionOffset;
    }

    public MicroFeedParentingWikiBean getParentingWiki() {
        return parentingWiki;
    }

    public void setParentingWiki(MicroFeedParentingWikiBean parentingWiki) {
        this.parentingWiki = parentingWiki;
    }

    public MicroFeedWeekbookBean getWeekBook() {
        return weekBook;
    }

    public void setWeekBook(MicroFeedWeekbookBean weekBook) {
        this.weekBook = weekBook;
    }

    public MicroFeedFuShiRecipeBean getRecipe() {
        return recipe;
    }

    public void setRecipe(MicroFeedFuShiRecipeBean recipe) {
        this.recipe = recipe;
    }
}
