/*
 * Read-write view of one video entry used by list items, exposing its ids, cover, titles,
 * timestamps and counters through getters and setters.
 */
package mall.dorrotor.com.content.nico60._1.list.component;

public interface Nico60VideoVO {
        /**
         * The ids differ in width: the operator id is an int, while the source and relation ids
         * are longs.
         */
        int getOperatorId();
        String getOperatorName();
        long getSourceId();
        int getSourceType();
        String getFrontCoverUrl();
        String getTitle();
        String getContentId();
        long getRelaId();
        String getContentName();
        int getBizType();
        long getCreateTime();
        long getUpdateTime();
        int getPlayNum();
        int getPraiseNum();
        boolean getPraised();
        /**
         * The share message has a getter but no setter in this interface.
         */
        String getShareMessage();

        void setOperatorId(int operatorId);
        void setOperatorName(String operatorName);
        void setSourceId(long sourceId);
        void setSourceType(int sourceType);
        void setFrontCoverUrl(String frontCoverUrl);
        void setTitle(String title);
        void setContentId(String contentId);
        void setRelaId(long relaId);
        void setContentName(String contentName);
        void setBizType(int bizType);
        void setCreateTime(long createTime);
        void setUpdateTime(long updateTime);
        void setPlayNum(int playNum);
        void setPraiseNum(int praiseNum);
        void setPraised(boolean praised);

}
