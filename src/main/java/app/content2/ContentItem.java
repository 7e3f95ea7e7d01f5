/*
 * Read-only content fields, except praise count and praised flag.
 */
package app.content2;

public interface ContentItem {

    String getContentId();

    String getFrontCoverUrl();

    String getTitle();

    int getPlayNum();

    int getPraiseNum();

    long getSourceId();

    long getRelaId();

    boolean getPraised();

    String getShareMessage();

    /**
     * The praise setters are this interface's only mutators, so praise state can be changed on the
     * item in place.
     */
    void setPraiseNum(int praiseNum);
    
    void setPraised(boolean isPraised);
}
