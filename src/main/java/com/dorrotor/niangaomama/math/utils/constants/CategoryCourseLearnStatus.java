/*
 * Integer codes 1 to 5 for a course's learning state, kept as plain int constants.
 */
package com.dorrotor.niangaomama.math.utils.constants;

public class CategoryCourseLearnStatus {

    public static final int HasLearned = 1;
    public static final int TryLearn = 2;
    public static final int GoBuy = 3;
    public static final int NotLearn = 4;
    public static final int NotOpen = 5;

}
