// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (status-bar notification settings; none are shown).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
