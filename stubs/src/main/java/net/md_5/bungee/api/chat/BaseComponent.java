// Stand-in for the Minecraft server's API: a chat component.
package net.md_5.bungee.api.chat;

public abstract class BaseComponent {
    public abstract String toPlainText();
}
