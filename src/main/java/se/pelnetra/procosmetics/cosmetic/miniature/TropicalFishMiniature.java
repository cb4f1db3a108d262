/*
 * Equips the miniature's entity with a tropical fish in the main hand and leather armor in the
 * same RGB color used by the blue armor variant. Every fifth tick it plays a WATER_SPLASH effect
 * at the entity's location. The fish comes from the ItemType lookup once at class load. The armor
 * stacks are built in the static block and shared by all instances.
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

public class TropicalFishMiniature extends AbstractMiniature {

    /**
     * Fetched once through ItemType and kept static, so every instance equips the same fish stack.
     */
    private static final ItemStack tropicalFish = ItemType.TROPICAL_FISH.getItemStack();

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Same triple, 180, 200, 230, as BlueArmorMiniature, so the two sets look alike; they are
        // separate constants, so changing one leaves the other alone.
        Color color = Color.fromRGB(180, 200, 230);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).toItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).toItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).toItemStack();
    }

    public TropicalFishMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(tropicalFish);

        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // Runs when tick is a multiple of 5, e.g. 0, 5, 10, three times as often as the
        // fifteen-tick ring effects.
        if(tick % 5 == 0) {
            // Uses the entity's current location each time, so the splash follows the miniature as
            // it moves.
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.WATER_SPLASH,
                    nmsEntity.getLocation(), 0.1, 1.0, 0.1, 0.0, 3);
        }
    }
}
