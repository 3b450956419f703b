// Stand-in for the management server's framework.
package org.fenlario.core;

import org.fenlario.header.errorcode.ErrorCode;

public class Platform {
    public static ErrorCode operr(String fmt, Object... args) {
        return new ErrorCode(String.format(fmt, args));
    }
}
