/*
 * Implements getValue by always returning one interned constant string.
 */
package se.pelnetra.procosmetics;

public class StringProvider extends ValidatedState
{
    private static final String text = "".intern();

    @Override
    public String getValue()
    {
        return text;
    }
}
