/*
 * Sets up the mount entity as a saddled, tamed adult mule with jump strength 1.0 and maximum
 * health 1.0. It plays a heart effect above it every 10 ticks and offers brown and black
 * terracotta as trail blocks. onMountEquip handles two entity types: a Horse given the MULE
 * variant, or a Mule entity given a chest. The tick field alone paces the effect, and both
 * hasBlockTrail and hasPlayerTracker report true.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Horse.Style;
import org.bukkit.entity.Horse.Variant;
import org.bukkit.entity.Mule;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.Guards;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.user.User;

public class MuleMount extends AbstractMount {

    /**
     * Unmodifiable and static, so every instance shares this one list, and getTrailBlocks hands it
     * out as is.
     */
    private static final List TRAIL_BLOCKS = Collections.unmodifiableList(Arrays.asList(
            ItemType.BROWN_TERRACOTTA.getItemStack(),
            ItemType.BLACK_TERRACOTTA.getItemStack()
    ));

    private int tick;

    public MuleMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        String guard = Guards.token();

        // When the entity is a Horse, the mule look comes from Variant.MULE with no markings. A
        // Mule entity instead takes the cast below.
        if (this.entity instanceof Horse) {
            Horse mule = (Horse) this.entity;
            mule.setJumpStrength(1.0);
            mule.setMaxHealth(1.0);
            mule.setAdult();
            mule.setTamed(true);
            mule.getInventory().setSaddle(new ItemStack(Material.SADDLE));
            mule.setStyle(Style.NONE);
            mule.setVariant(Variant.MULE);
            if (guard == null) {
                return;
            }
        }
        Mule mule = (Mule) this.entity;
        mule.setJumpStrength(1.0);
        mule.setMaxHealth(1.0);
        mule.setAdult();
        mule.setTamed(true);
        mule.getInventory().setSaddle(new ItemStack(Material.SADDLE));
        mule.setCarryingChest(true);
    }

    @Override
    public void onUpdate() {
        // Hearts appear one block above the entity on every tenth tick. Because 360 and 0 both
        // qualify, two updates in a row emit at each wrap.
        if (tick % 10 == 0) {
            Location loc = entity.getLocation().add(0, 1, 0);
            ProCosmeticsEffects.playEffectAt(EffectState.HEART, loc);
        }

        tick++;
        if (tick > 360) {
            tick = 0;
        }
    }

    @Override
    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        // Turns the mule's AI back on once its rider leaves.
        if (event.getDismounted() == entity) {
            nmsEntity.setNoAI(false);
        }
    }

    @Override
    @Nonnull
    public List getTrailBlocks() {
        return TRAIL_BLOCKS;
    }

    @Override
    public boolean hasCustomMovement() {
        return false;
    }

    @Override
    public boolean hasBlockTrail() {
        return true;
    }

    @Override
    public boolean hasPlayerTracker() {
        return true;
    }

}
