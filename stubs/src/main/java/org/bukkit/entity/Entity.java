// Stand-in for the Minecraft server's API: an entity in a world.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    Location getLocation();
    Location getLocation(Location loc);
    void setVelocity(Vector velocity);
    Vector getVelocity();
    boolean isOnGround();
    World getWorld();
    boolean teleport(Location location);
    boolean teleport(Entity destination);
    int getEntityId();
    void remove();
    boolean isDead();
    boolean isValid();
    Entity getPassenger();
    boolean setPassenger(Entity passenger);
    boolean removePassenger(Entity passenger);
    boolean isEmpty();
    boolean eject();
    UUID getUniqueId();
    int getTicksLived();
    void playEffect(EntityEffect type);
    EntityType getType();
    boolean isInsideVehicle();
    boolean leaveVehicle();
    Entity getVehicle();
    void setCustomName(String name);
    String getCustomName();
    void setCustomNameVisible(boolean flag);
    void setInvulnerable(boolean flag);
    void setGravity(boolean gravity);
}
