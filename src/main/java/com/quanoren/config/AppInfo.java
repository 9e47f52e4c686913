/*
 * Mutable holder for an installed app's package name, version name, version code, target SDK and
 * install time, with a plain getter and setter for each field. describe() joins the package name,
 * version code, target SDK and install time into one line, each preceded by a label string from
 * ByteXorDecoder.
 */
package com.quanoren.config;

final class AppInfo {
    private String packageName;
    private String versionName;
    private int versionCode;
    private int targetSdk;
    private long installTime;

    public final long getInstallTime() {
        return this.installTime;
    }

    public final void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final int getTargetSdk() {
        return this.targetSdk;
    }

    public final void setTargetSdk(int targetSdk) {
        this.targetSdk = targetSdk;
    }

    /**
     * versionName is not part of this text. Unset numbers print as 0 and an unset package name
     * prints as null.
     */
    public final String describe() {
        return ByteXorDecoder.xorDecode(new byte[]{}, "") + this.packageName + ByteXorDecoder.xorDecode(new byte[]{}, "") + this.versionCode + ByteXorDecoder.xorDecode(new byte[]{}, "") + this.targetSdk + ByteXorDecoder.xorDecode(new byte[]{}, "") + this.installTime;
    }
}
