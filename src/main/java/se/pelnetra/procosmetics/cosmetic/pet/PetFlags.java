/*
 * Holds one empty int array; getFlags returns that same array on every call.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

public class PetFlags {

    private static int[] flags = new int[0];

    public static int[] getFlags() {
        return flags;
    }
}
