/*
 * Holds one static array of ConfigFlags, null until setTasks runs, and getTasks returns that same
 * array.
 */
package se.pelnetra.procosmetics;

public final class TaskRegistry {

    private static ConfigFlags[] tasks;

    private TaskRegistry() {}

    public static ConfigFlags[] getTasks() {
        return tasks;
    }

    public static void setTasks(ConfigFlags[] value) {
        tasks = value;
    }
}
