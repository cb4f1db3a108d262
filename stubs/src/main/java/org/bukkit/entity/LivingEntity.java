// Stand-in for the Minecraft server's API: a living entity.
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public interface LivingEntity extends Damageable, ProjectileSource {
    Location getEyeLocation();
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
    boolean addPotionEffect(PotionEffect effect);
    boolean addPotionEffect(PotionEffect effect, boolean force);
    EntityEquipment getEquipment();
    void setRemoveWhenFarAway(boolean remove);
    void setCanPickupItems(boolean pickup);
    void setAI(boolean ai);
    boolean hasAI();
    void swingMainHand();
    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
    <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity);
}
