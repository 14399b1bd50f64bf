/*
 * Builds a compact session packet: version byte 2, dash-free session id, mode, a unit byte, the
 * 32-character padded label, and the unit-specified flag. After those come the signature and the
 * comment, each behind a two-byte length. It carries no revision, weight, level or device fields.
 */
package com.solnotor.mywellness.sync.model.packet;

import com.solnotor.mywellness.nfc.util.ByteArrayUtils;
import com.solnotor.mywellness.nfc.util.HexCodec;
import com.solnotor.mywellness.sync.model.TrainingSession;
import java.io.UnsupportedEncodingException;

/**
 * {@link ShortSessionPacket} represents a short session packet.<br>
 *
 */
public class ShortSessionPacket extends Packet {
    private TrainingSession session;
    private String label;
    private int version;

    public ShortSessionPacket(TrainingSession session) {
        this.session = session;
        // The signature is captured here, so setting a new one on the session afterwards does not
        // change this packet; the other session fields are read inside toBytes.
        this.label = session.getSignature();
        this.version = 2;
    }

    @Override
    public byte[] toBytes() {

        // Unlike the longer packets, this one always writes the unit byte (0 for US standard, 1
        // otherwise), so the session's unit system must be set.
        byte[] arr = ByteArrayUtils.concat(
                        ByteArrayUtils.concat(
                                ByteArrayUtils.concat(
                                        HexCodec.fromHex(String.format("%02x", version)),
                                        HexCodec.fromHex(session.getSessionId().replace("-", ""))),
                                HexCodec.fromHex(String.format("%02x", session.getMode()))),
                        HexCodec.fromHex(String.format("%02x", session.getUnitSystem().isUsStandard() ? 0 : 1)));

        String padding = Packet.padTo(session.getLabel(), 32);

        try {
            arr = ByteArrayUtils.concat(
                    arr,
                    padding.getBytes("US-ASCII"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        arr = ByteArrayUtils.concat(
                arr,
                HexCodec.fromHex(String.format("%02x", (session.isUnitSpecified() ? 1: 0))));

        try {
            byte[] asciiLabel = label.getBytes("US-ASCII");
            arr = ByteArrayUtils.concat(
                    arr,
                    HexCodec.fromHex(String.format("%04x", asciiLabel.length)));

            arr = ByteArrayUtils.concat(
                    arr,
                    asciiLabel);

            // A null or empty comment writes only the length 00 00; otherwise "ok", for example,
            // gives 00 02 then 6f 6b.
            if (session.hasComment()) {
                byte[] asciiComment = session.getComment().getBytes("US-ASCII");

                arr = ByteArrayUtils.concat(
                        arr,
                        HexCodec.fromHex(String.format("%04x", asciiComment.length)));

                arr = ByteArrayUtils.concat(
                        arr,
                        asciiComment);
            } else {
                arr = ByteArrayUtils.concat(
                        arr,
                        HexCodec.fromHex(String.format("%04x", 0)));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return arr;
    }
}
