/*
 * Describes one selectable cosmetic: its key, display name, rarity, menu icon and category, plus a
 * factory that builds the live cosmetic. Category registries build these once in static blocks.
 * Only equip runs the factory; it then swaps the result into the user's slot for the category and
 * starts it.
 */
package se.pelnetra.procosmetics.cosmetic;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * One cosmetic of a category. The factory creates the cosmetic at equip time only, so
 * registering a type does not load the cosmetic's class.
 */
public abstract class AbstractCosmeticType {

    public interface Factory<T extends AbstractCosmeticType> {
        AbstractCosmetic create(ProCosmetics cosmetics, User user, T type);
    }

    private final String key;
    private final String name;
    private final CosmeticType rarity;
    private final ItemBuilder itemBuilder;
    private final CosmeticCategory category;
    private final Factory<AbstractCosmeticType> factory;

    @SuppressWarnings("unchecked")
    protected <T extends AbstractCosmeticType> AbstractCosmeticType(String key, String name, CosmeticType rarity, ItemBuilder itemBuilder, CosmeticCategory category, Factory<T> factory) {
        this.key = key;
        this.name = name;
        this.rarity = rarity;
        // The menu shows each type's icon under the type's name.
        this.itemBuilder = itemBuilder.setDisplayName(name);
        this.category = category;
        // The cast holds while the factory's T is the runtime class of this object, as in
        // ArrowEffectType and GadgetType, which pass a factory for their own type, because equip
        // hands this in as T.
        this.factory = (Factory<AbstractCosmeticType>) factory;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, ARROW_EFFECTS with key flame_arrow_effect gives
     * procosmetics.arrow_effects.flame_arrow_effect.
     */
    public String getPermission() {
        return "procosmetics." + category.getName() + "." + key;
    }

    public CosmeticType getCosmeticRarity() {
        return rarity;
    }

    public ItemBuilder getItemBuilder() {
        return itemBuilder;
    }

    public CosmeticCategory getCategory() {
        return category;
    }

    public void equip(User user) {
        equip(user, false);
    }

    public void equip(User user, boolean silent) {
        AbstractCosmetic cosmetic;
        try {
            // The cosmetic is created first. If its class fails to load (LinkageError), the error
            // is logged and the user keeps whatever they had equipped, since unequipping only
            // comes after.
            cosmetic = factory.create(ProCosmetics.getPlugin(), user, this);
        } catch (LinkageError e) {
            ProCosmetics.getPlugin().getLogger().warning("Cannot equip " + key + ": " + e);
            return;
        }
        // The previous cosmetic of the category comes off before setCosmetic stores the new one
        // and equip starts it.
        user.fullyUnequipCosmetic(category, true);
        user.setCosmetic(category, cosmetic);
        cosmetic.equip();
        if (!silent) {
            user.getPlayer().sendMessage("You equipped " + name + ".");
        }
    }
}
