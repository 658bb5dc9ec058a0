// Stand-in for the game's narration type.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
