// Stand-in for the Minecraft server's API: base of living stand-in entities (health, potion effects, equipment, projectiles).
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Keeps health, effects and equipment in plain fields, with fewer server checks: unlike Bukkit,
 * damage here fires no damage event.
 */
public class StandInLivingEntity extends StandInEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private EntityEquipment equipment;
    private double health = 20, maxHealth = 20;
    private boolean removeWhenFarAway = true, canPickupItems, ai = true;

    public StandInLivingEntity(EntityType type, Location location, UUID uuid) {
        super(type, location, uuid);
    }

    @Override public void damage(double amount) { setHealth(Math.max(0, health - amount)); }
    @Override public void damage(double amount, Entity source) { damage(amount); }
    /**
     * There is no range check here; Bukkit throws IllegalArgumentException for health below 0 or
     * above the maximum.
     */
    @Override public void setHealth(double health) { this.health = health; }
    @Override public void setMaxHealth(double health) { this.maxHealth = health; this.health = Math.min(this.health, health); }
    @Override public Location getEyeLocation() { return location.clone().add(0, getType() == EntityType.PLAYER ? 1.62 : 0.85 * 1.8, 0); }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.25);
        Block block = eye.getBlock();
        for (int i = 0; i < maxDistance * 4; i++) {
            eye.add(step);
            block = eye.getBlock();
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) break;
        }
        return block;
    }

    @Override public boolean addPotionEffect(PotionEffect effect) { return addPotionEffect(effect, false); }

    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        // The force flag is ignored and any active effect of the same type is replaced, so this
        // always returns true; Bukkit may return false when the type is already active and force
        // is false.
        effects.put(effect.getType(), effect);
        return true;
    }


    @Override
    public EntityEquipment getEquipment() {
        if (equipment == null) equipment = new StandInEquipment((LivingEntity) self);
        return equipment;
    }

    @Override public void setRemoveWhenFarAway(boolean remove) { removeWhenFarAway = remove; }
    @Override public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
    @Override public void setAI(boolean ai) { this.ai = ai; }
    @Override public boolean hasAI() { return ai; }
    @Override public void swingMainHand() { Record.add("swing " + getEntityId()); }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        double speed = Arrow.class.isAssignableFrom(projectile) ? 3 : Fireball.class.isAssignableFrom(projectile) ? 1 : 1.5;
        return launchProjectile(projectile, getEyeLocation().getDirection().multiply(speed));
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        Location at = getEyeLocation().add(getEyeLocation().getDirection().multiply(0.5));
        T entity = world().spawn(at, projectile);
        entity.setShooter((LivingEntity) self);
        entity.setVelocity(velocity);
        return entity;
    }

    // --- armor stand members (ArmorStand's getters/setters are its equipment)
    public ItemStack getItemInHand() { return getEquipment().getItemInHand(); }
    public void setItemInHand(ItemStack item) { getEquipment().setItemInHand(item); }
    public ItemStack getHelmet() { return getEquipment().getHelmet(); }
    public void setHelmet(ItemStack item) { getEquipment().setHelmet(item); }
    public ItemStack getChestplate() { return getEquipment().getChestplate(); }
    public void setChestplate(ItemStack item) { getEquipment().setChestplate(item); }
    public ItemStack getLeggings() { return getEquipment().getLeggings(); }
    public void setLeggings(ItemStack item) { getEquipment().setLeggings(item); }
    public ItemStack getBoots() { return getEquipment().getBoots(); }
    public void setBoots(ItemStack item) { getEquipment().setBoots(item); }
}
