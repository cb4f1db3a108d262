/*
 * Base type holding one static validity flag shared by every subclass; subclasses supply getValue.
 */
package se.pelnetra.procosmetics;

public abstract class ValidatedState
{
    private static boolean valid;

    static
    {
        if (!isUnset())
            setValid(true);
    }

    public abstract String getValue();

    public static void setValid(boolean isValid)
    {
        valid = isValid;
    }

    public static boolean isValid()
    {
        return valid;
    }

    /**
     * The negation of isValid.
     */
    public static boolean isUnset()
    {
        return !isValid();
    }
}
