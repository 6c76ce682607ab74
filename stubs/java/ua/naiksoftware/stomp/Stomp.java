// Stand-in for ua.naiksoftware.stomp (not served): factory of STOMP clients.
package ua.naiksoftware.stomp;

public class Stomp {
    public enum ConnectionProvider { OKHTTP }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri);
    }
}
