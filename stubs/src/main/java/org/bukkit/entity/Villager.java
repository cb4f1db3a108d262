// Stand-in for the Minecraft server's API: the Villager entity.
package org.bukkit.entity;

public interface Villager extends Ageable {
    void setProfession(Profession profession);

    enum Profession { NONE, NORMAL, FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER, NITWIT, HUSK }
}
