/*
 * Frames one request for HttpClient. The constructor sets the action and mode, setDeviceId and
 * setBody fill in the rest, and encode writes the frame.
 */
package com.renlara.sdk.other;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 请求数据包：接口编号、加密方式（1 为 3DES，0 为明文）、Client ID 和 JSON 内容。
 * 内容在发送时才加密，重新登录换了会话密钥后重发的请求用的是新密钥。
 */
final class RequestPacket extends BaseRequest {
    private final short action;
    private final byte encryptMode;
    private String deviceId = "";
    private byte[] content = new byte[0];

    RequestPacket(short action) {
        this(action, (byte) 1);
    }

    RequestPacket(short action, byte encryptMode) {
        this.action = action;
        this.encryptMode = encryptMode;
    }

    final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    final void setBody(Context context, Object body) {
        this.content = ContentCodec.encode(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    final byte[] encode() throws Exception {
        byte[] body = this.encryptMode == 1 ? TripleDesCipher.encrypt(this.content) : this.content;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The frame is big-endian: a 2-byte action, a 1-byte mode, deviceId as a 2-byte length
        // plus modified UTF-8, a 4-byte body length, then the body. Action 201 with an empty
        // deviceId gives 9 header bytes.
        out.writeShort(this.action);
        out.writeByte(this.encryptMode);
        out.writeUTF(this.deviceId);
        out.writeInt(body.length);
        out.write(body);
        return bytes.toByteArray();
    }
}
