package cn.pelnovia.threebook.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 直播互动的 WebSocket（RFC 6455，仅文本帧、ping/close）+ STOMP 1.2 代理（CONNECT/SUBSCRIBE/UNSUBSCRIBE/SEND/DISCONNECT → MESSAGE）。
 * JDK HttpServer 不能升级连接，所以它在自己的回环端口上，HTTP 的 zhiboapi/connect/websocket 以 307 转到这里。
 * SEND 到 /message/push 的发言（StompMessageSendBean）按令牌找到用户，转成 StompMessageGotBean 发给
 * /exchange/chat/chat/{video} 的订阅者；/exchange/countOnline/countOnline/{video} 收到在线人数 {"count":n}。
 */
public final class LiveSocket {
    private static final String CHAT = "/exchange/chat/chat/", ONLINE = "/exchange/countOnline/countOnline/", PUSH = "/message/push";
    private static final List<Conn> CONNS = new CopyOnWriteArrayList<>();
    private static int sPort;

    public static synchronized int port() {
        if (sPort == 0) {
            try {
                ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                sPort = ss.getLocalPort();
                daemon(() -> {
                    while (true) {
                        try {
                            Socket s = ss.accept();
                            daemon(() -> new Conn(s).run());
                        } catch (IOException e) {
                            return;
                        }
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sPort;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "live-socket");
        t.setDaemon(true);
        t.start();
    }

    private static final class Conn {
        final Socket socket;
        OutputStream out;
        JsonObject user;
        final Map<String, String> subs = new ConcurrentHashMap<>();

        Conn(Socket s) {
            socket = s;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                String key = null;
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                }
                if (key == null) return;
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
                write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                CONNS.add(this);
                while (true) {
                    int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                    long len = b1 & 0x7f;
                    if (len == 126) len = in.readUnsignedShort();
                    else if (len == 127) len = in.readLong();
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) in.readFully(mask);
                    byte[] data = new byte[(int) len];
                    in.readFully(data);
                    for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                    int op = b0 & 0x0f;
                    if (op == 8) {
                        frame(8, data);
                        break;
                    } else if (op == 9) {
                        frame(10, data);
                    } else if (op == 1) {
                        for (String part : new String(data, StandardCharsets.UTF_8).split("\u0000")) stomp(part);
                    }
                }
            } catch (Exception ignored) {
                // 连接断开
            } finally {
                close();
            }
        }

        void close() {
            if (CONNS.remove(this)) {
                for (String dest : subs.values()) if (dest.startsWith(ONLINE)) online(dest);
            }
        }

        void stomp(String text) throws IOException {
            text = text.replaceFirst("^[\r\n]+", "");
            if (text.isEmpty()) return;
            int sep = text.indexOf("\n\n");
            String[] head = (sep < 0 ? text : text.substring(0, sep)).split("\r?\n");
            String body = sep < 0 ? "" : text.substring(sep + 2);
            Map<String, String> h = new ConcurrentHashMap<>();
            for (int i = 1; i < head.length; i++) {
                int c = head[i].indexOf(':');
                if (c > 0) h.putIfAbsent(head[i].substring(0, c), head[i].substring(c + 1));
            }
            switch (head[0]) {
                case "CONNECT":
                case "STOMP":
                    synchronized (Store.class) {
                        user = Store.find("users", "token", h.getOrDefault("token", ""));
                    }
                    if (user == null) {
                        send("ERROR", "message:登录已失效，请重新登录\n", "");
                        throw new IOException("未登录");
                    }
                    send("CONNECTED", "version:1.2\nheart-beat:0,0\n", "");
                    break;
                case "SUBSCRIBE":
                    subs.put(h.getOrDefault("id", ""), h.getOrDefault("destination", ""));
                    if (h.getOrDefault("destination", "").startsWith(ONLINE)) online(h.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    subs.remove(h.getOrDefault("id", ""));
                    break;
                case "SEND":
                    if (PUSH.equals(h.get("destination"))) chat(body);
                    break;
                case "DISCONNECT":
                    close();
                    break;
                default:
                    break;
            }
        }

        /** 发言：内容为空不转发 */
        void chat(String body) throws IOException {
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            if (Store.str(sent, "content").trim().isEmpty()) return;
            JsonObject got = new JsonObject();
            got.addProperty("userCuid", Store.str(user, "userid"));
            String nick = Store.str(user, "nickname").isEmpty() ? Store.str(user, "username") : Store.str(user, "nickname");
            got.addProperty("nickName", URLEncoder.encode(nick, "utf-8"));
            got.addProperty("photo", Store.str(user, "photo"));
            got.addProperty("messageType", Store.str(sent, "messageType"));
            got.addProperty("content", Store.str(sent, "content"));
            got.addProperty("date", Store.str(sent, "currentDate"));
            got.addProperty("video", Store.str(sent, "video"));
            broadcast(CHAT + Store.str(sent, "video"), got.toString());
        }

        synchronized void send(String command, String headers, String body) throws IOException {
            frame(1, (command + "\n" + headers + "\n" + body + "\u0000").getBytes(StandardCharsets.UTF_8));
        }

        synchronized void frame(int op, byte[] data) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | op);
            if (data.length < 126) {
                f.write(data.length);
            } else if (data.length < 65536) {
                f.write(126);
                f.write(data.length >> 8);
                f.write(data.length);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) ((long) data.length >> (8 * i)));
            }
            f.write(data);
            write(f.toByteArray());
        }

        synchronized void write(byte[] b) throws IOException {
            out.write(b);
            out.flush();
        }
    }

    private static void online(String dest) {
        int n = 0;
        for (Conn c : CONNS) if (c.subs.containsValue(dest)) n++;
        broadcast(dest, "{\"count\":" + n + "}");
    }

    private static void broadcast(String dest, String payload) {
        for (Conn c : CONNS) {
            for (Map.Entry<String, String> e : c.subs.entrySet()) {
                if (!e.getValue().equals(dest)) continue;
                try {
                    c.send("MESSAGE", "subscription:" + e.getKey() + "\nmessage-id:" + Store.newId("m") + "\ndestination:" + dest
                            + "\ncontent-type:application/json;charset=UTF-8\n", payload);
                } catch (IOException ignored) {
                    // 该连接已断开
                }
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("连接断开");
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }
}
