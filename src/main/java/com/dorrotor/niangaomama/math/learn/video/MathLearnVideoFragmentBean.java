/*
 * Carries a course item together with the category name and level type that the video fragment
 * uses for tracking and stage names. The wrapped item, not the inherited fields, is what
 * newInstance reads.
 */
package com.dorrotor.niangaomama.math.learn.video;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;

@Keep
public class MathLearnVideoFragmentBean extends CourseRelaWebVO {
  private CourseRelaWebVO mCourseRelaWebVO;
  private String categoryName;

  private int levelType;

  public MathLearnVideoFragmentBean(CourseRelaWebVO courseRelaWebVO) {
    mCourseRelaWebVO = courseRelaWebVO;
  }

  public CourseRelaWebVO getCourseRelaWebVO() {
    return mCourseRelaWebVO;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public int getLevelType() {
    return levelType;
  }

  public void setLevelType(int levelType) {
    this.levelType = levelType;
  }

}
