// Stand-in for the Minecraft server's API: an online player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();
    void setDisplayName(String name);
    boolean isSneaking();
    void setSneaking(boolean sneak);
    void updateInventory();
    boolean isFlying();
    void setFlying(boolean value);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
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
    void hideEntity(Plugin plugin, Entity entity);
    Spigot spigot();

    class Spigot {
        public boolean getCollidesWithEntities() { throw new UnsupportedOperationException(); }
        public void setCollidesWithEntities(boolean collides) { throw new UnsupportedOperationException(); }
        public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) { throw new UnsupportedOperationException(); }
        public void sendMessage(net.md_5.bungee.api.ChatMessageType position, net.md_5.bungee.api.chat.BaseComponent... components) { throw new UnsupportedOperationException(); }
    }
}
