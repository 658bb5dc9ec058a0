// Stand-in for the game's renderer: a text is a line on standard output.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color) {
        System.out.println("text " + x + " " + y + " " + text.text());
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // Six pixels a character.
        text(font, text, x - text.text().length() * 3, y, color);
    }
}
