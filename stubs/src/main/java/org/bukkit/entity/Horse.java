// Stand-in for the Minecraft server's API: the Horse entity.
package org.bukkit.entity;

public interface Horse extends AbstractHorse {
    Color getColor();
    void setColor(Color color);
    void setStyle(Style style);
    void setCarryingChest(boolean chest);
    @Override
    org.bukkit.inventory.HorseInventory getInventory();

    enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE, LLAMA }

    enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }

    enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }
}
