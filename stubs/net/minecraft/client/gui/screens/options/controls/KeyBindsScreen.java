// Stand-in for the game's key binds screen, without its contents.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    public KeyBindsScreen() { super(Component.translatable("controls.keybinds.title")); }

    @Override
    protected void init() { addContents(); }

    protected void addContents() {}
}
