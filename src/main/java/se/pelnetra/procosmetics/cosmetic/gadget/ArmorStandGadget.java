/*
 * Places small invisible armor stands wearing a TNT helmet on the blocks the player clicks. On the
 * click after three stands are up, it detonates all of them at once. The whole cycle runs in
 * canInteract, and onInteract and onUpdate do nothing. The armorStands list holds every stand
 * still standing. A detonation empties it, and so does onGadgetUnequip, which despawns each stand
 * with a cloud puff.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public class ArmorStandGadget extends AbstractGadget {
    
    /**
     * Stands this gadget has spawned that have not yet been despawned. The size of this list
     * decides whether the next click places a stand or detonates them all.
     */
    private final List<AbstractNMSEntity> armorStands;
    
    public ArmorStandGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        
        this.armorStands = new ArrayList<>();
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // NOOP
    }
    
    @Override
    public void onUpdate() {
        // NOOP
    }
    
    @Override
    protected void onGadgetUnequip() {
        // Each stand is despawned before the list is cleared, so no stand stays in the world after
        // unequip.
        armorStands.forEach((as) -> {
            ProCosmeticsEffects.playEffectAt(EffectState.CLOUD, as.getLocation());
            as.despawn();
        });
        armorStands.clear();
    }
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
    
    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // Cancel vanilla
        event.setCancelled(true);
        
        // The vanilla action is cancelled before this check, so a click on air is cancelled too.
        // Without a clicked block there is nowhere to place a stand, so the method returns false.
        if (event.getClickedBlock() == null) {
            return false;
        }
        
        // Get cooldown
        double cooldown = user.getCooldown((GadgetType) type);
        // Both values are read before any check. A cooldown of -1 is the only value that lets the
        // click go on, and ammo below 1 stops it.
        double ammo = user.getAmmo((GadgetType) type);
        
        // Check cooldown & ammo
        if (cooldown != -1) {
            return false;
        }
        if (ammo < 1) {
            return false;
        }
        
        // We have reached our limit -> Explode
        if (armorStands.size() >= 3) {
            // With three or more stands, this click detonates instead of placing. Each stand
            // knocks back players within 4 blocks of it, plays an explosion 0.7 above itself and
            // is despawned. Only this path returns true.
            for (AbstractNMSEntity as : armorStands) {
                Location pos = as.getLocation().clone();
                CosmeticUtil.getNearbyPlayers(pos, 4).forEach((p) -> CosmeticUtil.knockback(p, pos, 2, 0.5));
                SoundEffect.ENTITY_GENERIC_EXPLODE.play(pos, 0.5F, 1);
                ProCosmeticsEffects.playEffectAt(EffectState.EXPLOSION_LARGE, pos.add(0, 0.7, 0));
                as.despawn();
            }
            armorStands.clear();
            return true;
        }
        
        // Find location
        Location location = event.getClickedBlock().getLocation().clone().add(0, 0.55, 0);
        
        // Create armor stand
        AbstractNMSEntity as = cosmetics.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);
        // The stand is set up as small, invisible and without arms, so only the TNT helmet shows.
        as.setInvisible(true);
        as.setArmorStandSmall(true);
        as.setArmorStandArms(false);
        
        as.setHelmet(new ItemStack(Material.TNT));
        
        // Set position
        as.setPositionRotation(location);
        
        // Rotation
        Location playerLocation = player.getLocation();
        
        // The player's yaw and pitch are divided by π. Then cos(yaw), sin(pitch) and sin(yaw)
        // become the three head-pose angles in radians. For example, yaw 0 and pitch 0 give the
        // angles (1, 0, 0).
        double yaw = playerLocation.getYaw() / Math.PI;
        double pitch = playerLocation.getPitch() / Math.PI;
        
        double x = Math.cos(yaw);
        double y = Math.sin(pitch);
        double z = Math.sin(yaw);
        
        as.setHeadPose(new EulerAngle(x, y, z));
        
        // Summon
        as.spawn();
        
        // Add to list
        armorStands.add(as);
        
        SoundEffect.ENTITY_HORSE_ARMOR.play(location, 0.5F, 1.5F);
        
        // Placing a stand returns false, unlike the detonation path above.
        return false;
    }
}
