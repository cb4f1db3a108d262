package se.pelnetra.procosmetics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * Returns the public method, or null when it is absent; never throws, since callers look it
     * up in static initialisers.
     */
    public static Method getMethod(Class<?> owner, String name, Class<?>... params) {
        try {
            return owner.getMethod(name, params);
        } catch (Exception e) {
            // Every Exception is caught, so a null name or a SecurityException also gives null.
            return null;
        }
    }

    /**
     * Returns the class, or null when it is absent or cannot be linked.
     */
    public static Class<?> getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static Constructor<?> getConstructor(Class<?> owner, Class<?>... params) {
        try {
            return owner.getConstructor(params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
