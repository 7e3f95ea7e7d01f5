/*
 * Exposes the shared WeChat entry activity under this app's package.
 */
package com.ralvavan.niangaomama.wxapi;

public class WXEntryActivity extends wxapi.WXEntryActivity {
}
