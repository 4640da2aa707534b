package brinerix.schlib.gui.components.widget;

import java.awt.image.BufferedImage;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import brinerix.schlib.gui.screen.WidgetScreen;
import brinerix.schlib.gui.theme.Theme;

/**
 * Drives a WidgetScreen as the game does. Rows start at x 5, y 5 and are 310 wide in this window.
 */
class ScreenHarness {

    final WidgetScreen screen = new WidgetScreen(class_2561.method_43470("Test"), new Theme());
    final Theme theme = screen.getTheme();

    ScreenHarness(Widget... widgets) {
        for (Widget widget : widgets) screen.addWidget(widget);
        screen.method_25423(class_310.method_1551(), 320, 240);
    }

    BufferedImage frame(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        screen.method_25394(new class_332(image), mouseX, mouseY, 0f);
        return image;
    }

    // A frame is rendered before each click, as in the game, so widgets hit-test the current layout.
    boolean click(double x, double y) {
        frame(0, 0);
        return screen.method_25402(new class_11909(x, y, 0), false);
    }

    boolean drag(double x, double y) {
        return screen.method_25403(new class_11909(x, y, 0), 0, 0);
    }

    boolean release(double x, double y) {
        return screen.method_25406(new class_11909(x, y, 0));
    }

    boolean key(int key) {
        return screen.method_25404(new class_11908(key, 0, 0));
    }

    boolean ctrl(int key) {
        return screen.method_25404(new class_11908(key, 0, GLFW.GLFW_MOD_CONTROL));
    }
}
