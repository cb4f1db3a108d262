package se.pelnetra.procosmetics;

/**
 * Turns a typed command argument into its value.
 */
public interface ArgumentType<T> {

    /**
     * Gives a value of T for the typed text; each registered class has one parser.
     */
    T parse(String input);
}
