/*
 * One shared Gson instance turns packet bodies into JSON and back. decode rewraps Gson's
 * JsonParseException as the checked DataParseException, which PrepareAdCallback reports as
 * PARSE_DATA_ERROR.
 */
package com.renlara.sdk.other;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 数据包内容与对象之间的 JSON 转换。
 */
final class ContentCodec {
    private static final Gson gson = new Gson();

    static String encode(Object object) {
        return gson.toJson(object);
    }

    static Object decode(String content, Type type) throws DataParseException {
        try {
            return gson.fromJson(content, type);
        } catch (JsonParseException e) {
            throw new DataParseException(e.getMessage());
        }
    }
}
