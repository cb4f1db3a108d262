/*
 * Pairs three NMS entities, fixed at construction and read through getters, with one static int
 * array that every gadget can read through getState and replace through setState.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;

public class EntityHolder {

    private final AbstractNMSEntity first;
    private final AbstractNMSEntity second;
    private final AbstractNMSEntity third;
    /**
     * Shared by every instance and by each gadget that calls getState; it starts as null and only
     * changes through setState.
     */
    private static int[] state;

    static {
        if (getState() != null) {
            setState(new int[5]);
        }
    }

    public EntityHolder(AbstractNMSEntity first, AbstractNMSEntity second, AbstractNMSEntity third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AbstractNMSEntity getFirst() {
        return first;
    }

    public AbstractNMSEntity getSecond() {
        return second;
    }

    public AbstractNMSEntity getThird() {
        return third;
    }

    public static void setState(int[] state) {
        EntityHolder.state = state;
    }

    public static int[] getState() {
        return state;
    }
}
