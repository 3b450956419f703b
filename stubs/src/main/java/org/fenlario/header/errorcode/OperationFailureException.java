// Stand-in for the management server's framework: thrown to end an operation with an error.
package org.fenlario.header.errorcode;

public class OperationFailureException extends RuntimeException {
    private final ErrorCode errorCode;

    public OperationFailureException(ErrorCode errorCode) {
        super(errorCode.getDetails());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
