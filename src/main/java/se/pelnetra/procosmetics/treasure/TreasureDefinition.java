package se.pelnetra.procosmetics.treasure;

import java.util.List;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * Holds one treasure entry. Every field is final, but getLore returns the same list object that
 * was given to the constructor.
 */
public class TreasureDefinition {

	private final String name;
	private final ItemBuilder item;
	private final int weight;
	private final CosmeticType category;
	private final String description;
	private final List<String> lore;

	public TreasureDefinition(String name, ItemBuilder item, int weight, CosmeticType category, String description, List<String> lore) {
		this.name = name;
		this.item = item;
		this.weight = weight;
		this.category = category;
		this.description = description;
		this.lore = lore;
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

	public CosmeticType getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getLore() {
		return lore;
	}
}
