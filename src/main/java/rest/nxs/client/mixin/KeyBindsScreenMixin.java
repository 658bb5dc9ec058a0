/*
 * After the vanilla key binds screen builds its contents, adds a 120 px button 6 px from the top
 * and right edges. The button opens the secondary-keys editor with the binds screen as its parent,
 * so that editor's Done button returns here.
 */
package rest.nxs.client.mixin;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rest.nxs.client.gui.SecondaryKeysScreen;

@Mixin(KeyBindsScreen.class)
public abstract class KeyBindsScreenMixin extends Screen {
    protected KeyBindsScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "addContents", at = @At("TAIL"))
    private void activatekeys$addButton(CallbackInfo ci) {
        addRenderableWidget(Button.builder(Component.translatableWithFallback("activatekeys.open", "Secondary Keys..."), button -> minecraft.setScreenAndShow(new SecondaryKeysScreen(this))).bounds(width - 126, 6, 120, 20).build());
    }
}
