/*
 * Throws primed TNT whose explosion is cancelled and replaced with effects. Nearby players are
 * knocked back and given fall protection. Up to ten of the blocks the blast would have broken are
 * flung as falling blocks that never land. Two lists track what this gadget owns. primedTnt holds
 * each TNT from throw to explosion or unequip, and fallingBlocks holds each block from launch to
 * landing or unequip. Every handler checks the matching list first, so TNT and blocks from
 * elsewhere pass through untouched. While tracked TNT exists, hanging entities and vehicles within
 * 10 blocks of it are kept from being destroyed.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.user.User;

public class TntGadget extends AbstractGadget {
    
    private final List<TNTPrimed> primedTnt;
    private final List<FallingBlock> fallingBlocks;
    
    public TntGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        
        this.primedTnt = new ArrayList<>();
        this.fallingBlocks = new ArrayList<>();
        
        setAsynchronousUpdate(true);
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // The TNT spawns 0.8 above the eyes and is pushed at 0.8 along the look direction. Its
        // fuse is 70 ticks.
        TNTPrimed tntPrimed = player.getWorld().spawn(player.getEyeLocation().add(0, 0.8, 0), TNTPrimed.class);
        tntPrimed.setVelocity(player.getLocation().getDirection().multiply(0.8));
        tntPrimed.setFuseTicks(70);
        
        EntityMarker.mark(tntPrimed);
        
        primedTnt.add(tntPrimed);
        
    }
    
    @Override
    public void onUpdate() {
        // NOOP
    }
    
    @Override
    public void onGadgetUnequip() {
        if (!primedTnt.isEmpty()) {
            for (TNTPrimed p : primedTnt) {
                p.remove();
            }
            primedTnt.clear();
        }
        
        if (!fallingBlocks.isEmpty()) {
            for (FallingBlock b : fallingBlocks) {
                b.remove();
            }
            fallingBlocks.clear();
        }
    }
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return true;
    }
    
    @EventHandler(ignoreCancelled = true)
    public void onHangingBreak(HangingBreakEvent event) {
        cancelNearbyEvent(event.getEntity(), event);
    }
    
    @EventHandler(ignoreCancelled = true)
    public void onVehicleDestroy(VehicleDestroyEvent event) {
        cancelNearbyEvent(event.getVehicle(), event);
    }
    
    /**
     * Used by both the hanging handler and the vehicle handler. It cancels the event at the first
     * tracked TNT in the same world within 10 blocks. The world check comes before distance
     * because Bukkit's distance throws for locations in different worlds.
     */
    private void cancelNearbyEvent(Entity entity, Cancellable cancellable) {
        if (primedTnt.isEmpty()) {
            return;
        }
        
        for (TNTPrimed p : primedTnt) {
            if (entity.getWorld() != p.getWorld()) {
                continue;
            }
            
            if (entity.getLocation().distance(p.getLocation()) <= 10) {
                cancellable.setCancelled(true);
                return;
            }
        }
    }
    
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof TNTPrimed)) {
            return;
        }
        
        // contains filters out TNT this gadget did not throw before anything is cancelled.
        if (!primedTnt.contains(entity)) {
            return;
        }
        
        // Cancelling stops the real block damage, but blockList() is still read below to choose
        // the blocks to fling. The blown TNT no longer guards anything nearby.
        event.setCancelled(true);
        primedTnt.remove(entity);
        
        ProCosmeticsEffects.playEffectAt(EffectState.EXPLOSION_HUGE, entity.getLocation());
        SoundEffect.ENTITY_GENERIC_EXPLODE.play(entity.getLocation(), 0.8F, 0);
        
        Location tntLocation = entity.getLocation();
        
        // Players within 4 blocks are knocked back using two random values, one from 1 to 3 and
        // one from 1 to 2. Only players with a User get the fall protection.
        for (Player player : CosmeticUtil.getNearbyPlayers(entity.getLocation(), 4)) {
            CosmeticUtil.knockback(player, tntLocation, CosmeticUtil.randomRange(1D, 3D), CosmeticUtil.randomRange(1D, 2D));
            
            User user = cosmetics.getUserManager().getUser(player);
            if (user != null) {
                user.setFallDamageProtection(8);
            }
        }
        
        int spawnedFallingBlocks = 0;
        
        // Each listed block has a 30% chance. The counter goes up before the air check, so a solid
        // block with something above it still uses one of the ten slots, and fewer than ten blocks
        // may actually fly.
        for (Block block : event.blockList()) {
            if (CosmeticUtil.RANDOM.nextDouble() < 0.3) {
                // Prevent too many falling blocks
                if (spawnedFallingBlocks >= 10) {
                    continue;
                }
                
                // Make sure its a solid block
                if (!block.getType().isSolid()) {
                    continue;
                }
                spawnedFallingBlocks++;
                
                // Make sure there's no non-air block above
                if (block.getLocation().add(0, 1, 0).getBlock().getType() != Material.AIR) {
                    continue;
                }
                
                FallingBlock fallingBlock;
                
                // Spawn falling block
                if (VersionUtil.isAtLeast(MinecraftVersion.v1_13)) {
                    fallingBlock = block.getWorld().spawnFallingBlock(tntLocation, block.getBlockData());
                } else {
                    fallingBlock = block.getWorld().spawnFallingBlock(tntLocation, block.getType(), block.getData());
                }
                
                // Calculate velocity
                Vector velocity = block.getLocation().toVector().subtract(entity.getLocation().toVector()).add(new Vector(0, 6, 0));
                double scale = 5D / velocity.lengthSquared();
                velocity.divide(new Vector(scale, scale, scale));
                
                fallingBlock.setVelocity(velocity.normalize());
                // The block drops no item and hurts no one while it flies.
                fallingBlock.setDropItem(false);
                fallingBlock.setHurtEntities(false);
                
                fallingBlocks.add(fallingBlock);
            }
        }
    }
    
    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof FallingBlock)) {
            return;
        }
        
        // Not from us -> Ignore
        if (!fallingBlocks.contains(entity)) {
            return;
        }
        
        // When a tracked block lands, showFallingBlock gets the landing spot and the entity. The
        // block stops being tracked, and the event is cancelled so no real block is placed.
        ProCosmeticsEffects.showFallingBlock(event.getBlock().getLocation(), (FallingBlock) entity);
        fallingBlocks.remove(entity);
        event.setCancelled(true);
    }
}
