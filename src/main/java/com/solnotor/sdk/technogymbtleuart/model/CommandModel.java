package com.solnotor.sdk.technogymbtleuart.model;

import com.solnotor.sdk.technogymbtleuart.Exceptions.ExceptionCommandUart;

/**
 * A command carried by one UART text frame: '!' followed by the command text and '#'.
 */
public class CommandModel {

    private CommandType type;
    private String command;

    public void parse(String frame, CommandType type) throws ExceptionCommandUart {
        if (frame == null || frame.length() < 2 || frame.charAt(0) != '!' || frame.charAt(frame.length() - 1) != '#') {
            throw new ExceptionCommandUart("Not a command frame: " + frame);
        }
        String body = frame.substring(1, frame.length() - 1);
        if (body.isEmpty()) {
            throw new ExceptionCommandUart("Empty command frame");
        }
        this.type = type;
        this.command = body;
    }

    public CommandType getType() {
        return type;
    }

    public String getCommand() {
        return command;
    }
}
