/*
 * Equips the miniature's entity with a bone in the main hand and a leather chestplate, leggings
 * and boots dyed one RGB color. It plays no effect on update. All four stacks are static, created
 * once when the class loads and handed to the entity each time setEntityEquipment runs.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BoneMiniature extends AbstractMiniature {

    /**
     * A plain one-item bone stack built straight from the Material constant, not through
     * ItemBuilder, since it needs no dye.
     */
    private static final ItemStack bone = new ItemStack(Material.BONE);

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Only this color sets the look apart; the three builder chains below differ from each
        // other only by material.
        Color color = Color.fromRGB(255, 220, 130);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public BoneMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // The held item is set before the armor, but each call fills its own slot.
        nmsEntity.setMainHand(bone);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }
}
