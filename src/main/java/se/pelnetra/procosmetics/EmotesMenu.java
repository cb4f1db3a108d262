package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Menu for the EMOTES category. All behaviour comes from AbstractCosmetic2.
 */
public class EmotesMenu extends AbstractCosmetic2
{

    public EmotesMenu(ProCosmetics plugin, User user)
    {
        super(plugin, user, CosmeticCategory.EMOTES);
    }
}
