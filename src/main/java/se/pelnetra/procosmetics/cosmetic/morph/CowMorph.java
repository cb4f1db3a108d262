/*
 * A morph with no morph, update or unmorph behaviour of its own; its one action is playing a cow
 * sound when its player left-clicks.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class CowMorph extends AbstractMorph {

    public CowMorph(ProCosmetics cosmetics, User user, MorphType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onMorph() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    protected void onUnmorph() {

    }

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Events from other players are ignored by reference comparison, as are clicks while
        // canPerformAbility reports false.
        if (event.getPlayer() != player || !canPerformAbility()) {
            return;
        }
        if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK) {
            return;
        }
        // The cooldown of 2 is added before the sound, at half volume and normal pitch, plays at
        // the morph's location.
        addCooldown(2);
        SoundEffect.ENTITY_COW_AMBIENT.play(location, 0.5f, 1f);
    }
}
