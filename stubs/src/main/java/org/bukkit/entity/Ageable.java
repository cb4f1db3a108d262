// Stand-in for the Minecraft server's API: the Ageable entity.
package org.bukkit.entity;

public interface Ageable extends Creature {
    int getAge();
    void setAge(int age);
    void setAgeLock(boolean lock);
    boolean getAgeLock();
    void setBaby();
    void setAdult();
    boolean isAdult();
    boolean canBreed();
    void setBreed(boolean breed);
}
