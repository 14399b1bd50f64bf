/*
 * Serializes a training session plus device details into the byte layout that starts with header
 * 4; apart from that header value, the layout is the same as SessionPacket's. The constructor only
 * stores its arguments. toBytes reads the session's current values and joins hex-decoded fields in
 * a fixed order: header, session id, revision, mode, optional unit byte, 32-character label, flag,
 * weight and level, three length-prefixed strings, a count, and two length-prefixed hex blocks.
 */
package com.solnotor.mywellness.sync.model.packet;

import com.solnotor.mywellness.nfc.util.ByteArrayUtils;
import com.solnotor.mywellness.nfc.util.HexCodec;
import com.solnotor.mywellness.sync.model.TrainingSession;
import java.io.UnsupportedEncodingException;

/**
 * {@link ExtendedSessionPacket} represents an extended session packet (header 4).<br>
 *
 */
public class ExtendedSessionPacket extends Packet {

    /**
     * Held by reference, so session edits made after construction show up in the next toBytes
     * result.
     */
    private TrainingSession session;
    private int header;
    private int revision;
    private String label;
    private String deviceName;
    private String model;
    private Integer count;
    private String payloadHex;
    private String extraHex;
    private boolean includeUnit;

    /**
     *
     * @param session A TrainingSession, describing the session
     * @param revision A version number of the packet
     * @param label A label for the workout
     * @param deviceName The device name
     * @param model The model
     * @param count
     * @param payloadHex
     * @param extraHex
     * @param includeUnit Whether a unit system byte is written
     */
    public ExtendedSessionPacket(TrainingSession session,
                         int revision,
                         String label,
                         String deviceName,
                         String model,
                         Integer count,
                         String payloadHex,
                         String extraHex,
                         boolean includeUnit) {

        this.header = 4;
        this.session = session;
        this.revision = revision;
        this.label = label;
        this.deviceName = deviceName;
        this.model = model;
        this.count = count;
        this.payloadHex = payloadHex;
        this.extraHex = extraHex;
        this.includeUnit = includeUnit;

    }

    @Override
    public byte[] toBytes() {
        // Dashes are removed from the session id before it is hex-decoded, e.g. "0a1b-2c3d" gives
        // the bytes 0a 1b 2c 3d. The "%02x" fields give exactly two digits only for values 0 to
        // 255.
        byte[] arr = ByteArrayUtils.concat(
                        ByteArrayUtils.concat(
                                ByteArrayUtils.concat(
                                        HexCodec.fromHex(String.format("%02x", this.header)),
                                        HexCodec.fromHex(this.session.getSessionId().replace("-", ""))),
                                HexCodec.fromHex(String.format("%02x", this.revision))),
                        HexCodec.fromHex(String.format("%02x", this.session.getMode())));

        // The unit byte exists only when includeUnit is set, which shifts every later field by one
        // byte. It is 0 for US standard and 1 otherwise, and the session's unit system must be
        // non-null here.
        if (includeUnit) {
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%02x", this.session.getUnitSystem().isUsStandard() ? 0 : 1)));
        }


        // The session label is forced to 32 characters: "Run" gains 29 spaces, and a longer label
        // is cut after its 32nd character.
        String padded = Packet.padTo(session.getLabel(), 32);

        try {
            arr = ByteArrayUtils.concat(
                    arr,
                    padded.getBytes("US-ASCII"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", (this.session.isUnitSpecified() ? 1: 0))));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", (int) this.session.getWeight())));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", this.session.getLevel())));

        // Label, device name and model each follow the same pattern: a one-byte length taken from
        // the encoded bytes, then those bytes. Under US-ASCII a non-ASCII character becomes '?',
        // and the length counts it.
        try {
            byte[] bytes = this.label.getBytes("US-ASCII");
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%02x", bytes.length)));
            arr = ByteArrayUtils.concat(
                    arr,
                    bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            byte[] bytes = this.deviceName.getBytes("US-ASCII");
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%02x", bytes.length)));
            arr = ByteArrayUtils.concat(
                    arr,
                    bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            byte[] bytes = this.model.getBytes("US-ASCII");
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%02x", bytes.length)));
            arr = ByteArrayUtils.concat(
                    arr,
                    bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The count is written as two bytes via "%04x", e.g. 300 becomes 01 2c.
        arr = ByteArrayUtils.concat(arr, HexCodec.fromHex(String.format("%04x", count)));

        // The payload length is the hex string's character count halved, e.g. "0a0b0c" has 6
        // characters, which gives 00 03 followed by the three decoded bytes.
        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%04x", this.payloadHex.length() / 2)));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(this.payloadHex));

        // The extra block repeats the two-byte length and data pattern, and ends the packet.
        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%04x", this.extraHex.length() / 2)));

        return ByteArrayUtils.concat(arr, HexCodec.fromHex(this.extraHex));
    }
}
