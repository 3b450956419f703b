// Stand-in for the management server's framework: an error with its text and its cause.
package org.fenlario.header.errorcode;

public class ErrorCode {
    private String details;
    private ErrorCode cause;

    public ErrorCode(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public String getReadableDetails() {
        return details;
    }

    public ErrorCode getCause() {
        return cause;
    }

    public ErrorCode withCause(ErrorCode cause) {
        this.cause = cause;
        return this;
    }
}
