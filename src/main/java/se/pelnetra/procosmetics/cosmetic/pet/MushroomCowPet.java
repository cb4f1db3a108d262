/*
 * A mooshroom-style cow pet that plays the cow ambient sound when set up. On each update it drops
 * a despawning red mushroom while the owner is alive and tossing is on.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class MushroomCowPet extends AbstractPet {

    public MushroomCowPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    protected void setupEntity() {
        SoundEffect.ENTITY_COW_AMBIENT.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        if (!player.isDead()) {
            if (TOSS_ITEMS) {
                // This is the only line that differs in behaviour from MilkCowPet: it drops
                // RED_MUSHROOM instead of MILK_BUCKET.
                dropDespawningItem(ItemType.RED_MUSHROOM.getItemStack());
            }
        }
    }
}
