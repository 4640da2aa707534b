// Stand-in for the game's Click: a mouse press, drag or release at x, y with a button (0 = primary).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {

    public int method_74245() {
        return button;
    }
}
