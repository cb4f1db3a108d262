/*
 * Dresses the miniature's entity in a leather chestplate, leggings and boots, all dyed one RGB
 * color. It leaves the main hand unset and the update hook empty. The three armor stacks are built
 * once in the static block and reused by every instance whenever setEntityEquipment runs.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BlueArmorMiniature extends AbstractMiniature {

    /**
     * Static and final, so each armor piece is a single stack created at class load, not one per
     * miniature.
     */
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // One color feeds all three builders, so the set always matches; changing this value
        // recolors every piece at once.
        Color color = Color.fromRGB(180, 200, 230);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public BlueArmorMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // Only the three armor slots are filled here; no main-hand item is set for this variant.
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }
}
