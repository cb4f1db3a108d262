/*
 * A sheep pet whose wool steps through every DyeColor, one colour per update, wrapping back to the
 * first. It also cancels this sheep's block changes into dirt.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class RainbowSheepPet extends AbstractPet {

    /**
     * All dye colours are cached once, in enum order, and shared by every instance.
     */
    private static final DyeColor[] COLORS = DyeColor.values();

    /**
     * Per-pet position in COLORS. It starts at 0 and always points at the next colour to apply.
     */
    private int colorIndex;

    public RainbowSheepPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    protected void setupEntity() {
        SoundEffect.ENTITY_SHEEP_AMBIENT.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        // The wrap is checked before indexing. With n colours, the update after index n-1 sees n,
        // resets to 0, and shows the first colour again.
        if (colorIndex >= COLORS.length) {
            colorIndex = 0;
        }

        ((Sheep) entity).setColor(COLORS[colorIndex]);
        colorIndex++;
    }

    @EventHandler(ignoreCancelled = true)
    public void onChangeBlock(EntityChangeBlockEvent event) {
        if (event.getEntity() != entity) {
            return;
        }

        // A sheep eating grass turns the block into dirt. Cancelling only that change keeps the
        // pet from stripping the owner's grass.
        if (event.getTo() == Material.DIRT) {
            event.setCancelled(true);
        }
    }
}
