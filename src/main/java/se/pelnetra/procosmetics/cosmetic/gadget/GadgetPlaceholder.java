/*
 * Declares an empty class with no members.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

public class GadgetPlaceholder {
}
