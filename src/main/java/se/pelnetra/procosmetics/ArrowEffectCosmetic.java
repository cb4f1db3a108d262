/*
 * Menu for the arrow-effects cosmetic category; all behaviour comes from CategoryMenu, bound here
 * to ARROW_EFFECTS.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class ArrowEffectCosmetic extends CategoryMenu
{
    public ArrowEffectCosmetic(ProCosmetics cosmetics, User user)
    {
        super(cosmetics, user, CosmeticCategory.ARROW_EFFECTS);
    }

}
