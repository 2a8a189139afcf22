/*
 * Unit tests of JavaStruct in little-endian order. A ResponseKLine whose count field sizes its
 * K-line array must survive a pack and unpack, and unpacking from too short a buffer must throw
 * StructException.
 */
package com.norvaza.security.struct;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.response.ResponseKLine;

import org.junit.Test;

import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class JavaStructTest {

    @Test
    public void lengthMarkerSizesTheArrayOnUnpack() throws StructException {
        ResponseKLine out = new ResponseKLine();
        out.mSecurityID = 100600519;
        out.mCount = 2;
        out.mKlines = new Kline[]{new Kline(100600519), new Kline(100600519)};
        out.mKlines[1].mLlValue = 1234567890123L;
        byte[] bytes = JavaStruct.pack(out, ByteOrder.LITTLE_ENDIAN);
        // 8 header bytes plus 44 per Kline: two items give 96 bytes.
        assertEquals(8 + 2 * 44, bytes.length);

        ResponseKLine in = new ResponseKLine();
        // Four spare trailing bytes are added; the unpacked array still has 2 items, so its length
        // follows mCount rather than the buffer size.
        JavaStruct.unpack(in, Arrays.copyOf(bytes, bytes.length + 4), ByteOrder.LITTLE_ENDIAN);
        assertEquals(2, in.mKlines.length);
        assertEquals(1234567890123L, in.mKlines[1].mLlValue);
    }

    @Test(expected = StructException.class)
    public void shortBufferThrows() throws StructException {
        // 40 bytes are fewer than the 44 that one Kline needs.
        JavaStruct.unpack(new Kline(), new byte[40], ByteOrder.LITTLE_ENDIAN);
    }
}
