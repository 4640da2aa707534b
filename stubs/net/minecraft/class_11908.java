// Stand-in for the game's KeyInput: a GLFW key code, its scancode and the held modifiers.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public record class_11908(int comp_4795, int scancode, int modifiers) {

    public int method_74228() {
        return comp_4795;
    }

    public boolean method_74243() {
        return comp_4795 == GLFW.GLFW_KEY_V && control();
    }

    public boolean method_74242() {
        return comp_4795 == GLFW.GLFW_KEY_C && control();
    }

    public boolean method_74232() {
        return comp_4795 == GLFW.GLFW_KEY_LEFT;
    }

    public boolean method_74233() {
        return comp_4795 == GLFW.GLFW_KEY_RIGHT;
    }

    private boolean control() {
        return (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
    }
}
