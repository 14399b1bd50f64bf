// Stand-in for the SignalR Java client (not served): the JSON hub protocol over an OkHttp WebSocket (no negotiation).
package com.microsoft.signalr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class HubConnection {
    private static final char RECORD_SEPARATOR = '\u001e';

    private final String url;
    private final Gson gson = new Gson();
    private final Map<String, Handler<?>> handlers = new ConcurrentHashMap<>();
    private volatile HubConnectionState state = HubConnectionState.DISCONNECTED;
    private volatile WebSocket webSocket;

    HubConnection(String url, boolean skipNegotiate) {
        // skipNegotiate is ignored and the URL is always opened as a WebSocket, while the SignalR
        // client negotiates first unless the flag is set.
        this.url = url;
    }

    private static final class Handler<T> {
        final Action1<T> action;
        final Class<T> type;

        Handler(Action1<T> action, Class<T> type) {
            this.action = action;
            this.type = type;
        }

        void invoke(Gson gson, JsonElement argument) {
            action.invoke(gson.fromJson(argument, type));
        }
    }

    public HubConnectionState getConnectionState() {
        return state;
    }

    public <T1> void on(String target, Action1<T1> callback, Class<T1> param1) {
        // A second handler for the same target replaces the first here, while the SignalR client
        // keeps them all and returns a Subscription.
        handlers.put(target, new Handler<>(callback, param1));
    }

    /** Invokes a hub method without waiting for a result. */
    public void send(String method, Object... args) {
        WebSocket socket = webSocket;
        if (state != HubConnectionState.CONNECTED || socket == null) {
            throw new IllegalStateException("The 'send' method cannot be called if the connection is not active.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", method);
        JsonArray arguments = new JsonArray();
        for (Object arg : args) {
            arguments.add(gson.toJsonTree(arg));
        }
        message.add("arguments", arguments);
        socket.send(message + String.valueOf(RECORD_SEPARATOR));
    }

    /** Starts opening the WebSocket; the result completes once the hub has answered the handshake. */
    public Completable start() {
        CompletableSubject emitter = CompletableSubject.create();
        // A new socket starts whatever the state is, while the SignalR client returns a completed
        // result if it is not disconnected.
        state = HubConnectionState.CONNECTING;
        Request request = new Request.Builder().url(url).build();
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
                private boolean handshakeDone;

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    webSocket.send("{\"protocol\":\"json\",\"version\":1}" + RECORD_SEPARATOR);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    for (String record : text.split(String.valueOf(RECORD_SEPARATOR))) {
                        if (record.trim().isEmpty()) continue;
                        JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                        if (!handshakeDone) {
                            handshakeDone = true;
                            if (message.has("error")) {
                                state = HubConnectionState.DISCONNECTED;
                                webSocket.close(1000, null);
                                emitter.onError(new RuntimeException(message.get("error").getAsString()));
                            } else {
                                state = HubConnectionState.CONNECTED;
                                emitter.onComplete();
                            }
                            continue;
                        }
                        // No keep-alive pings are sent and no server timeout is kept here, unlike
                        // the SignalR client.
                        int type = message.has("type") ? message.get("type").getAsInt() : 0;
                        if (type == 1) {
                            Handler<?> handler = handlers.get(message.get("target").getAsString());
                            JsonArray arguments = message.getAsJsonArray("arguments");
                            if (handler != null && arguments != null && arguments.size() > 0) {
                                handler.invoke(gson, arguments.get(0));
                            }
                        } else if (type == 7) {
                            state = HubConnectionState.DISCONNECTED;
                            webSocket.close(1000, null);
                        }
                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    state = HubConnectionState.DISCONNECTED;
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    state = HubConnectionState.DISCONNECTED;
                    if (!emitter.hasComplete() && !emitter.hasThrowable()) emitter.onError(t);
                }
            });
        return emitter;
    }

    /** Closes the WebSocket now. */
    public Completable stop() {
        WebSocket socket = webSocket;
        webSocket = null;
        state = HubConnectionState.DISCONNECTED;
        if (socket != null) {
            socket.close(1000, null);
        }
        return Completable.complete();
    }
}
