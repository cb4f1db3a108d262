/*
 * Launches an ender pearl with the player riding it, then lands the player where it hits, with a
 * purple firework and a small upward push. The pearl field links the methods. onInteract sets it,
 * onUpdate trails clouds while the player still rides it, and the hit and dismount handlers react
 * only to that same entity. onGadgetUnequip removes it. While a pearl is tracked, the
 * hanging-break handler stops hanging entities within 2 blocks of it from breaking.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class EnderPearlGadget extends AbstractGadget {
    
    /**
     * Holds the pearl launched most recently. A new launch overwrites it, so only the latest pearl
     * is tracked.
     */
    private EnderPearl pearl;
    
    public EnderPearlGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        
        setAsynchronousUpdate(true);
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // The pearl flies at twice the look direction. The shooter is cleared and the player is
        // set as its passenger, so the pearl carries the player.
        EnderPearl pearl = player.launchProjectile(EnderPearl.class, player.getLocation().getDirection().multiply(2));
        pearl.setShooter(null);
        pearl.setPassenger(player);
        
        EntityMarker.mark(pearl);
        
        this.pearl = pearl;
        user.setFallDamageProtection(15);
    }
    
    @Override
    public void onUpdate() {
        // This runs on every update but only draws clouds while this pearl is the player's
        // vehicle, so nothing shows after landing or dismounting.
        if (pearl == null || player.getVehicle() != pearl) {
            return;
        }
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.CLOUD, player.getLocation(), 0, 1);
    }
    
    @Override
    public void onGadgetUnequip() {
        // pearl is still null if the gadget is unequipped before any launch.
        if (pearl == null) {
            return;
        }
        pearl.remove();
        pearl = null;
    }
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
    
    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof EnderPearl)) {
            return;
        }
        // The pearl is compared by identity, so other players' pearls and this player's earlier
        // pearls are ignored.
        if (entity != pearl) {
            return;
        }
        
        spawnFirework(entity.getLocation());
        
        Location loc = entity.getLocation();
        
        Block block = loc.getBlock();
        if (block.getType().isSolid()) {
            double bump = loc.getY() - loc.getY();
            loc.subtract(0, bump, 0);
        }
        
        // If the block above the hit point is solid, the player is lowered one block.
        if (block.getRelative(BlockFace.UP).getType().isSolid()) {
            loc.subtract(0, 1, 0);
        }
        
        // The pearl's location carries its own rotation. The player's current yaw and pitch are
        // copied onto it so the teleport does not change where the player is looking.
        Location playerLoc = player.getLocation();
        loc.setPitch(playerLoc.getPitch());
        loc.setYaw(playerLoc.getYaw());
        
        player.teleport(loc);
        
        // Small velocity boost next tick
        cosmetics.getServer().getScheduler().runTask(cosmetics, () -> {
            player.setVelocity(player.getVelocity().add(new Vector(0, 0.8, 0)));
        });
        
        if (entity.getPassenger() != null) {
            player.spigot().setCollidesWithEntities(true);
        }
    }
    
    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        // Only the tracked pearl reacts when the player gets off it. It sets off a firework at the
        // rider's position and is then removed.
        Entity entity = event.getDismounted();
        if (entity != pearl) {
            return;
        }
        
        spawnFirework(event.getEntity().getLocation());
        
        entity.remove();
    }
    
    @EventHandler
    public void onHangingBreak(HangingBreakEvent event) {
        if (pearl == null) {
            return;
        }
        
        Entity entity = event.getEntity();
        // The world check comes first because Bukkit's distanceSquared throws for locations in
        // different worlds.
        if (pearl.getWorld() != entity.getWorld()) {
            return;
        }
        
        // The squared distance is compared with 4, so the protected radius is 2 blocks.
        double distance = pearl.getLocation().distanceSquared(entity.getLocation());
        if (distance <= 4) {
            event.setCancelled(true);
        }
    }
    
    /**
     * Builds a large purple ball effect that fades to aqua and attaches it to a new firework at
     * loc. The firework is marked and then detonated on the next tick instead of being left to
     * fly.
     */
    private void spawnFirework(Location loc) {
        FireworkEffect effect = FireworkEffect.builder()
                .trail(true)
                .flicker(false)
                .withColor(Color.PURPLE)
                .withFade(Color.AQUA)
                .with(FireworkEffect.Type.BALL_LARGE)
                .build();
        
        Firework firework = loc.getWorld().spawn(loc, Firework.class);
        FireworkMeta fireworkMeta = firework.getFireworkMeta();
        fireworkMeta.addEffect(effect);
        firework.setFireworkMeta(fireworkMeta);
        
        EntityMarker.mark(firework);
        
        cosmetics.getServer().getScheduler().runTask(cosmetics, firework::detonate);
    }
}
