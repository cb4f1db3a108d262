/*
 * Dresses a miniature in white leather armour holding a nether star, and emits cloud particles on
 * every update with no tick check, unlike BlazeMiniature which tests the tick counter.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class CloudNetherStarMiniature extends AbstractMiniature {

    /**
     * Held item and armour are static, so one set of stacks is built at class load and reused by
     * every instance.
     */
    private static final ItemStack mainHandItem = new ItemStack(Material.NETHER_STAR);
    private static final ItemStack chestplateItem;
    private static final ItemStack leggingsItem;
    private static final ItemStack bootsItem;

    static {
        Color color = Color.WHITE;
        chestplateItem = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggingsItem = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        bootsItem = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public CloudNetherStarMiniature(ProCosmetics cosmetics, User user, MiniatureType type) {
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
        // Arguments are three offsets (0.1, 0, 0.1), a speed of 0 and a count of 3, so each call
        // asks for three cloud particles at the entity with no vertical spread.
        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.CLOUD, nmsEntity.getLocation(), 0.1, 0.0, 0.1, 0.0, 3);
    }
}
