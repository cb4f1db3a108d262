/*
 * A spider pet that plays a spider ambient sound when set up, and drops a despawning cobweb on
 * each update while its owner is alive and tossing is on. It also stops any entity from targeting
 * the pet.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetEvent;

import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class CobwebSpiderPet extends AbstractPet {

    public CobwebSpiderPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    protected void setupEntity() {
        SoundEffect.ENTITY_SPIDER_AMBIENT.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        if (!player.isDead()) {
            if (TOSS_ITEMS) {
                dropDespawningItem(ItemType.COBWEB.getItemStack());
            }
        }
    }

    @EventHandler
    public void onTarget(EntityTargetEvent event) {
        if (event.getTarget() == entity) {
            event.setCancelled(true);
        }
    }
}
