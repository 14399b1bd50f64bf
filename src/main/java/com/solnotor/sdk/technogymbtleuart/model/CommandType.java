package com.solnotor.sdk.technogymbtleuart.model;

/**
 * Direction of a UART command.
 */
public enum CommandType {
    Sent, Received
}
