// Stand-in for ua.naiksoftware.stomp (not served): a STOMP 1.2 frame, with its wire form (compile / parse).
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {
    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers == null ? new ArrayList<>() : headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    public String findHeader(String key) {
        for (StompHeader h : headers) if (h.getKey().equals(key)) return h.getValue();
        return null;
    }

    /** COMMAND, header lines, blank line, body, NUL. CONNECT headers are not escaped (STOMP 1.2). */
    public String compile() {
        boolean escape = !"CONNECT".equals(command);
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (StompHeader h : headers)
            sb.append(escape ? esc(h.getKey()) : h.getKey()).append(':').append(escape ? esc(h.getValue()) : h.getValue()).append('\n');
        sb.append('\n');
        if (payload != null) sb.append(payload);
        return sb.append('\u0000').toString();
    }

    /** Parses one frame; returns null for a heart-beat (an empty line). */
    public static StompMessage from(String frame) {
        int nul = frame.indexOf('\u0000');
        if (nul >= 0) frame = frame.substring(0, nul);
        frame = frame.replace("\r\n", "\n");
        while (frame.startsWith("\n")) frame = frame.substring(1);
        if (frame.isEmpty()) return null;
        int end = frame.indexOf("\n\n");
        String head = end < 0 ? frame : frame.substring(0, end), body = end < 0 ? "" : frame.substring(end + 2);
        String[] lines = head.split("\n");
        boolean unescape = !"CONNECTED".equals(lines[0]);
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c < 0) continue;
            String k = lines[i].substring(0, c), v = lines[i].substring(c + 1);
            headers.add(new StompHeader(unescape ? unesc(k) : k, unescape ? unesc(v) : v));
        }
        return new StompMessage(lines[0], headers, body);
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unesc(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch != '\\' || i + 1 == s.length()) {
                sb.append(ch);
                continue;
            }
            char n = s.charAt(++i);
            sb.append(n == 'r' ? '\r' : n == 'n' ? '\n' : n == 'c' ? ':' : n);
        }
        return sb.toString();
    }
}
