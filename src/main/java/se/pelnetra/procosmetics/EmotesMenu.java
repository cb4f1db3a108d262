package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Menu for the EMOTES category. All behaviour comes from CategoryMenu.
 */
public class EmotesMenu extends CategoryMenu
{

    public EmotesMenu(ProCosmetics plugin, User user)
    {
        super(plugin, user, CosmeticCategory.EMOTES);
    }
}
