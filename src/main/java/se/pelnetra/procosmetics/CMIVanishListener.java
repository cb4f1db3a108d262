/*
 * Removes a player's equipped cosmetics when CMI fires a vanish event, finding the player's User
 * through the plugin's user manager.
 */
package se.pelnetra.procosmetics;

import com.Zrips.CMI.events.CMIPlayerVanishEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;

public class CMIVanishListener implements Listener {

	private final ProCosmetics cosmetics;

	/**
	 * Shared by every listener instance through the static accessors; the static initializer puts
	 * in a one-element array only if nothing has been set before class load.
	 */
	private static int[] sessionData;

	static {
		if (getSessionData() == null) {
			setSessionData(new int[1]);
		}
	}

	public CMIVanishListener(ProCosmetics cosmetics) {
		this.cosmetics = cosmetics;
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerVanish(CMIPlayerVanishEvent event) {
		int[] flags = getSessionData();
		Player player = event.getPlayer();
		// Offline players, and players the user manager has no User for, are left untouched.
		if (player.isOnline()) {
			User user = cosmetics.getUserManager().getUser(player);
			if (user != null) {
				user.unequipCosmetics(true);
				// Only while the session data is null does a vanish also flip the global enabled
				// state in ConfigFlags.
				if (flags == null) {
					ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
				}
			}
		}
	}

	public static void setSessionData(int[] data) {
		sessionData = data;
	}

	public static int[] getSessionData() {
		return sessionData;
	}
}
