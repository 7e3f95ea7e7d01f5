/*
 * Plain holder for a category's id, name and try-out flag.
 */
package com.dorrotor.niangaomama.math.home;

import androidx.annotation.Keep;

@Keep
public class ContinueStudyBean {
    public long categoryId;
    public boolean isTryOut;
    public String categoryName;
}
