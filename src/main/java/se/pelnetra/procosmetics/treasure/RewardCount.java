package se.pelnetra.procosmetics.treasure;

/**
 * Holds reward numbers that never change after construction. The one-argument form sets bonus and
 * extra to zero.
 */
public class RewardCount {

	private final int amount;
	private final int bonus;
	private final int extra;

	public RewardCount(int amount) {
		this(amount, 0, 0);
	}

	public RewardCount(int amount, int bonus, int extra) {
		this.amount = amount;
		this.bonus = bonus;
		this.extra = extra;
	}

	public int getAmount() {
		return amount;
	}

	public int getBonus() {
		return bonus;
	}

	public int getExtra() {
		return extra;
	}
}
