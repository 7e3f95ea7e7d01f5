package com.ralvavan.niangaomama.synetro.component.feedstream.bean;

import androidx.annotation.Keep;

/**
 * One user group entry of a micro component's group list, as the server sends it.
 */
@Keep
public class SyneTroGroupBean {
}
