package com.solnotor.sdk.technogymbtleuart.Exceptions;

/**
 * A UART frame that is not a command.
 */
public class ExceptionCommandUart extends Exception {

    public ExceptionCommandUart(String message) {
        super(message);
    }
}
