// Stand-in for the game's client.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_634 connection;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return connection;
    }

    /**
     * Runs inline; the game queues calls from other threads.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
