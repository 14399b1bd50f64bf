package com.solnotor.mywellness.sync.model.packet;

public abstract class Packet {
    public abstract byte[] toBytes();

    /**
     * right pad a string with spaces up to padSize, or truncate it to padSize
     * example:
     *   padTo("Hi", 5) // "Hi   "
     */
    public static String padTo(String str, int padSize) {
        // A null str throws NullPointerException here.
        StringBuilder sb = new StringBuilder(str);
        if (str.length() > padSize) {
            sb.setLength(padSize);
        } else if(str.length()< padSize) {
            // Appends padSize minus length spaces, so the result always has exactly padSize
            // characters.
            for(int i= str.length(); i <= padSize-1; i++) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}
