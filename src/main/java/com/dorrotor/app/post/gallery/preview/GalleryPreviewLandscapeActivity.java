/*
 * Registers the unchanged preview screen under a second route.
 */
package com.dorrotor.app.post.gallery.preview;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/post/preview_landscape")
public class GalleryPreviewLandscapeActivity extends GalleryPreviewActivity {

}
