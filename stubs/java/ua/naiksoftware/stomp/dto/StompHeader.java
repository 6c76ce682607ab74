// Stand-in for ua.naiksoftware.stomp (not served): one STOMP frame header.
package ua.naiksoftware.stomp.dto;

public class StompHeader {
    private final String key, value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
