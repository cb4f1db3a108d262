/*
 * Sets up the mount entity as a saddled, tamed adult skeleton horse with jump strength 1.2 and
 * maximum health 1.0. Every 10 ticks it shows flame and lava effects above the horse, and when
 * TOSS_ITEMS is set it throws a short-lived bone item. onMountEquip handles either a Horse given
 * the SKELETON_HORSE variant or a SkeletonHorse entity. Orange and yellow terracotta are offered
 * as trail blocks, and both hasBlockTrail and hasPlayerTracker report true.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.Guards;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public class SkeletonHorseMount extends AbstractMount {

    /**
     * Unmodifiable and static, so every instance shares this one list, and getTrailBlocks returns
     * it as is.
     */
    private static final List TRAIL_BLOCKS = Collections.unmodifiableList(Arrays.asList(
            ItemType.ORANGE_TERRACOTTA.getItemStack(),
            ItemType.YELLOW_TERRACOTTA.getItemStack()
    ));

    private int tick;

    public SkeletonHorseMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        String guard = Guards.token();

        // When the entity is a Horse, the skeleton look comes from its variant. A SkeletonHorse
        // entity takes the cast below instead.
        if (entity instanceof Horse) {
            Horse horse = (Horse) entity;
            horse.setJumpStrength(1.2);
            horse.setMaxHealth(1.0);
            horse.setAdult();
            horse.setTamed(true);
            horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
            horse.setVariant(Horse.Variant.SKELETON_HORSE);
            if (guard == null) {
                return;
            }
        }
        SkeletonHorse horse = (SkeletonHorse) entity;
        horse.setJumpStrength(1.2);
        horse.setMaxHealth(1.0);
        horse.setAdult();
        horse.setTamed(true);
        horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
    }

    @Override
    public void onUpdate() {
        // Fires on every tenth tick, one block above the horse's feet: five flame particles within
        // 0.1 plus one lava effect. At the 360-to-0 wrap it fires on two updates in a row.
        if (tick % 10 == 0) {
            Location loc = entity.getLocation().add(0, 1, 0);
            ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, loc, 0.1F, 5);
            ProCosmeticsEffects.playEffectAt(EffectState.LAVA, loc);

            if (TOSS_ITEMS) {
                AbstractNMSEntity tossedBone = cosmetics.getNMSEntityManager().createEntity(loc.getWorld(), NMSEntityType.ITEM);
                // Position and item are set before spawn, so the bone appears already in place and
                // showing a bone.
                tossedBone.setPositionRotation(loc);
                tossedBone.setEntityItemStack(new ItemStack(Material.BONE));

                // Sideways speed is drawn from -0.5 to 0.5 on X and Z, and vertical from -0.1 to
                // 0.4, so most bones fly upward.
                double x = CosmeticUtil.randomRange(-0.5, 0.5);
                double y = CosmeticUtil.randomRange(-0.1, 0.4);
                double z = CosmeticUtil.randomRange(-0.5, 0.5);
                tossedBone.setVelocity(new Vector(x, y, z));
                tossedBone.spawn();
                // Each toss makes a new item entity, and removeAfter(30) limits how long it lasts.
                tossedBone.removeAfter(30);
            }
        }

        tick++;
        if (tick > 360) {
            tick = 0;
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
