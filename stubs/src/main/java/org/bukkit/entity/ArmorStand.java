// Stand-in for the Minecraft server's API: the ArmorStand entity.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
    ItemStack getItemInHand();
    void setItemInHand(ItemStack item);
    ItemStack getBoots();
    void setBoots(ItemStack item);
    ItemStack getLeggings();
    void setLeggings(ItemStack item);
    ItemStack getChestplate();
    void setChestplate(ItemStack item);
    ItemStack getHelmet();
    void setHelmet(ItemStack item);
    EulerAngle getHeadPose();
    void setHeadPose(EulerAngle pose);
    boolean isVisible();
    void setVisible(boolean visible);
    void setArms(boolean arms);
    boolean isSmall();
    void setSmall(boolean small);
    void setMarker(boolean marker);
}
