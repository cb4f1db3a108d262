package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * A category's menu: one slot per type of the category; a click equips that type.
 */
public class CategoryMenu extends Menu3D
{
    protected final CosmeticCategory category;

    public CategoryMenu(ProCosmetics plugin, User user, CosmeticCategory category)
    {
        super(plugin, user);
        this.category = category;
    }

    @Override
    public void populate()
    {
        // Slots follow the category's type order. A click always equips for this menu's user, not
        // for the clicking player p.
        for (AbstractCosmeticType type : category.getTypes()) {
            addItem(new MenuItem(type.getItemBuilder().toItemStack(), p -> type.equip(user)));
        }
    }
}
