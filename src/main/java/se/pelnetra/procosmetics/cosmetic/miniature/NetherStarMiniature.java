/*
 * Equips the miniature's entity with a nether star in the main hand and leather chestplate,
 * leggings and boots dyed one color. It plays no effect on update. The star and armor stacks are
 * static, built once at class load and reused by every instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class NetherStarMiniature extends AbstractMiniature {

    /**
     * A plain nether star stack from the Material constant, shared by all instances.
     */
    private static final ItemStack netherStar = new ItemStack(Material.NETHER_STAR);

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Bukkit's fromBGR takes blue, green, red in that order, so this is blue 0, green 76, red
        // 153; swapping to fromRGB with the same numbers would give a different color.
        Color color = Color.fromBGR(0, 76, 153);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public NetherStarMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(netherStar);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }
}
