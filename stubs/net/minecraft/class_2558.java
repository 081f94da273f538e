// Stand-in for the game's click events.
package net.minecraft;

public interface class_2558 {
    record class_10606(String value) implements class_2558 {
    }
}
