// Stand-in for the game's list of rows.
package net.minecraft.client.gui.components;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> implements GuiEventListener {
    protected final int width;
    private final int y, itemHeight;
    private final List<E> children = new ArrayList<>();

    /**
     * height is ignored: rows never scroll or clip, unlike the game's list.
     */
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        this.width = width;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    protected void addEntry(E entry) {
        entry.x = (width - getRowWidth()) / 2;
        entry.y = y + children.size() * itemHeight;
        entry.width = getRowWidth();
        entry.height = itemHeight - 4;
        children.add(entry);
    }

    public List<E> children() { return children; }

    public int getRowWidth() { return 220; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (E entry : children) {
            // Each row's children get the click in turn, without checking which row is under the
            // mouse.
            for (GuiEventListener child : entry.children()) if (child.mouseClicked(event, doubleClick)) return true;
        }
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        children.forEach(entry -> entry.extractContent(graphics, mouseX, mouseY, false, delta));
    }

    public abstract static class Entry<E extends Entry<E>> {
        int x, y, width, height;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract List<? extends NarratableEntry> narratables();

        public abstract List<? extends GuiEventListener> children();

        public int getContentX() { return x; }

        public int getContentY() { return y; }

        public int getContentRight() { return x + width; }

        public int getContentXMiddle() { return x + width / 2; }

        public int getContentYMiddle() { return y + height / 2; }
    }
}
