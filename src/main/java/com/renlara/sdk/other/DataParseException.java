/*
 * Checked exception that ContentCodec.decode throws when JSON cannot be read into the requested
 * type.
 */
package com.renlara.sdk.other;

/**
 * 返回内容无法解析。
 */
final class DataParseException extends Exception {
    DataParseException(String message) {
        super(message);
    }
}
