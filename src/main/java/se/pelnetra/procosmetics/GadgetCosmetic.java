/*
 * Opens a category menu fixed to gadgets and passes the plugin and the user to CategoryMenu.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Menu for the GADGETS category.
 */
public class GadgetCosmetic extends CategoryMenu {

	public GadgetCosmetic(ProCosmetics plugin, User user) {
		super(plugin, user, CosmeticCategory.GADGETS);
	}

}
