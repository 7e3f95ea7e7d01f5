/*
 * Carries one knowledge column's data into its fragments; KnowledgeDirectoryFragment stores it as
 * a Serializable argument and reads it back in onCreate. Eight fields come from the main
 * constructor. Name, subscribers, source type and the game and mini program fields are set only
 * through setters and otherwise stay null, 0 or false. @Keep protects the class from code
 * shrinking.
 */
package mall.dorrotor.com.content.detail.common.fragment.bean;

import android.os.Parcel;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class KnowledgeFragmentBean implements Serializable {
    private long id;
    private int type;
    private long sourceId;

    private String detailId;
    private String frontCover;

    private long topicId;
    private String name;
    private int subscribers;
    private int sourceType;
    /**
     * The directory hands this flag to its course adapter; setBuy followed by updateBean is how
     * the directory learns of a purchase.
     */
    private boolean buy;
    private String wxappId;
    /**
     * The directory shows a game cell only when gameImage is non-empty; gameUrl, liteUrl and
     * wxappId are used only by that cell.
     */
    private String gameUrl;
    private String gameImage;
    private String liteUrl;
    private long subItemId;

    public KnowledgeFragmentBean(long id, int type, long sourceId, String detailId, String frontCover, long topicId, boolean buy, long subItemId) {
        this.id = id;
        this.type = type;
        this.sourceId = sourceId;
        this.detailId = detailId;
        this.frontCover = frontCover;
        this.topicId = topicId;
        this.buy = buy;
        this.subItemId = subItemId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public long getId() {
        return id;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getName() {
        return name;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public String getWxappId() {
        return wxappId;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    /**
     * Reads the eight constructor fields in the order id, type, sourceId, detailId, frontCover,
     * topicId, buy, subItemId; the parcel must hold them in that order, with buy as one byte where
     * any nonzero value means true. Setter-only fields keep their defaults.
     */
    public KnowledgeFragmentBean(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        sourceId = in.readLong();
        detailId = in.readString();
        frontCover = in.readString();
        topicId = in.readLong();
        buy = in.readByte() != 0;
        subItemId = in.readLong();
    }

}
