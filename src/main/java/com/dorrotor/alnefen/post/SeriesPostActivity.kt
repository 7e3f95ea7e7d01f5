package com.dorrotor.alnefen.post

/**
 * Hint for the post text box, private to this file.
 */
private const val SERIES_POST_EDITTEXT_HINT = "这节课太棒了，通过课程，宝贝学到了...."
