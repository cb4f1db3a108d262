/*
 * A witch pet dressed as an elf. On setup it gets an elf helmet, green leather armour and a
 * turquoise present in hand, item pickup is turned off, and a celebrate sound plays. While the
 * owner is alive, each update sprays happy-villager particles around the witch and, if tossing is
 * on, drops a green or pink present. Targeting events aimed at the witch are cancelled.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.CustomItem;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class PresentWitchPet extends AbstractPet {

    public PresentWitchPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    public void setupEntity() {
        int[] flags = PetFlags.getFlags();
        // The pet entity is cast to LivingEntity to reach its equipment; this cast would throw if
        // the pet type spawned a non-living entity.
        LivingEntity entity = (LivingEntity) this.entity;
        EntityEquipment equipment = entity.getEquipment();
        // One colour is shared by the chestplate, leggings and boots, so changing it here
        // recolours all three pieces.
        Color color = Color.GREEN;

        equipment.setHelmet(CustomItem.ELF.getItem());
        equipment.setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).
                toItemStack());
        equipment.setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).
                toItemStack());
        equipment.setBoots(new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).
                toItemStack());
        equipment.setItemInHand(CustomItem.TURQUOISE_PRESENT.getItem());

        // Stops the witch from picking up items lying near it, such as the presents it drops
        // itself.
        entity.setCanPickupItems(false);

        SoundEffect.ENTITY_WITCH_CELEBRATE.play(player, player.getLocation(), 0.5F, 2.0F);

        if (flags == null) {
            ConfigFlags.setFlag(!ConfigFlags.isFlagSet());
        }
    }

    @Override
    public void onUpdate() {
        // Returns early while the owner is dead, so both the particles and the drops stop.
        if (player.isDead()) {
            return;
        }

        // Sends three happy-villager particles spread 0.5, 0.8 and 0.5 around the witch, with
        // speed 0.1.
        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.VILLAGER_HAPPY, entity.getLocation(), 0.5, 0.8, 0.5, 0.1, 3);

        if (TOSS_ITEMS) {
            // nextBoolean gives an even chance of a green or a pink present on each drop.
            ItemStack present = CosmeticUtil.RANDOM.nextBoolean() ? CustomItem.GREEN_PRESENT.getItem() : CustomItem.PINK_PRESENT.getItem();
            dropDespawningItem(present);
        }
    }

    @EventHandler
    public void onTarget(EntityTargetEvent event) {
        if (event.getTarget() == entity) {
            event.setCancelled(true);
        }
    }
}
