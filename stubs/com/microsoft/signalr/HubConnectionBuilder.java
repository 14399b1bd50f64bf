// Stand-in for the SignalR Java client (not served): builds a hub connection for a URL.
package com.microsoft.signalr;

public class HubConnectionBuilder {
    private final String url;
    private boolean skipNegotiate;

    private HubConnectionBuilder(String url) {
        this.url = url;
    }

    public static HubConnectionBuilder create(String url) {
        return new HubConnectionBuilder(url);
    }

    public HubConnectionBuilder shouldSkipNegotiate(boolean skipNegotiate) {
        this.skipNegotiate = skipNegotiate;
        return this;
    }

    public HubConnection build() {
        return new HubConnection(url, skipNegotiate);
    }
}
