package example.adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the ad service the SDK talks to (http://mydev.adserver.example/phone/index.php),
 * which can't be had here: a small HTTP server on loopback that answers the packet protocol of
 * the SDK's HttpClient, RequestPacket and ResponsePacket. Once started, the JVM's default
 * ProxySelector sends requests for that host, and only that host, to it as an HTTP proxy, so the
 * SDK keeps its own address. It keeps the action of each packet it receives in {@link #actions},
 * signs clients in with its own RSA key (101: a client holding another public key is told this
 * one; a client whose RSA-encrypted 3DES key and platform info it can read gets a Client ID),
 * sends the config with the ad switch (104), an ad list with one ad (201) whose icon, image and
 * app file it serves under /ad/, and keeps the event reports it receives (301) in
 * {@link #events}. Tests set {@link #switchEnabled} and {@link #adAvailable}.
 */
public final class AdServer {
    /** The selector the JVM had before any stand-in started: every other host goes there. */
    private static final ProxySelector DIRECT = ProxySelector.getDefault();

    public volatile int switchEnabled = 1;
    public volatile boolean adAvailable = true;
    public final List<String> events = new CopyOnWriteArrayList<String>();
    public final List<Short> actions = new CopyOnWriteArrayList<Short>();

    private final HttpServer http;
    private final KeyPair rsa;
    private final String publicKey;
    private final Map<String, byte[][]> sessionKeys = new ConcurrentHashMap<String, byte[][]>();
    private final byte[] icon = png(48, 48, new Color(0x1565C0));
    private final byte[] image = png(240, 160, new Color(0xE65100));
    private final byte[] app = new byte[40000];

    private AdServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(512);
        this.rsa = generator.generateKeyPair();
        this.publicKey = ((RSAPublicKey) this.rsa.getPublic()).getModulus().toString(16).toUpperCase();
        for (int i = 0; i < this.app.length; i++) {
            this.app[i] = (byte) i;
        }
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/phone/index.php", this::packet);
        this.http.createContext("/ad/", this::file);
        this.http.start();
        List<Proxy> proxy = Collections.singletonList(new Proxy(Proxy.Type.HTTP, this.http.getAddress()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "mydev.adserver.example".equalsIgnoreCase(uri.getHost()) ? proxy : DIRECT.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    public static AdServer start() throws Exception {
        return new AdServer();
    }

    public void stop() {
        this.http.stop(0);
    }

    public String base() {
        return "http://" + this.http.getAddress().getHostString() + ":" + this.http.getAddress().getPort();
    }

    private void packet(HttpExchange exchange) throws IOException {
        DataInputStream in = new DataInputStream(exchange.getRequestBody());
        short action = in.readShort();
        this.actions.add(action);
        in.readByte();
        String clientId = in.readUTF();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        byte[][] key = this.sessionKeys.get(clientId);
        int result = 0;
        JsonObject reply = new JsonObject();
        try {
            if (action == 101) {
                JsonObject init = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                key = null;
                if (!init.has("publicKey") || !this.publicKey.equals(init.get("publicKey").getAsString())) {
                    result = 10101;
                    reply.addProperty("publicKey", this.publicKey);
                } else {
                    JsonObject sign = init.getAsJsonArray("keys").get(0).getAsJsonObject();
                    byte[][] session = {rsa(sign.get("key").getAsString()), rsa(sign.get("iv").getAsString())};
                    JsonObject platform = JsonParser.parseString(new String(des(Cipher.DECRYPT_MODE, session,
                            Base64.getDecoder().decode(init.get("body").getAsString())), StandardCharsets.UTF_8)).getAsJsonObject();
                    if (!platform.has("platformId")) {
                        result = 10104;
                    } else {
                        key = session;
                        clientId = UUID.randomUUID().toString();
                        this.sessionKeys.put(clientId, key);
                        reply.addProperty("clientId", clientId);
                    }
                }
            } else if (key == null) {
                result = 2;
            } else {
                String content = new String(des(Cipher.DECRYPT_MODE, key, body), StandardCharsets.UTF_8);
                if (action == 104) {
                    reply.addProperty("switchEnabled", this.switchEnabled);
                } else if (action == 201) {
                    reply.add("list", this.adList());
                } else if (action == 301) {
                    this.events.add(content);
                } else {
                    result = 3;
                }
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            result = 4;
            key = null;
        }
        byte[] content = reply.toString().getBytes(StandardCharsets.UTF_8);
        boolean encrypt = result == 0 && key != null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(result);
        out.writeByte(encrypt ? 1 : 0);
        try {
            content = encrypt ? des(Cipher.ENCRYPT_MODE, key, content) : content;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        out.writeInt(content.length);
        out.write(content);
        send(exchange, 200, bytes.toByteArray(), 0, bytes.size());
    }

    private JsonArray adList() {
        JsonArray list = new JsonArray();
        if (this.adAvailable) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", "1");
            ad.addProperty("trackingId", "ad-1");
            ad.addProperty("reportStyle", 5);
            ad.addProperty("appName", "yunnan-map");
            ad.addProperty("packageName", "example.yunnanmap");
            ad.addProperty("iconUrl", base() + "/ad/icon.png");
            ad.addProperty("imageUrl", base() + "/ad/image.png");
            ad.addProperty("downloadUrl", base() + "/ad/app.apk");
            list.add(ad);
        }
        return list;
    }

    // Serves the ad's files; the app file answers "Range: bytes=N-" from byte N.
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = path.endsWith("icon.png") ? this.icon : path.endsWith("image.png") ? this.image
                : path.endsWith("app.apk") ? this.app : null;
        if (data == null) {
            send(exchange, 404, new byte[0], 0, 0);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
        if (range != null) {
            exchange.getResponseHeaders().add("Content-Range",
                    "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        send(exchange, range == null ? 200 : 206, data, from, data.length - from);
    }

    private static void send(HttpExchange exchange, int status, byte[] data, int offset, int length)
            throws IOException {
        exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
        OutputStream out = exchange.getResponseBody();
        out.write(data, offset, length);
        out.close();
    }

    private byte[] rsa(String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, this.rsa.getPrivate());
        return cipher.doFinal(Base64.getDecoder().decode(base64));
    }

    private static byte[] des(int mode, byte[][] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key[0], "DESede"), new IvParameterSpec(key[1]));
        return cipher.doFinal(data);
    }

    // A placeholder picture: one solid rectangle.
    private static byte[] png(int width, int height, Color color) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = picture.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
