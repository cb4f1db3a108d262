/*
 * Equips the miniature's entity with a poppy in the main hand and white leather armor. When tick
 * is a multiple of 15, it plays a FIREWORKS_SPARK effect at each location that
 * CosmeticUtil.forEachCirclePoint yields around the entity. The poppy comes from the ItemType
 * lookup once at class load. The armor is built in the static block, and every instance shares
 * these stacks.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class PoppyMiniature extends AbstractMiniature {

    /**
     * Looked up through ItemType once and kept in a static field, so every instance holds the same
     * stack.
     */
    private static final ItemStack poppy = ItemType.POPPY.getItemStack();

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // White is used for all three pieces via identical ItemBuilder chains.
        Color color = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public PoppyMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(poppy);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // Gated to ticks 0, 15, 30 and so on, so the ring is played once every fifteen updates.
        if (tick % 15 == 0) {
            // Same helper call as the egg basket ring except the fourth argument is 1.5 instead of
            // 0.0; each point gets one spark effect through the callback.
            CosmeticUtil.forEachCirclePoint(nmsEntity.getLocation(), 8, 0.3, 1.5, location -> ProCosmeticsEffects.playEffectRadiusCount(EffectState.FIREWORKS_SPARK, location, 0.0, 1));
        }
    }
}
