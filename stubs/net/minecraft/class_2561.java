// Stand-in for the game's Text: only plain literal strings.
package net.minecraft;

public final class class_2561 {

    private final String literal;

    private class_2561(String literal) {
        this.literal = literal;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }
}
