// Stand-in for the Minecraft server's API: a world with blocks and entities.
package org.bukkit;

import java.util.List;
import java.util.UUID;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    Location getSpawnLocation();
    List<Entity> getEntities();
    List<Player> getPlayers();
    Entity spawnEntity(Location location, EntityType type);
    <T extends Entity> T spawn(Location location, Class<T> clazz);
    <T extends Entity> T spawn(Location location, Class<T> clazz, org.bukkit.util.Consumer<T> function);
    Item dropItem(Location location, ItemStack item);
    FallingBlock spawnFallingBlock(Location location, MaterialData data);
    FallingBlock spawnFallingBlock(Location location, BlockData data);
    FallingBlock spawnFallingBlock(Location location, Material material, byte data);
    LightningStrike strikeLightningEffect(Location location);
    void playEffect(Location location, Effect effect, int data);
    void playEffect(Location location, Effect effect, int data, int radius);
    <T> void playEffect(Location location, Effect effect, T data);
    <T> void playEffect(Location location, Effect effect, T data, int radius);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);
}
