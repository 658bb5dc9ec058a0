// Stand-in for the game's button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener, NarratableEntry {
    public boolean active = true;
    private final OnPress onPress;
    private Component message;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void setMessage(Component message) { this.message = message; }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Any mouse button presses it, while the game's button answers only the left one by
        // default.
        if (!active || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        System.out.println("button " + x + " " + y + " " + width + " " + height + " " + message.text() + (active ? "" : " inactive"));
    }

    public interface OnPress { void onPress(Button button); }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.setPosition(x, y);
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() { return button; }
    }
}
