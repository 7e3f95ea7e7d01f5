/*
 * Integer codes 1 to 3 for a category's learning state; NotOpen is 3 here but 5 in
 * CategoryCourseLearnStatus.
 */
package com.dorrotor.niangaomama.math.utils.constants;

public class CategoryDataStatus {

    public static final int HasLearned = 1;
    public static final int NotLearn = 2;
    public static final int NotOpen = 3;

}
