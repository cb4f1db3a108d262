/*
 * Stops a player from swapping hands when the item headed for the off hand is the menu item or the
 * player's active gadget item, keeping those items in the main hand. The menu item's id is rebuilt
 * from a character array in the static initializer, which runs at class load, before any event can
 * reach the handler.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.AbstractGadget;
import se.pelnetra.procosmetics.user.User;

public class SwapHandListener implements Listener {

    private final ProCosmetics plugin;
    private static final String menuItemId;

    public SwapHandListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips events another listener has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onSwapHandItems(PlayerSwapHandItemsEvent event) {
        // getOffHandItem is the item that would move into the off hand, that is, the one now in
        // the main hand.
        ItemStack item = event.getOffHandItem();

        if (item == null) {
            return;
        }

        // A fresh ItemStack is built from the menu item builder on every event and compared with
        // ItemStack.equals, so a held copy whose amount or metadata differs does not match.
        if (item.equals(this.plugin.getMenuManager().getItemBuilder(SwapHandListener.menuItemId).toItemStack())) {
            event.setCancelled(true);
        } else {
            User user = this.plugin.getUserManager().getUser(event.getPlayer());

            // hasCosmetic is tested first, so getCosmetic is read only when a gadget is equipped;
            // the cast assumes that cosmetic is an AbstractGadget.
            if (user != null && user.hasCosmetic(CosmeticCategory.GADGETS) && item.equals(((AbstractGadget) user.getCosmetic(CosmeticCategory.GADGETS)).getItemStack())) {
                event.setCancelled(true);
            }

        }
    }

    static {
        char[] chars = "".toCharArray();
        int key = 28;

        // Decodes the string in place
        for (int index = 0; index < chars.length; ++index) {
            char c = chars[index];
            char mask;

            switch (index % 7) {
            case 0:
                mask = 118;
                break;

            case 1:
                mask = 86;
                break;

            case 2:
                mask = 53;
                break;

            case 3:
                mask = 49;
                break;

            case 4:
                mask = 23;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 115;
            }

            // Each char is XORed with the key and a mask picked by its position modulo 7.
            chars[index] = (char) (c ^ key ^ mask);
        }

        // menuItemId is static final, so this assignment at class load is its only write.
        menuItemId = (new String(chars)).intern();
    }
}
