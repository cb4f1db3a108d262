/*
 * Equips the miniature's entity with an ender pearl in the main hand and black leather armor. It
 * plays a PORTAL effect at the entity's location on every update. The pearl and the three armor
 * stacks are static, built once at class load and reused by each instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class EnderPearlMiniature extends AbstractMiniature {

    /**
     * A plain pearl stack from the Material constant, held in a static field so all instances
     * share the one reference.
     */
    private static final ItemStack enderPearl = new ItemStack(Material.ENDER_PEARL);

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // The same black constant goes into all three builders, so the pieces always match.
        Color color = Color.BLACK;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public EnderPearlMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(enderPearl);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    /**
     * Unlike the ring-effect miniatures, this has no tick check, so the effect runs on every
     * onUpdate call.
     */
    @Override
    public void onUpdate() {
        // The location is read fresh from nmsEntity each call, so the effect follows the entity as
        // it moves.
        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.PORTAL,
                nmsEntity.getLocation(), 0.3, 0.5, 0.3, 0.0, 2);
    }
}
