/*
 * Equips the miniature's entity with sugar cane in the main hand and grey leather chestplate,
 * leggings and boots. It plays no effect on update. All four stacks are static, built once when
 * the class loads and reused by each instance whenever equipment is set.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class SugarCaneMiniature extends AbstractMiniature {

    /**
     * A plain sugar cane stack from the Material constant, shared through this static field.
     */
    private static final ItemStack sugarCane = new ItemStack(Material.SUGAR_CANE);

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // All three channels are 128, so the blue, green, red argument order of fromBGR does not
        // change the result here; fromRGB with the same numbers gives the same grey.
        Color color = Color.fromBGR(128, 128, 128);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public SugarCaneMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(sugarCane);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }
}
