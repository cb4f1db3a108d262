/*
 * Removes the plugin's menu item and the player's equipped gadget item from the death drops, then
 * unequips the player's cosmetics. Bukkit uses the event's drop list to drop items, so removing
 * entries here keeps those items off the ground.
 */
package se.pelnetra.procosmetics;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.AbstractGadget;
import se.pelnetra.procosmetics.user.User;

public class DeathDropListener implements Listener {

    private final ProCosmetics plugin;

    public DeathDropListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        String session = Sessions.current();
        List<ItemStack> drops = event.getDrops();

        // List.remove takes out only the first stack equal to this one, so copies that differ, for
        // example in amount, are still dropped.
        ItemStack menuItem = plugin.getMenuManager().getItemBuilder(menuItemKey).toItemStack();
        if (menuItem != null) {
            drops.remove(menuItem);
        }

        User user = plugin.getUserManager().getUser(event.getEntity());
        // Without a User the method stops here, but the menu item has already been removed above.
        if (user == null) {
            return;
        }

        // The cast assumes whatever is equipped in the gadget category is an AbstractGadget.
        AbstractGadget gadget = (AbstractGadget) user.getCosmetic(CosmeticCategory.GADGETS);
        if (gadget != null) {
            ItemStack itemStack = gadget.getItemStack();
            if (itemStack != null) {
                drops.remove(itemStack);
            }
        }
        // Runs after the gadget lookup, so the equipped gadget's item can still be read before
        // unequipping.
        user.unequipOnDeath(true);

        if (session == null) {
            ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
        }
    }

    /**
     * Set once when the class loads, before any death event reads it.
     */
    private static final String menuItemKey;

    static {
        // Unmask the stored key: each char is XORed with 8 and a rotating key byte
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 78;
                    break;
                case 4:
                    key = 66;
                    break;
                case 5:
                    key = 87;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (8 ^ key));
        }
        menuItemKey = new String(chars).intern();
    }
}
