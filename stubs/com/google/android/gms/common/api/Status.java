// Stand-in for Google Play services' Status (not served here): success or failure with a message.
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final boolean mSuccess;
    private final String mMessage;

    public Status(boolean success, String message) {
        mSuccess = success;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getStatusMessage() {
        return mMessage;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
