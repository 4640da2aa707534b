// Stand-in for the game's Keyboard: the clipboard is a string held in memory.
package net.minecraft;

public class class_309 {

    private String clipboard = "";

    public String method_1460() {
        return clipboard;
    }

    public void method_1455(String text) {
        clipboard = text;
    }
}
