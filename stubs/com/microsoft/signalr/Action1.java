// Stand-in for the SignalR Java client (not served): a handler of one hub method's single argument.
package com.microsoft.signalr;

public interface Action1<T1> {
    void invoke(T1 param1);
}
