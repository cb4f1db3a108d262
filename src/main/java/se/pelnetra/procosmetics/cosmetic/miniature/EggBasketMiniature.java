/*
 * Equips the miniature's entity with the egg-basket custom item and grey leather armor. On update
 * it spawns a ring of REDSTONE effects around the entity, gated to one tick in fifteen. Each point
 * of the ring gets its own random values.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.CustomItem;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class EggBasketMiniature extends AbstractMiniature {

    /**
     * Grey armor stacks are built once in the static block below and shared by every instance.
     */
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        Color color = Color.GRAY;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public EggBasketMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // The basket comes from CustomItem each time equipment is set, unlike the armor, which is
        // cached in static fields.
        nmsEntity.setMainHand(CustomItem.EGG_BASKET.getItem());

        nmsEntity.setChestplate(chestplate);
        int[] flags = RottenFleshMiniature.getFrameIndices();
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);

        // Toggles the shared flag whenever flags are present
        if (flags != null) {
            ConfigFlags.setFlag(!ConfigFlags.isFlagSet());
        }
    }

    @Override
    public void onUpdate() {
        // Fires only when tick is a multiple of 15, such as 0, 15 or 30, so the ring appears once
        // every fifteen updates instead of on each one.
        if(tick % 15 == 0) {
            // The lambda runs once for each location the helper passes in, and it calls randomInt
            // three times on each run. Every point therefore gets fresh values from 0 to 255
            // instead of sharing one set across the ring.
            CosmeticUtil.forEachCirclePoint(nmsEntity.getLocation(), 8, 0.3, 0.0,
                    location -> ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE,
                            location,
                            CosmeticUtil.randomInt(0, 255), CosmeticUtil.randomInt(0, 255), CosmeticUtil.randomInt(0, 255), 0.0, 1));
        }
    }
}
