package brinerix.schlib.gui.components.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ButtonWidgetTest {

    // The first row's button spans x 230 to 310 and y 7 to 23, half-open.
    @Test
    void buttonRowHoversRunsItsActionAndPassesDragsOn() {
        AtomicInteger runs = new AtomicInteger();
        int[] color = {0xFFFF0000};
        ScreenHarness host = new ScreenHarness(
                ButtonWidget.builder().label("Run").action(runs::incrementAndGet).build(),
                ColorPicker.builder().getter(() -> color[0]).setter(c -> color[0] = c).build());

        assertEquals(host.theme.activeColor, host.frame(270, 15).getRGB(232, 9));
        assertEquals(host.theme.highlightColor, host.frame(310, 15).getRGB(232, 9));

        assertTrue(host.click(230, 7));
        assertEquals(1, runs.get());
        assertFalse(host.click(310, 15));
        assertEquals(1, runs.get());

        // The picker below, expanded, takes a press in its square; the drag and release pass the
        // button and reach it.
        host.click(50, 30);
        assertTrue(host.click(64, 76));
        int pressed = color[0];
        assertTrue(host.drag(14, 51));
        assertNotEquals(pressed, color[0]);
        assertTrue(host.release(14, 51));
        assertFalse(host.release(14, 51));

        assertFalse(new ScreenHarness(ButtonWidget.builder().build()).click(270, 15));
    }
}
