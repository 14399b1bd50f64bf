/*
 * Exposes a record's payload string, which ModelStorage writes as JSON and reads.
 */
package com.solnotor.mywellness.storage;

/**
 * A Realm record that keeps a model of type T as a serialized payload string.
 */
public interface Convertible<T> {

    String getPayload();

    void setPayload(String payload);
}
