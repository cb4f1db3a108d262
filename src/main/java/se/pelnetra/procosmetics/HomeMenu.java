/*
 * Adds a book icon named after each enabled category, in enum order. Clicking an icon builds that
 * category's menu and opens it.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * The menu the opener item shows: one slot per enabled category.
 */
public class HomeMenu extends Menu3D
{
    public HomeMenu(ProCosmetics plugin, User user)
    {
        super(plugin, user);
    }

    @Override
    public void populate()
    {
        for (CosmeticCategory category : CosmeticCategory.values()) {
            if (category.isEnabled()) {
                ItemStack icon = new ItemBuilder(Material.BOOK).setDisplayName(category.getName()).toItemStack();
                // menuFor runs inside the click action, so every click builds a new menu instead
                // of reusing one.
                addItem(new MenuItem(icon, p -> menuFor(category).open()));
            }
        }
    }

    private Menu3D menuFor(CosmeticCategory category)
    {
        // Five categories have their own menu classes. Every other category falls back to
        // CategoryMenu, which lists that category's types.
        switch (category) {
            case ARROW_EFFECTS:
                return new ArrowEffectCosmetic(plugin, user);
            case BANNERS:
                return new BannerCosmetic(plugin, user);
            case EMOTES:
                return new EmotesMenu(plugin, user);
            case GADGETS:
                return new GadgetCosmetic(plugin, user);
            case PETS:
                return new PetCosmetic(plugin, user);
            default:
                return new CategoryMenu(plugin, user, category);
        }
    }
}
