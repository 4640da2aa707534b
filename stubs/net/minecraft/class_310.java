// Stand-in for the game's MinecraftClient: one instance with a text renderer and a keyboard.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_310 {

    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();

    private class_310() {
        // The game's window initialises GLFW; the null platform needs no display and still names
        // keys, which glfwGetKeyName relies on.
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        GLFW.glfwInit();
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }
}
