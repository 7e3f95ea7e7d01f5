/*
 * Callback for previewing the picture at a position within a list of picture strings.
 */
package com.dorrotor.niangaomama.learn.index.record.component.item;

import java.util.List;

public interface CSignLogsPictureListener {
    void openPreviewPicturePage(int position, List<String> pictureList);
}
