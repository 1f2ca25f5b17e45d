/*
 * Stand-in for SQLCipher's SQLException (the served SQLCipher loads its native library on Android only).
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
