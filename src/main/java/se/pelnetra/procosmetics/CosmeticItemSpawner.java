/*
 * Shows an item as a temporary fake block at a location, choosing the sender once from a server
 * version check and delegating every spawn call to it.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class CosmeticItemSpawner
{
	private final AbstractFakeBlock spawner;
	
	public CosmeticItemSpawner(ProCosmetics cosmetics)
	{
		if (VersionUtil.isVersion(MinecraftVersion.v1_13))
		{
			spawner = new FakeBlockSender(cosmetics);
		}
		else
		{
			spawner = new LegacyItemSpawner(cosmetics);
		}
	}
	
	public void spawn(Location where, ItemStack what, long stayDuration)
	{
		spawner.setFakeBlock(where, what, stayDuration);
	}
}
