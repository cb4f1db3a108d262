package se.pelnetra.procosmetics;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import se.pelnetra.procosmetics.user.User;

public abstract class StorageBase {

	protected final ProCosmetics plugin;
	private static String cachedValue;

	static {
		String cachedValue = getCachedValue();
		if (cachedValue != null) {
			setCachedValue("");
		}
	}

	public StorageBase(ProCosmetics cosmetics) {
		this.plugin = cosmetics;
	}

	/**
	 * Loads a user
	 */
	public abstract User loadUser(UUID uuid);

	/**
	 * Loads a user async and calls the given consumer
	 */
	public void loadAsync(UUID uuid, Consumer<User> callback) {
		CompletableFuture.runAsync(() -> {
			User user = loadUser(uuid);
			if (user != null) {
				callback.accept(user);
			}
		});
	}

	/**
	 * Creates a new user
	 */
	public abstract User createUser(UUID uuid, String name);

	/**
	 * Saves the user
	 */
	public abstract void saveUser(User user);

	/**
	 * Saves the user async
	 */
	public void saveUserAsync(User user) {
		saveAsync(user, null);
	}

	public void saveAsync(User user, Runnable callback) {
		CompletableFuture.runAsync(() -> {
			saveUser(user);
			if (callback != null) {
				callback.run();
			}
		});
	}

	/**
	 * Saves the name of the user
	 */
	public abstract void updateName(User user, String name);

	public void updateNameAsync(User user, String name) {
		CompletableFuture.runAsync(() -> updateName(user, name));
	}

	/**
	 * Flushes any changes to the storage
	 */
	public abstract void flush();

	public static void setCachedValue(String value) {
		cachedValue = value;
	}

	public static String getCachedValue() {
		return cachedValue;
	}
}
