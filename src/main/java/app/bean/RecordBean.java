/*
 * Mutable record of user, parent and course ids, a status, a level, a title, a name, an image URL,
 * content and a timestamp. Every field is a boxed number or a String and starts null.
 */
package app.bean;

public class RecordBean {
    public Long userId;
    public Long timestamp;

    public Long parentId;

    public Integer status;

    public Long courseId;
    public String title;

    public String name;
    public String imageUrl;
    public String content;
    public Integer level;

    public RecordBean() {
    }

    /**
     * Parameter order differs from field order: userId, parentId, status, title, name, courseId,
     * imageUrl, timestamp, content, level. Same-typed neighbours such as title and name would swap
     * silently if a caller misordered them.
     */
    public RecordBean(Long userID, Long parentId, Integer status, String title, String name, Long courseId, String imageUrl, Long timestamp, String content, Integer level) {
        this.userId = userID;
        this.parentId = parentId;
        this.status = status;
        this.title = title;
        this.name = name;
        this.courseId = courseId;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.content = content;
        this.level = level;
    }

    /**
     * courseId, imageUrl and name have getters but no setters, so they change only through this
     * constructor or direct field writes.
     */
    public Long getCourseId() {
        return courseId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    /**
     * The boxed getters return null when unset, so unboxing level or status into an int throws
     * NullPointerException.
     */
    public Integer getLevel() {
        return level;
    }

    public Integer getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
