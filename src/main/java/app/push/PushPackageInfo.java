/*
 * Holds push-related metadata for one application package, identified by a package name that must
 * be non-empty at construction. The numeric versions start at -1 and both flags start at false
 * until the setters change them. toString prints every field except versionName.
 */
package app.push;

import android.text.TextUtils;

public final class PushPackageInfo {
    public String packageName; // 应用包名
    public long pushVersion; // 推送版本号
    public int packageVersion; // 应用版本号
    public String versionName; // 应用版本名称
    public boolean inBlackList;
    public boolean pushEnabled;

    public PushPackageInfo(String pkgName) {
        // -1 marks a version that has not been set yet.
        pushVersion = -1L;
        packageVersion = -1;
        inBlackList = false;
        pushEnabled = false;
        // TextUtils.isEmpty is true for null and for a zero-length name, and either one throws
        // IllegalAccessError, which is an Error rather than an Exception, so a catch of Exception
        // will not stop it.
        if (TextUtils.isEmpty(pkgName)) {
            throw new IllegalAccessError(
                    "PushPackageInfo need a non-null pkgName.");
        } else {
            packageName = pkgName;
        }
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    public final void setPushVersion(long pushVersion) {
        this.pushVersion = pushVersion;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public final long getPushVersion() {
        return pushVersion;
    }

    public final boolean isInBlackList() {
        return inBlackList;
    }

    public final boolean isPushEnabled() {
        return pushEnabled;
    }

    @Override
    public final String toString() {
        return "PushPackageInfo{mPackageName=" + packageName + ", mPushVersion="
                + pushVersion + ", mPackageVersion=" + packageVersion
                + ", mInBlackList=" + inBlackList + ", mPushEnable="
                + pushEnabled + "}";
    }
}
