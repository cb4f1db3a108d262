package se.pelnetra.procosmetics;

/**
 * The host has no economy plugin: coins are the user's own.
 */
public class EconomyManager {

    private final EconomySystem economySystem = new EconomySystem();

    /**
     * plugin is not used: no host economy is looked up.
     */
    public EconomyManager(ProCosmetics plugin) {
    }

    public EconomySystem getEconomySystem() {
        return economySystem;
    }
}
