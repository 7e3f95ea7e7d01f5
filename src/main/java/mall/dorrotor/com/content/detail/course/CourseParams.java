/*
 * Holds the id, relation id, type code and optional extra tag of a course detail; the presenter
 * builds one per screen and picks its sub-presenter from the type.
 */
package mall.dorrotor.com.content.detail.course;

public class CourseParams {
  public long id;
  public int type;
  public String extra;
  public long relationId;

  public CourseParams(long id, long relationId, int type) {
    this.id = id;
    this.relationId = relationId;
    this.type = type;
  }

  public String getExtra() {
    return extra;
  }

  public long getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public long getRelationId() {
    return relationId;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
