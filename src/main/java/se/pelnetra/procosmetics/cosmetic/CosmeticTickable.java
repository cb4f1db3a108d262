/*
 * The per-update hook that the gadget, miniature and morph bases call from run.
 */
package se.pelnetra.procosmetics.cosmetic;

public interface CosmeticTickable {

    void onUpdate();
}
