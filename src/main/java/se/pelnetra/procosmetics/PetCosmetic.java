/*
 * Pets category menu; CategoryMenu does all the work for the user, bound here to PETS.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class PetCosmetic extends CategoryMenu
{
    public PetCosmetic(ProCosmetics cosmetics, User user)
    {
        super(cosmetics, user, CosmeticCategory.PETS);
    }
}
