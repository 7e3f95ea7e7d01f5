// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (chat screen customisation the app sets).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
    public int showRobotImageEntry;
    public boolean isRobotSendImage;
    public int hyperLinkColorLeft;
    public int hyperLinkColorRight;
}
