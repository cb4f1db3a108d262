package se.pelnetra.procosmetics.treasure;

import java.util.List;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * Holds one treasure entry. Every field is final, but getCommands returns the same list object that
 * was given to the constructor.
 */
public class TreasureDefinition {

	private final String name;
	private final ItemBuilder item;
	private final int weight;
	private final CosmeticType rarity;
	private final String broadcast;
	private final List<String> commands;

	public TreasureDefinition(String name, ItemBuilder item, int weight, CosmeticType rarity, String broadcast, List<String> commands) {
		this.name = name;
		this.item = item;
		this.weight = weight;
		this.rarity = rarity;
		this.broadcast = broadcast;
		this.commands = commands;
	}

	public String getName() {
		return name;
	}

	public ItemBuilder getItem() {
		return item;
	}

	public int getWeight() {
		return weight;
	}

	public CosmeticType getRarity() {
		return rarity;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public List<String> getCommands() {
		return commands;
	}
}
