package se.pelnetra.procosmetics;

import java.util.HashMap;
import java.util.Map;

/**
 * The argument type registered for each value class.
 */
public final class ArgumentTypes {

    /**
     * Keyed by exact class, so a subclass finds no entry through its parent's registration.
     */
    private static final Map<Class<?>, ArgumentType<?>> types = new HashMap<>();

    private ArgumentTypes() {
    }

    public static <T> void register(Class<T> type, ArgumentType<T> argumentType) {
        // Registering the same class again replaces its earlier argument type.
        types.put(type, argumentType);
    }

    public static ArgumentType<?> fromClass(Class<?> type) {
        ArgumentType<?> argumentType = types.get(type);

        // A null type would make the argument a literal, so an unknown class fails here.
        if (argumentType == null) {
            throw new IllegalArgumentException("No argument type for " + type.getName());
        }
        return argumentType;
    }
}
