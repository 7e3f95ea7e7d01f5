package wxapi;

/**
 * The WeChat entry handling under the name the app's own wxapi.WXEntryActivity and WXServiceImpl
 * use: everything (login and share results, messages from WeChat) is this package's
 * WXEntryActivity, and setAuthCallback / setShareCallback register its callbacks.
 */
public class TransferWXEntryActivity extends WXEntryActivity {
}
