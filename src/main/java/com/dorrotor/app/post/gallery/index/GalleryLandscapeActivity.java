/*
 * Exposes the inherited gallery screen under a second route, unchanged.
 */
package com.dorrotor.app.post.gallery.index;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/post/gallery_landscape")
public class GalleryLandscapeActivity extends GalleryActivity {
}
