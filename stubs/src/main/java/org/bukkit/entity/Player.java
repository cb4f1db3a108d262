// Stand-in for the Minecraft server's API: an online player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();
    void setDisplayName(String name);
    void chat(String msg);
    boolean isSneaking();
    void setSneaking(boolean sneak);
    void updateInventory();
    boolean isFlying();
    void setFlying(boolean value);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    float getWalkSpeed();
    void setWalkSpeed(float value);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    void playEffect(Location loc, Effect effect, int data);
    <T> void playEffect(Location loc, Effect effect, T data);
    void sendBlockChange(Location loc, Material material, byte data);
    void sendBlockChange(Location loc, BlockData block);
    void hidePlayer(Player player);
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Player player);
    void showPlayer(Plugin plugin, Player player);
    boolean canSee(Player player);
    void hideEntity(Plugin plugin, Entity entity);
    boolean canSee(Entity entity);
    void spawnParticle(Particle particle, Location location, int count);
    <T> void spawnParticle(Particle particle, Location location, int count, T data);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);
    Spigot spigot();

    class Spigot {
        public boolean getCollidesWithEntities() { throw new UnsupportedOperationException(); }
        public void setCollidesWithEntities(boolean collides) { throw new UnsupportedOperationException(); }
        public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) { throw new UnsupportedOperationException(); }
        public void sendMessage(net.md_5.bungee.api.ChatMessageType position, net.md_5.bungee.api.chat.BaseComponent... components) { throw new UnsupportedOperationException(); }
    }
}
