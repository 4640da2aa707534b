/*
 * Drives a ColorPicker through ScreenHarness with clicks, drags and keys on a 320 by 240 window.
 * Each test checks the color its setter receives, the pixels of its header, or the text of its hex
 * field. Each test builds a fresh harness. Most first click the header at 50, 10 to expand the
 * picker before touching the square, sliders or field. The picker's getter and setter share the
 * color field, so each result is read straight from it.
 */
package brinerix.schlib.gui.components.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

import brinerix.schlib.utils.ColorUtils;

import static org.lwjgl.glfw.GLFW.*;

/**
 * With the picker in the first row, expanded: the square spans x 14-114 and y 30-130, the hue slider
 * starts at x 120, the alpha slider at x 136, and the hex field spans x 14-114, y 136-150.
 */
class ColorPickerTest {

    /**
     * Written by the setter of every picker that picker builds, so a test reads the applied color
     * here.
     */
    private int color;

    /**
     * Resets color before building, so each picker starts from the given value.
     */
    private ColorPicker picker(int initial, boolean allowAlpha) {
        color = initial;
        return ColorPicker.builder().label("Color").allowAlpha(allowAlpha).getter(() -> color).setter(c -> color = c).build();
    }

    private static String fieldText(ScreenHarness host) {
        // Relies on the picker copying the focused field on Ctrl+C into the stub keyboard's
        // in-memory clipboard, which is then read back.
        host.ctrl(GLFW_KEY_C);
        return class_310.method_1551().field_1774.method_1460();
    }

    // True when the frame holds just this text, in the theme's text color, from x, y to the row's end.
    private static boolean shows(ScreenHarness host, BufferedImage frame, String text, int x, int y) {
        BufferedImage expected = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(expected);
        context.method_25294(0, 0, 320, 240, host.theme.windowBackgroundColor);
        // The null renderer is ignored by the stub, which always draws with class_327.FONT, as the
        // frame under test does.
        context.method_51433(null, text, x, y, host.theme.textColor, false);
        // Checks up to x 315, the row's right edge (5 + 310), so any extra drawing after the text
        // also fails.
        for (int px = x; px < 315; px++) {
            for (int py = y - 4; py < y + 12; py++) {
                if (frame.getRGB(px, py) != expected.getRGB(px, py)) return false;
            }
        }
        return true;
    }

    @Test
    void headerShowsTheColorAndExpandsAndCollapsesOnClick() {
        AtomicInteger runs = new AtomicInteger();
        ColorPicker opaque = picker(0xFF3366CC, false);
        int[] translucent = {0x803366CC};
        ScreenHarness host = new ScreenHarness(opaque,
                ColorPicker.builder().getter(() -> translucent[0]).setter(c -> translucent[0] = c).build(),
                ButtonWidget.builder().action(runs::incrementAndGet).build());

        BufferedImage frame = host.frame(0, 0);
        assertEquals(0xFF3366CC, frame.getRGB(228, 11));
        // The first row starts at y 5, so its text sits at 5 + 5 + 1 = 11; the second row starts
        // at 5 + 21 = 26, giving 32. That second picker shows all eight digits with its 0x80
        // alpha.
        assertTrue(shows(host, frame, "#3366CC", 244, 11));
        assertTrue(shows(host, frame, "#803366CC", 244, 32));

        // Expanded, the first row is 148 high, so the button of the third row moves from y 49 to 176.
        assertTrue(host.click(50, 10));
        assertTrue(host.click(270, 180));
        assertEquals(1, runs.get());
        // A second header click collapses the picker, so the third row's button is back at y 49
        // and 52 hits it.
        assertTrue(host.click(50, 10));
        assertTrue(host.click(270, 52));
        assertEquals(2, runs.get());
    }

    @Test
    void squareSetsSaturationAndValueAndClampsWhileDragging() {
        ScreenHarness host = new ScreenHarness(picker(0xFFFF0000, true));
        host.click(50, 10);

        // x 64 is 50 of the square's 100 pixels across, and y 55 is 25 down from 30; that gives
        // saturation 0.5 and value 1 - 0.25 = 0.75, with red's hue kept.
        assertTrue(host.click(64, 55));
        assertEquals(ColorUtils.hsvToRgb(0f, 0.5f, 0.75f, 255), color);
        // Both coordinates clamp to the square's lower-left corner, saturation 0 and value 0,
        // which is opaque black.
        assertTrue(host.drag(-50, 300));
        assertEquals(0xFF000000, color);
        assertTrue(host.release(-50, 300));
        // The first release ends the drag, so the second is not consumed.
        assertFalse(host.release(-50, 300));
    }

