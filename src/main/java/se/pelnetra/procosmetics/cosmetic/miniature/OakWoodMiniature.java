/*
 * Dresses the miniature's entity in orange leather chestplate, leggings and boots and leaves the
 * main hand unset. On every update it plays a BLOCK_DUST effect at the entity's location using the
 * oak wood stack. That stack is only an effect input here, never equipped.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class OakWoodMiniature extends AbstractMiniature {

    /**
     * Fetched once through ItemType and used only as the item argument of the dust effect in
     * onUpdate, not as equipment.
     */
    private static final ItemStack oakWood = ItemType.OAK_WOOD.getItemStack();

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Orange is shared by the three builders, so the armor set always matches.
        Color color = Color.ORANGE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public OakWoodMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // Only armor is set; the oak wood stack is deliberately not placed in a hand here.
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // No tick gate, so this dust plays on every update, at the entity's current location each
        // time.
        ProCosmeticsEffects.playItemEffectCount(EffectState.BLOCK_DUST, nmsEntity.getLocation(),
                0.2, 0.0, 0.2, oakWood, 0.0, 2);
    }
}
