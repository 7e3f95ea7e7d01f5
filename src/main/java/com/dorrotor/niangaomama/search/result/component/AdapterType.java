/*
 * Enumerates the view kinds of a search result list, each tied to a fixed integer code from 1 to
 * 13 and read through getType.
 */
package com.dorrotor.niangaomama.search.result.component;

public enum AdapterType {
    TITLE(1),
    LOADMORE(2),
    GOOD(3),
    PARENTING(4),
    COURSE(5),
    COURSE_LEAN(6),
    COURSE_MATH(7),
    POST(8),
    GOOD_LOADMORE(9),
    FOOT(10),

    COURSE_MATH_GAME(11),
    COURSE_PINDA(12),
    /**
     * 课程新版样式
     */
    COURSE_CHILD_EDUCATION_NEW(13);

    public int type;

    AdapterType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Builds a fresh array of all thirteen constants in declaration order on every call.
     */
    public static final AdapterType[] getAllTypes() {
        return new AdapterType[]{TITLE, LOADMORE, GOOD, PARENTING,
                COURSE, COURSE_LEAN, COURSE_MATH, POST, GOOD_LOADMORE,
                FOOT, COURSE_MATH_GAME, COURSE_PINDA, COURSE_CHILD_EDUCATION_NEW};
    }
}
