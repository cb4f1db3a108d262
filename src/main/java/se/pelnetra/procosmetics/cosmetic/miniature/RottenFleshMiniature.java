/*
 * Dresses a miniature in leather armour coloured red 130, green 160, blue 80 via fromBGR, holding
 * rotten flesh, with an empty update hook and a static frame-index array that callers can read and
 * replace.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class RottenFleshMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem = new ItemStack(Material.ROTTEN_FLESH);
    private static final ItemStack chestplateItem;
    private static final ItemStack leggingsItem;
    private static final ItemStack bootsItem;

    static {
        // Static initializers run in source order, so this runs before the frameIndices
        // declaration below; because that declaration has no initializer, the null set here stands
        // after class loading.
        setFrameIndices(null);
        Color color = Color.fromBGR(80, 160, 130);
        chestplateItem = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggingsItem = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        bootsItem = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    private static int[] frameIndices;

    public RottenFleshMiniature(ProCosmetics cosmetics, User user, MiniatureType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(mainHandItem);
        nmsEntity.setChestplate(chestplateItem);
        nmsEntity.setLeggings(leggingsItem);
        nmsEntity.setBoots(bootsItem);
    }

    @Override
    public void onUpdate() {

    }

    /**
     * The array is held by reference in a static field shared by all instances, so changing it
     * afterwards changes what getFrameIndices returns.
     */
    public static void setFrameIndices(int[] indices) {
        frameIndices = indices;
    }

    public static int[] getFrameIndices() {
        return frameIndices;
    }
}