    @Test
    void hueSliderSetsHue() {
        ScreenHarness host = new ScreenHarness(picker(0xFFFF0000, true));
        host.click(50, 10);

        // y 55 is a quarter of the way down from 30, and a quarter of 360 is 90; the tolerance
        // covers rounding through RGB.
        assertTrue(host.click(125, 55));
        assertEquals(90f, ColorUtils.rgbToHsv(color)[0], 0.5f);
    }

    @Test
    void alphaSliderSetsAlphaUnlessAlphaIsOff() {
        ScreenHarness host = new ScreenHarness(picker(0xFFFF0000, true));
        host.click(50, 10);
        // y 80 is halfway down, so alpha 127.5 rounds to 128, which is 0x80, with the RGB kept.
        assertTrue(host.click(140, 80));
        assertEquals(0x80FF0000, color);

        host = new ScreenHarness(picker(0x80FF0000, false));
        host.click(50, 10);
        // With alpha off the slider takes no click, and a hue change writes alpha 0xFF although
        // the start color had 0x80.
        assertFalse(host.click(140, 80));
        assertTrue(host.click(125, 55));
        assertEquals(0xFF, ColorUtils.getAlpha(color));
    }

    @Test
    void hexFieldEditsAtTheCursorAndAppliesOnEnterOrClickOutside() {
        ScreenHarness host = new ScreenHarness(picker(0xFF123456, false));
        host.click(50, 10);

        assertTrue(host.click(50, 140));
        assertEquals("123456", fieldText(host));
        // Traced from 123456: Backspace gives 12345; Home and Right put the cursor after 1; Delete
        // removes 2; Left and A give A1345; End and B give A1345B.
        for (int key : new int[] {GLFW_KEY_BACKSPACE, GLFW_KEY_HOME, GLFW_KEY_RIGHT, GLFW_KEY_DELETE,
                GLFW_KEY_LEFT, GLFW_KEY_A, GLFW_KEY_END, GLFW_KEY_B, GLFW_KEY_C}) {
            assertTrue(host.key(key));
        }
        // The sixth digit fills the field, so C is dropped.
        assertEquals("A1345B", fieldText(host));
        assertTrue(host.key(GLFW_KEY_ENTER));
        assertEquals(0xFFA1345B, color);

        // Escape drops the edit.
        host.click(50, 140);
        host.key(GLFW_KEY_BACKSPACE);
        host.key(GLFW_KEY_0);
        host.key(GLFW_KEY_ESCAPE);
        assertEquals(0xFFA1345B, color);

        // A click outside the field applies it.
        host.click(50, 140);
        assertEquals("A1345B", fieldText(host));
        host.key(GLFW_KEY_BACKSPACE);
        host.key(GLFW_KEY_0);
        // Backspace and 0 turned A1345B into A13450, which the outside click applies.
        host.click(200, 100);
        assertEquals(0xFFA13450, color);

        // Five digits are discarded on Enter.
        host.click(50, 140);
        host.key(GLFW_KEY_BACKSPACE);
        host.key(GLFW_KEY_ENTER);
        assertEquals(0xFFA13450, color);
        // Refocusing shows the applied color again, not the five discarded digits.
        host.click(50, 140);
        assertEquals("A13450", fieldText(host));
    }

    @Test
    void pasteInsertsOnlyWhatFitsAndCopyTakesTheField() {
        ScreenHarness host = new ScreenHarness(picker(0xFF000000, false));
        host.click(50, 10);
        host.click(50, 140);
        // Four Backspaces leave 00, and Home puts the cursor before it.
        for (int i = 0; i < 4; i++) host.key(GLFW_KEY_BACKSPACE);
        host.key(GLFW_KEY_HOME);

        // Spaces and the hash are dropped; only the four digits that fit, ff00, go in ahead of 00,
        // upper-cased, giving FF0000.
        class_310.method_1551().field_1774.method_1455(" #ff00aa ");
        assertTrue(host.ctrl(GLFW_KEY_V));
        assertEquals("FF0000", fieldText(host));
    }

    @Test
    void otherMouseButtonsAreNotConsumed() {
        ScreenHarness host = new ScreenHarness(picker(0xFFFF0000, true));
        host.frame(0, 0);
        // Button 1 is not the primary button, and the collapsed picker's only row ends above y 40.
        assertFalse(host.screen.method_25402(new class_11909(50, 10, 1), false));
        assertFalse(host.click(50, 40));

        host.click(50, 10);
        host.click(64, 55);
        // A release with another button leaves the drag running, so the next drag is still taken.
        assertFalse(host.screen.method_25406(new class_11909(64, 55, 1)));
        assertTrue(host.drag(14, 30));
    }
}
