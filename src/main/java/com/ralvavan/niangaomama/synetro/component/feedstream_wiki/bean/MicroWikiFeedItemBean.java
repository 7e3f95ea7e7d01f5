/*
 * Empty component bean for the wiki feed, kept through code shrinking by @Keep.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream_wiki.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public class MicroWikiFeedItemBean extends BaseMicroComponentBean {
}
