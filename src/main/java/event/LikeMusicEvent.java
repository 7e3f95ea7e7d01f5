package event;

/**
 * Posted when a song of the early-education music is liked or unliked, so lists showing it
 * update its like state. courseId is the music theme, relaId the content id.
 */
public class LikeMusicEvent {
    public final long courseId;
    public final String relaId;
    public final boolean like;

    public LikeMusicEvent(long courseId, String relaId, boolean like) {
        this.courseId = courseId;
        this.relaId = relaId;
        this.like = like;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getRelaId() {
        return relaId;
    }

    public boolean isLike() {
        return like;
    }
}
