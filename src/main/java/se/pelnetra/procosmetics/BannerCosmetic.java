/*
 * Menu for the banners category; CategoryMenu supplies all behaviour for the user, bound here to
 * BANNERS.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class BannerCosmetic extends CategoryMenu
{
    public BannerCosmetic(ProCosmetics cosmetics, User user)
    {
        super(cosmetics, user, CosmeticCategory.BANNERS);
    }
}
