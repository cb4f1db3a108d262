/*
 * Kinds of entity passed to the entity manager's createEntity, such as armor stands.
 */
package se.pelnetra.procosmetics.nms;

public enum NMSEntityType {
    ITEM,
    ARMOR_STAND
}
