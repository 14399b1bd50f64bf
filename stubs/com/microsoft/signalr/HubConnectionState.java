// Stand-in for the SignalR Java client (not served): the states of a hub connection.
package com.microsoft.signalr;

public enum HubConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
