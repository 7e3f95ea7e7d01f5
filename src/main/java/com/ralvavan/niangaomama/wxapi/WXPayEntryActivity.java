/*
 * Places the shared pay entry activity under this app's wxapi package.
 */
package com.ralvavan.niangaomama.wxapi;

import wxapi.TransferWXPayEntryActivity;

public class WXPayEntryActivity extends TransferWXPayEntryActivity {
}
