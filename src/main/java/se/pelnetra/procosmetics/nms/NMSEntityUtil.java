/*
 * Holds one shared, changeable static int, starting at 1, with a plain getter and setter.
 */
package se.pelnetra.procosmetics.nms;

public class NMSEntityUtil {

    private static int index = 1;

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int index) {
        NMSEntityUtil.index = index;
    }
}
