/*
 * Equips the miniature's entity with a cobweb in the main hand and black leather chestplate,
 * leggings and boots. It plays no effect on update. The cobweb comes from the ItemType lookup
 * rather than a Material constant, and the lookup runs once when the class loads. The armor is
 * built in the static block, and every instance reuses these stacks.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class CobwebMiniature extends AbstractMiniature {

    /**
     * Fetched through ItemType, not new ItemStack(Material), and stored once; whatever stack that
     * lookup returns at class load is the one every instance holds.
     */
    private static final ItemStack cobweb = ItemType.COBWEB.getItemStack();

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Black is applied to all three pieces through the same ItemBuilder chain.
        Color color = Color.BLACK;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public CobwebMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(cobweb);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }
}
