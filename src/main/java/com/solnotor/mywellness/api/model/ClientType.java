/*
 * Single-constant enum; Gson reads and writes it by the name Club.
 */
package com.solnotor.mywellness.api.model;

/**
 * Who a feedback message is addressed to.
 */
public enum ClientType {
    Club
}
