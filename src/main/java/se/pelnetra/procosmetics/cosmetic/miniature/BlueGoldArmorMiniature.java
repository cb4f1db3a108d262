/*
 * Dresses a miniature in blue leather chestplate and leggings with differently coloured boots and
 * no held item; its update hook plays no effect.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BlueGoldArmorMiniature extends AbstractMiniature {

    private static final ItemStack chestplateItem;
    private static final ItemStack leggingsItem;
    private static final ItemStack bootsItem;

    static {
        // Color.fromBGR takes blue, green, red in that order, so this is red 0, green 102, blue
        // 204, shared by chestplate and leggings.
        Color color = Color.fromBGR(204, 102, 0);
        chestplateItem = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggingsItem = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        // Only the boots get their own colour: red 255, green 210, blue 50, in the same BGR
        // argument order.
        bootsItem = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromBGR(50, 210, 255)).toItemStack();
    }

    public BlueGoldArmorMiniature(ProCosmetics cosmetics, User user, MiniatureType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setChestplate(chestplateItem);
        nmsEntity.setLeggings(leggingsItem);
        nmsEntity.setBoots(bootsItem);
    }

    @Override
    public void onUpdate() {

    }
}
