package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * A category's menu: one slot per type of the category; a click equips that type.
 */
public class AbstractCosmetic2 extends Menu3D
{
    protected final CosmeticCategory category;

    public AbstractCosmetic2(ProCosmetics plugin, User user, CosmeticCategory category)
    {
        super(plugin, user);
        this.category = category;
    }

    @Override
    public void populate()
    {
        for (AbstractCosmeticType type : category.getTypes()) {
            addItem(new MenuItem(type.getItemBuilder().toItemStack(), p -> type.equip(user)));
        }
    }
}
