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

    public final String describe() {
        return XorStringDecoder.decode(new byte[]{}, "") + this.packageName + XorStringDecoder.decode(new byte[]{}, "") + this.versionCode + XorStringDecoder.decode(new byte[]{}, "") + this.targetSdk + XorStringDecoder.decode(new byte[]{}, "") + this.installTime;
    }
}
