/*
 * Checks that parseRange counts the VLANs of a comma list and that isValidRange refuses malformed
 * or out-of-bounds ranges.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class VlanRangeParserTest {
    @Test
    public void countsTheVlansOfEachRange() throws Exception {
        // Ranges count both ends: 1-10 gives 10, 100-112 gives 13, 200 gives 1, so 24.
        assertEquals(10 + 13 + 1, VlanRangeParser.parseRange("1-10,100-112,200", 1, 1005));
    }

    @Test
    public void refusesBadRanges() {
        assertFalse(VlanRangeParser.isValidRange("5-5", 1, 1005));
        assertFalse(VlanRangeParser.isValidRange("1-10-20", 1, 1005));
        assertFalse(VlanRangeParser.isValidRange("1,", 1, 1005));
        assertFalse(VlanRangeParser.isValidRange("1-2000", 1, 1005));
    }
}
