/*
 * Adds no fields to its base; @Keep stops shrinking from removing or renaming it.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public class MicroCourseStudyBean extends BaseMicroComponentBean {
}
