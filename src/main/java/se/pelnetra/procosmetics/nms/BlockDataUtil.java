/*
 * Static helpers for a block's lid state and for player text.
 */
package se.pelnetra.procosmetics.nms;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Lidded;
import org.bukkit.entity.Player;

public class BlockDataUtil {

    public static void setChestOpen(Block block, boolean open) {
        BlockState state = block.getState();
        // A block whose state is not Lidded is left unchanged; open true opens the lid, false
        // closes it.
        if (state instanceof Lidded) {
            if (open) {
                ((Lidded) state).open();
            } else {
                ((Lidded) state).close();
            }
        }
    }

    // Shows the text on the player's action bar.
    public static void sendText(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
    }
}
