/*
 * Builds the header-2 session packet. Its bytes come in a fixed order: header, dash-free session
 * id, revision, mode, an optional unit byte, a 32-character padded label, then flag, weight and
 * level. After those come the length-prefixed label, device name and model, a two-byte count, and
 * two length-prefixed hex blocks. Every value is read when toBytes runs, not when the packet is
 * made.
 */
package com.solnotor.mywellness.sync.model.packet;

import com.solnotor.mywellness.nfc.util.ByteArrayUtils;
import com.solnotor.mywellness.nfc.util.HexCodec;
import com.solnotor.mywellness.sync.model.TrainingSession;
import java.io.UnsupportedEncodingException;

public class SessionPacket extends Packet {
    /**
     * Not copied, so later edits to the session reach the output.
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
     * Stores its arguments without checks. label, deviceName, model, payloadHex, extraHex and the
     * session's id and label must be non-null, or toBytes throws NullPointerException.
     */
    public SessionPacket(TrainingSession session,
                         int revision,
                         String label,
                         String deviceName,
                         String model,
                         Integer count,
                         String payloadHex,
                         String extraHex,
                         boolean includeUnit) {

        this.header = 2;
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

        // A session id such as "ab-cd" decodes to the two bytes ab cd once the dash is gone, and a
        // revision of 1 adds the byte 01.
        byte[] arr = ByteArrayUtils.concat(
                        ByteArrayUtils.concat(
                                ByteArrayUtils.concat(
                                        HexCodec.fromHex(String.format("%02x", this.header)),
                                        HexCodec.fromHex(this.session.getSessionId().replace("-", ""))),
                                HexCodec.fromHex(String.format("%02x", this.revision))),
                        HexCodec.fromHex(String.format("%02x", this.session.getMode())));

        // Only with includeUnit does a unit byte appear (0 for US standard, 1 otherwise), so every
        // later field moves by one byte.
        if (includeUnit) {
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%02x", this.session.getUnitSystem().isUsStandard() ? 0 : 1)));
        }

        // Padding with spaces or truncating fixes the label at 32 characters, which is 32 bytes
        // for ASCII text.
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

        // The cast drops the fraction; a weight above 255 formats to more than two hex digits.
        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", (int) this.session.getWeight())));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", this.session.getLevel())));

        // Each of the next three strings is written as a one-byte length followed by its US-ASCII
        // bytes, e.g. "Bike" gives 04 then 42 69 6b 65.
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

        // The count and both block lengths are two-byte fields from "%04x", e.g. 16 becomes 00 10.
        arr = ByteArrayUtils.concat(arr, HexCodec.fromHex(String.format("%04x", count)));

        // The byte length comes from halving the hex string's length, which matches the bytes
        // decoded just after it.
        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%04x", this.payloadHex.length() / 2)));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(this.payloadHex));

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%04x", this.extraHex.length() / 2)));

        return ByteArrayUtils.concat(arr, HexCodec.fromHex(this.extraHex));
    }
}
