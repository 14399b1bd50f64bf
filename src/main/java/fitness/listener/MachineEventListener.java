/*
 * Generic callbacks for connection, disconnection, data, error and timeout events, each given one
 * T.
 */
package fitness.listener;

public interface MachineEventListener<T> {
    void onConnected(T t);
    void onDisconnected(T t);
    void onDataReceived(T t);
    void onError(T t);
    void onTimeout(T t);
}
