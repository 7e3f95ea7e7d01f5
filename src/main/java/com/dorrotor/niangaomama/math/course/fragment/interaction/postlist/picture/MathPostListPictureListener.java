/*
 * A single callback for opening a picture preview at a position in a list.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist.picture;

import java.util.List;

public interface MathPostListPictureListener {
    void openPreviewPicturePage(int position, List<String> list);
}
