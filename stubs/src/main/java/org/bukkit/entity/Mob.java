// Stand-in for the Minecraft server's API: the Mob entity.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
    void setTarget(LivingEntity target);
    LivingEntity getTarget();
}
