/*
 * Holds a subject id and a course id; @Keep stops code shrinking from removing or renaming it.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view.event

import androidx.annotation.Keep

@Keep
data class LearnCourseCompleteEvent(var subjectId: Long, var courseId: Long)
