// Stand-in for the game's widget: takes clicks and draws itself.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    boolean mouseClicked(MouseButtonEvent event, boolean doubleClick);

    void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
}
