package com.quanoren.config;

/**
 * Mutable record of a code, a count, a timestamp and a sent flag, with one getter and one setter
 * per field. Every field starts at zero or false, and nothing checks the fields against each
 * other.
 */
final class ConfigRecord {
    private boolean sent;
    private int code;
    private int count;
    private long timestamp;

    public final int getCode() {
        return this.code;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSent(boolean sent) {
        this.sent = sent;
    }

    public final boolean isSent() {
        return this.sent;
    }
}
