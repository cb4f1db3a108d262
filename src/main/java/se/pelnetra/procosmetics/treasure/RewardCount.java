package se.pelnetra.procosmetics.treasure;

/**
 * Holds reward numbers that never change after construction. The one-argument form sets min and
 * max to zero.
 */
public class RewardCount {

	private final int chance;
	private final int min;
	private final int max;

	public RewardCount(int chance) {
		this(chance, 0, 0);
	}

	public RewardCount(int chance, int min, int max) {
		this.chance = chance;
		this.min = min;
		this.max = max;
	}

	public int getChance() {
		return chance;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}
}
