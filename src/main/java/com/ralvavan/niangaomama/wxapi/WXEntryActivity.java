package com.ralvavan.niangaomama.wxapi;

import wxapi.TransferWXEntryActivity;

/**
 * WeChat SDK delivers login and share results to this class; all handling is inherited.
 */
public class WXEntryActivity extends TransferWXEntryActivity {
}
