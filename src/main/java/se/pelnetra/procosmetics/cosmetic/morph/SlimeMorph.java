/*
 * Morphs the wearer into a size-3 slime. Sneaking on the ground makes it leap forward.
 * Left-clicking in the air throws a slime falling block that knocks back the nearest other player
 * it reaches. The single fallingBlock field allows one throw at a time: onLeftClickAir sets it,
 * and removeFallingBlock clears it on a hit, on landing, after a delayed task or on unmorph.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class SlimeMorph extends AbstractMorph {

    private FallingBlock fallingBlock;

    public SlimeMorph(ProCosmetics cosmetics, User user, MorphType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onMorph() {
        nmsEntity.setSlimeSize(3);
    }

    @Override
    public void onUpdate() {
        // Slime Jump

        if (player.isSneaking() && player.isOnGround()) {
            // Setting pitch to zero flattens the direction, so the leap is 0.8 horizontally plus
            // 0.6 upward wherever the player looks. This changes the shared location field.
            location.setPitch(0.0F);

            player.setVelocity(location.getDirection().multiply(0.8).add(new Vector(0, 0.6, 0)));

            SoundEffect.ENTITY_SLIME_JUMP.play(location, 0.8f, 1f);
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.SLIME, location, 1.5, 0.5, 1.5, 0, 30);
        }

        // Falling block logic

        if (fallingBlock != null && fallingBlock.isValid()) {
            Location fbLoc = fallingBlock.getLocation();
            Player nearbyPlayer = CosmeticUtil.getNearestPlayer(player, fbLoc, 1.5);

            // Only a player other than the wearer within 1.5 of the block counts. Otherwise the
            // block keeps flying.
            if (nearbyPlayer == null || nearbyPlayer == player) return;

            // Knockback is measured from the wearer's location, pushing the target away from the
            // slime.
            CosmeticUtil.knockback(nearbyPlayer, location, 0.4, 0.3);
            User user = cosmetics.getUserManager().getUser(nearbyPlayer);

            if (user != null) user.setFallDamageProtection(3);

            SoundEffect.ENTITY_SLIME_ATTACK.play(fbLoc, 1, 1);
            removeFallingBlock();
        }
    }

    @Override
    protected void onUnmorph() {
        if (fallingBlock != null) removeFallingBlock();
    }

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @EventHandler
    public void onLeftClickAir(PlayerInteractEvent event) {
        if (event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && fallingBlock == null && canPerformAbility()) {
            addCooldown(6);

            // The block spawns at the wearer's location. It drops no item and harms no entities,
            // so its only effect is the knockback applied in onUpdate.
            fallingBlock = player.getWorld().spawnFallingBlock(location, Material.SLIME_BLOCK, (byte) 0);
            fallingBlock.setDropItem(false);
            fallingBlock.setHurtEntities(false);

            // location.add moves the shared location up 0.3 in place. The direction depends only
            // on yaw and pitch, so the throw is the look direction times 1.3 plus 0.5 upward.
            Vector vector = location.add(0, 0.3, 0)
                                    .getDirection()
                                    .multiply(1.3);

            fallingBlock.setVelocity(vector.add(new Vector(0, 0.5, 0)));

            // The Bukkit scheduler delay is in server ticks, so this removes the block 75 ticks
            // later if the field is still set.
            cosmetics.getServer().getScheduler().runTaskLater(cosmetics, () -> {
                if (fallingBlock != null) removeFallingBlock();
            }, 75L);
        }
    }

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        if (event.getEntity() == fallingBlock) {
            removeFallingBlock();
            // Cancelling stops the landing block from being placed in the world, and the entity is
            // removed instead.
            event.setCancelled(true);
        }
    }

    /**
     * Needs fallingBlock to be non-null. The effect is shown at the block's location before the
     * entity is removed, and clearing the field allows the next throw.
     */
    private void removeFallingBlock() {
        ProCosmeticsEffects.showFallingBlock(fallingBlock.getLocation(), fallingBlock);
        fallingBlock.remove();
        fallingBlock = null;
    }
}
