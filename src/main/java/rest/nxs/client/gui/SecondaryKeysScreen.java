/*
 * Lists every alternate mapping found in the game options' key mappings, grouped under category
 * headers, with a bind button and a clear button per row. Pressing a bind button stores that
 * alternate in the shared selected field. The screen's own key and mouse handlers then capture the
 * next input, assign it, and clear the selection. Every binding change rebuilds the mapping table
 * and refreshes all rows so labels and clear-button states follow the bindings. Closing saves the
 * options and returns to the parent screen.
 */
package rest.nxs.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import rest.nxs.client.AlternateKeys;

/**
 * The secondary-binding editor, reachable from the vanilla controls menu. It edits the
 * {@link AlternateKeys} and saves the options on close.
 */
public class SecondaryKeysScreen extends Screen {
    /**
     * Screen shown again when this one closes.
     */
    private final Screen parent;
    /**
     * Assigned in init; the key and mouse handlers call refresh on it, so they depend on init
     * having run.
     */
    private SecondaryKeysList list;
    /**
     * Alternate waiting for its new input, or null when none is pending; the rows set and read it,
     * and the screen's input handlers consume it.
     */
    private KeyMapping selected;

    public SecondaryKeysScreen(Screen parent) {
        super(Component.translatableWithFallback("activatekeys.title", "Secondary Keys"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.list = addRenderableWidget(new SecondaryKeysList());

        // 200 px wide and centred, 27 px above the bottom, inside the space the list leaves free.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose()).bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    @Override
    public void onClose() {
        // Saves before switching screens, so the bindings made here are written out.
        minecraft.options.save();
        minecraft.setScreenAndShow(parent);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // While a binding is pending, the key is consumed entirely and never reaches the
        // superclass, so Escape unbinds instead of closing the screen.
        if (selected != null) {
            // Escape unbinds.
            selected.setKey(event.isEscape() ? InputConstants.UNKNOWN : InputConstants.getKey(event));
            selected = null;
            // Rebuilds the key lookup after the binding changed, so the new key takes effect.
            KeyMapping.resetMapping();
            // Refreshes every row, because the selected row still shows its prompt label.
            list.refresh();
            return true;
        }

        return super.keyPressed(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A pending selection also captures mouse clicks before any widget sees them; clicking
        // another row's bind button binds that mouse button rather than selecting the row.
        if (selected != null) {
            selected.setKey(InputConstants.Type.MOUSE.getOrCreate(event.button()));
            selected = null;
            KeyMapping.resetMapping();
            list.refresh();
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Title at y 12 and hint at y 25 both sit above the list, which starts at y 38.
        graphics.centeredText(font, title, width / 2, 12, 0xffffffff);
        graphics.centeredText(font, Component.translatableWithFallback("activatekeys.hint", "Click a binding, then press its alternative - Escape clears"), width / 2, 25, 0xffaaaaaa);
    }

    private class SecondaryKeysList extends ContainerObjectSelectionList<SecondaryEntry> {
        SecondaryKeysList() {
            // List starts at y 38 with 24 px rows and is height minus 65 tall, which leaves 27 px
            // at the bottom for the Done button.
            super(SecondaryKeysScreen.this.minecraft, SecondaryKeysScreen.this.width, SecondaryKeysScreen.this.height - 65, 38, 24);

            KeyMapping.Category category = null;

            // The header logic below needs mappings of one category next to each other, which the
            // sort provides; otherwise a category would get several headers.
            for (KeyMapping key : Arrays.stream(minecraft.options.keyMappings).filter(AlternateKeys::isAlternate).sorted().toList()) {
                KeyMapping.Category next = key.getCategory();

                // Category starts as null, so the first mapping always gets a header.
                if (!next.equals(category)) {
                    category = next;
                    addEntry(new CategoryRow(category));
                }

                addEntry(new Row(key));
            }
        }

        void refresh() {
            // Category rows inherit the empty refresh, so only binding rows change.
            children().forEach(SecondaryEntry::refresh);
        }

        @Override
        public int getRowWidth() {
            // Rows are capped at 420 px and stay 20 px narrower than the screen on small windows.
            return Math.min(420, width - 20);
        }
    }

    private abstract class SecondaryEntry extends ContainerObjectSelectionList.Entry<SecondaryEntry> {
        void refresh() {}
    }

    private class CategoryRow extends SecondaryEntry {
        private final Component label;

        CategoryRow(KeyMapping.Category category) {
            this.label = category.label();
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The 4 px upward shift roughly centres one line of text on the row's middle.
            graphics.centeredText(font, label, this.getContentXMiddle(), this.getContentYMiddle() - 4, 0xffffa000);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of();
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }
    }

    private class Row extends SecondaryEntry {
        private final KeyMapping alternate;

        private final Component name;
        private final Button bind, clear;

        Row(KeyMapping alternate) {
            this.alternate = alternate;
            // The label comes from the original's name, not the suffixed one; the list only holds
            // alternates, so getOriginal finds a match.
            this.name = Component.translatable(AlternateKeys.getOriginal(alternate).getName());

            this.bind = Button.builder(alternate.getTranslatedKeyMessage(), button -> {
                // Only this row needs a refresh: while a selection is pending, the screen captures
                // clicks, so no other row can be showing the prompt.
                selected = alternate;
                refresh();
            }).bounds(0, 0, 105, 20).build();
            this.clear = Button.builder(Component.literal("×"), button -> {
                alternate.setKey(InputConstants.UNKNOWN);
                KeyMapping.resetMapping();
                refresh();
            }).bounds(0, 0, 20, 20).build();
            // Sets the initial label and clear-button state.
            refresh();
        }

        @Override
        void refresh() {
            bind.setMessage(selected == alternate ? Component.translatableWithFallback("activatekeys.press", "Press a key...") : alternate.getTranslatedKeyMessage());
            // Clear is disabled while the alternate is unbound.
            clear.active = !alternate.isUnbound();
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            int right = this.getContentRight();

            clear.setPosition(right - 20, this.getContentY());
            // Bind spans right-130 to right-25, leaving a 5 px gap before the 20 px clear button
            // at right-20.
            bind.setPosition(right - 130, this.getContentY());

            graphics.text(font, name, this.getContentX() + 4, this.getContentYMiddle() - 4, 0xffffffff);
            bind.extractRenderState(graphics, mouseX, mouseY, partialTick);
            clear.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(bind, clear);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Both buttons are listed so the list forwards clicks and focus to them.
            return List.of(bind, clear);
        }
    }
}
