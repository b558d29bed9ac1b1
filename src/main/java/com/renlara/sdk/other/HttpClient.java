/*
 * Each execute call sends one request to the single configured server URL and decodes the reply
 * into a new instance of the configured response type. setServerUrl and setPacketTypes must run
 * before execute, and setPacketTypes keeps only the response class. ImageCache also uses readAll,
 * for both cached and downloaded images.
 */
package com.renlara.sdk.other;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 HTTP POST 把请求数据包发给服务器，读回应答数据包。
 */
public final class HttpClient {
    private static HttpClient instance;
    private String serverUrl;
    private Class<? extends ResponsePacket> responseType;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public final void setServerUrl(String url) {
        this.serverUrl = url;
    }

    final void setPacketTypes(Class<? extends BaseRequest> requestType,
                              Class<? extends ResponsePacket> responseType) {
        this.responseType = responseType;
    }

    final Object execute(Context context, BaseRequest request) throws Exception {
        // With no active network this fails at once with NetworkException, which PrepareAdCallback
        // reports as NETWORK_DISCONNECTED.
        if (DownloadManager.getActiveNetwork(context) == null) {
            throw new NetworkException("网络未连接。");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(this.serverUrl).openConnection();
        try {
            // Allows 20 seconds for connecting and 20 seconds for reading.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(request.encode());
            out.close();
            // Any status other than 200 throws RequestException, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestException("HTTP " + connection.getResponseCode());
            }
            // Creating the response by reflection needs a no-argument constructor on the response
            // class.
            ResponsePacket response = this.responseType.getDeclaredConstructor().newInstance();
            response.decode(readAll(connection.getInputStream()));
            return response;
        } finally {
            // Runs both on success and on every throw.
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Copies 8 KB at a time until the end of the stream; the finally block closes the
            // stream even if a read fails.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
