// Stand-in for the Minecraft server's API: a plain text chat component.
package net.md_5.bungee.api.chat;

public class TextComponent extends BaseComponent {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override
    public String toPlainText() { return text; }
}
