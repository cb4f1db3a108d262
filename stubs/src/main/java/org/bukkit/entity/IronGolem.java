// Stand-in for the Minecraft server's API: the IronGolem entity.
package org.bukkit.entity;

public interface IronGolem extends Golem {
}
