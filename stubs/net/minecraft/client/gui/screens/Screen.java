// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected final Font font = new Font();
    protected Minecraft minecraft;
    public int width, height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void onClose() { minecraft.setScreenAndShow(null); }

    /**
     * Only Escape is handled, closing the screen; the game's screen also moves focus with Tab and
     * arrow keys.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.isEscape()) onClose();
        return event.isEscape();
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : children) if (child.mouseClicked(event, doubleClick)) return true;
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        System.out.println("screen " + title.text());
        children.forEach(child -> child.extractRenderState(graphics, mouseX, mouseY, delta));
    }
}
