/*
 * Throws ender pearls that burst into lapis block items over nearby blocks when they hit. Each
 * pearl stays in the pearls list from launch until it hits something or the gadget is unequipped.
 * The list decides which hits belong to this gadget. It also decides which hanging entities are
 * kept from breaking because a tracked pearl is close by.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.RestorableBlocks;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class PearlBlastGadget extends AbstractGadget {
    
    private final List<Projectile> pearls;
    
    public PearlBlastGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        
        this.pearls = new ArrayList<>();
        setAsynchronousUpdate(true);
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        Location location = player.getLocation();
        Projectile pearl = player.launchProjectile(EnderPearl.class, location.getDirection().multiply(2));
        pearl.setShooter(null);
        
        EntityMarker.mark(pearl);
        
        SoundEffect.ENTITY_CHICKEN_EGG.play(location, 1F, 1F);
        
        // Every thrown pearl is tracked here. The hit handler later removes it from this list.
        pearls.add(pearl);
    }
    
    @Override
    public void onUpdate() {
        // NOOP
    }
    
    @Override
    public void onGadgetUnequip() {
        pearls.forEach(Entity::remove);
        pearls.clear();
    }
    
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
    
    @EventHandler(ignoreCancelled = true)
    public void onHangingBreak(HangingBreakEvent event) {
        Entity entity = event.getEntity();
        // A hanging entity within 5 blocks of any tracked pearl in the same world is kept, since
        // the squared distance is compared with 25. The first match cancels the event and returns.
        for (Projectile pearl : pearls) {
            if (!pearl.getWorld().equals(entity.getWorld())) {
                continue;
            }
            
            if (pearl.getLocation().distanceSquared(entity.getLocation()) < 25) {
                event.setCancelled(true);
                return;
            }
        }
    }
    
    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof EnderPearl)) {
            return;
        }
        // remove returns false for pearls not in the list. One call therefore both skips pearls
        // from elsewhere and stops tracking this one.
        if (!pearls.remove(entity)) {
            return;
        }
        
        // The burst is centred one velocity step past the point where the pearl hit.
        Location location = entity.getLocation().add(entity.getVelocity());
        SoundEffect.BLOCK_STONE_BREAK.play(location, 1, 0F);
        
        ItemStack lapisBlockItem = ItemType.LAPIS_BLOCK.getItemStack();
        // Each restorable block within 2.5 of that point gets a lapis item spawned at it, with 3L
        // passed to the spawner. About 30% of those blocks also get showItem with the same stack.
        for (Block block : CosmeticUtil.getNearbyBlocks(location, 2.5)) {
            if (RestorableBlocks.isRestorable(block)) {
                cosmetics.getCosmeticItemSpawner().spawn(block.getLocation(), lapisBlockItem, 3L);
                if (CosmeticUtil.RANDOM.nextDouble() < 0.3) {
                    ProCosmeticsEffects.showItem(block.getLocation(), lapisBlockItem);
                }
            }
        }
        
        entity.remove();
    }

}
