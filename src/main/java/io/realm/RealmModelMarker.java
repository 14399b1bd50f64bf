/*
 * Declares no members, so implementing it only tags a type.
 */
package io.realm;

public interface RealmModelMarker {
}
