/*
 * A wolf pet that plays a wolf ambient sound at its owner's location when set up. On each update
 * it drops a despawning bone, but only while the owner is alive and item tossing is enabled.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class BoneWolfPet extends AbstractPet {

    public BoneWolfPet(ProCosmetics cosmetics, User user, PetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void setupEntity() {
        SoundEffect.ENTITY_WOLF_AMBIENT.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        if (!player.isDead()) {
            // TOSS_ITEMS comes from AbstractPet; when it is false the update does nothing, even
            // while the owner is alive.
            if (TOSS_ITEMS) {
                ItemStack bone = new ItemStack(Material.BONE);
                dropDespawningItem(bone);
            }
        }
    }
}
