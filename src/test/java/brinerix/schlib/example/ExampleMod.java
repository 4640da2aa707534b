package brinerix.schlib.example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import brinerix.schlib.gui.components.widget.ButtonWidget;
import brinerix.schlib.gui.components.widget.ColorPicker;
import brinerix.schlib.gui.screen.WidgetScreen;
import brinerix.schlib.gui.theme.Theme;
import brinerix.schlib.utils.ColorUtils;

/**
 * What a mod does with the library, a screen with a button and a color picker, driven the way the
 * game would drive it: a few frames, clicks and keys, each result printed. The last frame is saved
 * to the PNG path given as the first argument.
 */
@Environment(EnvType.CLIENT)
public class ExampleMod {

    private static final int WIDTH = 320, HEIGHT = 200;

    private static int color = 0xFFE04040;

    public static void main(String[] args) throws IOException {
        WidgetScreen screen = new WidgetScreen(class_2561.method_43470("Example"), new Theme());
        screen.addWidget(ButtonWidget.builder().label("Greet").action(() -> System.out.println("button: hello")).build());
        screen.addWidget(ColorPicker.builder().label("Color")
                .getter(() -> color)
                .setter(c -> {
                    color = c;
                    System.out.println("color set to #" + ColorUtils.toHexString(c, true));
                })
                .build());
        screen.method_25423(class_310.method_1551(), WIDTH, HEIGHT);

        frame(screen, 0, 0);
        // The button spans x 230-309 and y 7-22 in this window.
        System.out.println("click on the button consumed: " + click(screen, 270, 15));
        System.out.println("click on the picker row consumed: " + click(screen, 50, 30));
        frame(screen, 0, 0);
        // The saturation/value square now spans x 14-114 and y 51-151: its middle column, a quarter down.
        System.out.println("click in the square consumed: " + click(screen, 64, 76));
        System.out.println("release consumed: " + screen.method_25406(new class_11909(64, 76, 0)));
        // The hex field lies at y 157-171: focus it, clear it and type a new color.
        System.out.println("click in the hex field consumed: " + click(screen, 40, 163));
        for (int i = 0; i < 8; i++) key(screen, GLFW.GLFW_KEY_BACKSPACE);
        for (char c : "3366CC".toCharArray()) {
            key(screen, Character.isDigit(c) ? GLFW.GLFW_KEY_0 + c - '0' : GLFW.GLFW_KEY_A + c - 'A');
        }
        System.out.println("typed 3366CC, Enter consumed: " + key(screen, GLFW.GLFW_KEY_ENTER));

        BufferedImage image = frame(screen, 270, 15);
        File file = new File(args[0]);
        ImageIO.write(image, "png", file);
        System.out.println("last frame written to " + file.getAbsolutePath());
    }

    private static BufferedImage frame(WidgetScreen screen, int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        screen.method_25394(new class_332(image), mouseX, mouseY, 0f);
        return image;
    }

    private static boolean click(WidgetScreen screen, int x, int y) {
        return screen.method_25402(new class_11909(x, y, 0), false);
    }

    private static boolean key(WidgetScreen screen, int key) {
        return screen.method_25404(new class_11908(key, 0, 0));
    }
}
