// Stand-in for the host mediation SDK's adapter error: a code and a message.
package com.sigmob.windad;

public class WindAdAdapterError {

    private final int errorCode;
    private final String message;

    public WindAdAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
