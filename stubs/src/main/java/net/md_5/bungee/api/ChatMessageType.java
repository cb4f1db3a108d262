// Stand-in for the Minecraft server's API: where a chat component is shown.
package net.md_5.bungee.api;

public enum ChatMessageType {
    CHAT, SYSTEM, ACTION_BAR
}
