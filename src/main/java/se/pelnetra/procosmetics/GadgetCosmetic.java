package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Cosmetic owned by one user, always filed under GADGETS.
 */
public class GadgetCosmetic extends CategoryMenu {

	public GadgetCosmetic(ProCosmetics plugin, User user) {
		super(plugin, user, CosmeticCategory.GADGETS);
	}

}
