/*
 * Checks ColorUtils' hex formatting and parsing and its HSV conversions both ways, including hue
 * 360 wrapping to red and exact round trips from RGB through HSV.
 */
package brinerix.schlib.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {

    @Test
    void hexTextIsFormattedAndParsed() {
        assertEquals("0A0B0C0D", ColorUtils.toHexString(0x0A0B0C0D, true));
        assertEquals("0B0C0D", ColorUtils.toHexString(0x0A0B0C0D, false));
        // Six digits take the given 0x80 alpha, eight keep their own, and a non-hex digit gives 0.
        assertEquals(0x803366CC, ColorUtils.fromHexString("3366cc", 0x80));
        assertEquals(0xFF3366CC, ColorUtils.fromHexString("FF3366CC", 0x80));
        assertEquals(0, ColorUtils.fromHexString("GG3366", 0xFF));
    }

    @Test
    void hsvConvertsToRgbAndBack() {
        assertEquals(0xFFFF0000, ColorUtils.hsvToRgb(0f, 1f, 1f, 255));
        assertEquals(0xFFFF0000, ColorUtils.hsvToRgb(360f, 1f, 1f, 255));
        assertEquals(0x8000FF00, ColorUtils.hsvToRgb(120f, 1f, 1f, 128));
        // 0x3366CC is r 0.2, g 0.4, b 0.8; delta 0.6 over max 0.8 gives saturation 0.75, and blue
        // as max gives hue 60 * ((0.2 - 0.4) / 0.6 + 4) = 220.
        assertArrayEquals(new float[] {220f, 0.75f, 0.8f}, ColorUtils.rgbToHsv(0xFF3366CC), 0.001f);
        for (int color : new int[] {0xFF3366CC, 0xFFCC33AA, 0xFF000000, 0xFF808080, 0xFFFFFF00}) {
            float[] hsv = ColorUtils.rgbToHsv(color);
            assertEquals(color, ColorUtils.hsvToRgb(hsv[0], hsv[1], hsv[2], 255));
        }
    }
}
