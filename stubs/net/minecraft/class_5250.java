// Stand-in for the game's mutable chat text.
package net.minecraft;

import java.util.*;

/**
 * Mutable chat text whose toString just joins the text with its siblings, unlike the game's, which
 * prints a structured form.
 */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = new class_2583(null);
    public final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_2583 method_10866() {
        return style;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        return siblings.stream().map(Object::toString).reduce(text, String::concat);
    }
}
