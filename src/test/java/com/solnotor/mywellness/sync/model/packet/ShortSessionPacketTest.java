/*
 * Checks the byte layout that ShortSessionPacket writes for a training session, and that HexCodec
 * rejects malformed hex. Within the packet, the version comes first, then 16 session-id bytes,
 * mode, unit, a 32-byte space-padded ASCII label and a flag byte. Two length-prefixed fields
 * follow: the signature and an empty comment.
 */
package com.solnotor.mywellness.sync.model.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solnotor.mywellness.nfc.util.HexCodec;
import com.solnotor.mywellness.sync.model.TrainingSession;
import com.solnotor.mywellness.sync.state.UnitSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShortSessionPacketTest {

    @Test
    public void theSessionIsWrittenForTheEquipmentTag() {
        TrainingSession session = new TrainingSession()
                .setSessionId("00112233-4455-6677-8899-aabbccddeeff")
                .setUnitSystem(UnitSystem.METRIC)
                .setLabel("Anna")
                .setUnitSpecified(true)
                .setSignature("tok");

        // With this session the packet is 59 bytes: 52 fixed bytes, then 2 + 3 for the signature
        // and 2 for the empty comment.
        byte[] bytes = new ShortSessionPacket(session).toBytes();

        // version 2, the 16 id bytes, mode 0, unit 1 (metric)
        assertEquals(2, bytes[0]);
        // Bytes 1 to 16 hold the id: the first byte 00 and the last byte ff come from the ends of
        // the hex id.
        assertEquals((byte) 0x00, bytes[1]);
        assertEquals((byte) 0xff, bytes[16]);
        assertEquals(0, bytes[17]);
        assertEquals(1, bytes[18]);
        // the label padded to 32 characters
        assertEquals("Anna" + new String(new char[28]).replace('\0', ' '),
                new String(Arrays.copyOfRange(bytes, 19, 51), StandardCharsets.US_ASCII));
        assertEquals(1, bytes[51]);
        // signature with its two-byte length, then an empty comment
        assertArrayEquals(new byte[]{0, 3, 't', 'o', 'k', 0, 0}, Arrays.copyOfRange(bytes, 52, bytes.length));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aSessionIdThatIsNotHexIsRefused() {
        // 'g' is not a hex digit.
        HexCodec.fromHex("0g");
    }

    @Test(expected = IllegalArgumentException.class)
    public void anOddNumberOfHexDigitsIsRefused() {
        // Three digits cannot form whole bytes.
        HexCodec.fromHex("abc");
    }
}
