/*
 * Reads a reply as a big-endian int error code, one mode byte, an int body length and that many
 * bytes; mode 1 bodies go through TripleDesCipher.decrypt, any other mode keeps them as they are,
 * and the UTF-8 text is what parse turns into an object.
 */
package com.renlara.sdk.other;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

/**
 * 应答数据包：ErrorCode 编号、加密方式（1 为 3DES，0 为明文）和 JSON 内容。
 */
final class ResponsePacket {
    ErrorCode result;
    private String content;

    final void decode(byte[] data) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        this.result = ErrorCode.fromCode(in.readInt());
        byte encryptMode = in.readByte();
        byte[] body = new byte[in.readInt()];
        // If fewer bytes remain than the length asked for, readFully throws EOFException.
        in.readFully(body);
        this.content = new String(encryptMode == 1 ? TripleDesCipher.decrypt(body) : body,
                StandardCharsets.UTF_8);
    }

    final String getContent() {
        return this.content;
    }

    final <T> T parse(Class<T> type) throws DataParseException {
        return type.cast(ContentCodec.decode(this.content, type));
    }
}
