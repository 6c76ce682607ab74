// Stand-in for ua.naiksoftware.stomp (not served): STOMP 1.2 client (CONNECT/CONNECTED, SUBSCRIBE, SEND, MESSAGE,
// DISCONNECT, heart-beats) over OkHttp's WebSocket, exposed through RxJava 2 Flowable/Completable.
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String uri;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    private final BehaviorSubject<Boolean> connectedState = BehaviorSubject.createDefault(false);
    private final CompositeDisposable heartbeats = new CompositeDisposable();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile long lastReceived;
    private int clientHeartbeat, serverHeartbeat;

    StompClient(String uri) {
        this.uri = uri;
    }

    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect(List<StompHeader> connectHeaders) {
        if (webSocket != null) return;
        final List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("accept-version", "1.2"));
        headers.add(new StompHeader("heart-beat", clientHeartbeat + "," + serverHeartbeat));
        if (connectHeaders != null) headers.addAll(connectHeaders);
        webSocket = HTTP.newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null));
                ws.send(new StompMessage("CONNECT", headers, null).compile());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                received(text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                received(bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (closed(ws)) lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (closed(ws)) lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
            }
        });
    }

    private void received(String text) {
        lastReceived = System.currentTimeMillis();
        for (String part : text.split("\u0000")) {
            StompMessage m = StompMessage.from(part);
            if (m == null) continue;
            if ("CONNECTED".equals(m.getStompCommand())) {
                startHeartbeats(m.findHeader("heart-beat"));
                connected = true;
                connectedState.onNext(true);
            } else if ("MESSAGE".equals(m.getStompCommand())) {
                messages.onNext(m);
            } else if ("ERROR".equals(m.getStompCommand())) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(m.findHeader("message") + " " + m.getPayload())));
            }
        }
    }

    /** Negotiates heart-beats with the server's "sx,sy" (STOMP 1.2 section "Heart-beating"). */
    private void startHeartbeats(String serverValue) {
        long sx = 0, sy = 0;
        if (serverValue != null && serverValue.contains(",")) {
            String[] v = serverValue.split(",");
            sx = Long.parseLong(v[0].trim());
            sy = Long.parseLong(v[1].trim());
        }
        final long send = clientHeartbeat > 0 && sy > 0 ? Math.max(clientHeartbeat, sy) : 0;
        final long expect = serverHeartbeat > 0 && sx > 0 ? Math.max(serverHeartbeat, sx) : 0;
        if (send > 0) heartbeats.add(Observable.interval(send, send, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(t -> {
            WebSocket ws = webSocket;
            if (ws != null) ws.send("\n");
        }));
        if (expect > 0) heartbeats.add(Observable.interval(expect, expect, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(t -> {
            if (System.currentTimeMillis() - lastReceived > expect * 3)
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT, null));
        }));
    }

    private synchronized boolean closed(WebSocket ws) {
        if (webSocket != ws) return false;
        webSocket = null;
        connected = false;
        connectedState.onNext(false);
        heartbeats.clear();
        return true;
    }

    /** Sends the frame once the CONNECTED frame has come. */
    private Completable sendFrame(StompMessage frame) {
        return connectedState.filter(b -> b).firstElement().ignoreElement().andThen(Completable.fromAction(() -> {
            WebSocket ws = webSocket;
            if (ws == null || !ws.send(frame.compile())) throw new IllegalStateException("STOMP connection is closed");
        }));
    }

    public Flowable<StompMessage> topic(final String destination) {
        return Flowable.defer(() -> {
            final String id = UUID.randomUUID().toString();
            return messages.filter(m -> id.equals(m.findHeader("subscription")))
                    .doOnSubscribe(s -> sendFrame(new StompMessage("SUBSCRIBE", Arrays.asList(new StompHeader("id", id),
                            new StompHeader("destination", destination), new StompHeader("ack", "auto")), null)).onErrorComplete().subscribe())
                    .doOnCancel(() -> {
                        if (connected) sendFrame(new StompMessage("UNSUBSCRIBE", Arrays.asList(new StompHeader("id", id)), null))
                                .onErrorComplete().subscribe();
                    });
        });
    }

    public Completable send(String destination, String payload) {
        return sendFrame(new StompMessage("SEND", Arrays.asList(new StompHeader("destination", destination)), payload));
    }

    public void disconnect() {
        WebSocket ws = webSocket;
        if (ws == null) return;
        if (connected) ws.send(new StompMessage("DISCONNECT", null, null).compile());
        if (!closed(ws)) return;
        ws.close(1000, null);
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
    }
}
