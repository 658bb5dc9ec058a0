/*
 * Each injection runs when a key-mapping query returns. It replaces the answer only when vanilla
 * returned false and the mapping has an alternate registered in AlternateKeys. The query on the
 * alternate passes through these injections again, and they look up the alternate's own alternate,
 * which is usually none, so the chain ends there.
 */
package rest.nxs.client.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rest.nxs.client.AlternateKeys;

/**
 * Folds each alternate into its original: when a query on the original returns false,
 * the answer of its alternate is returned instead.
 */
@Mixin(KeyMapping.class)
public class KeyMappingMixin {
    /**
     * Identity lookup keyed by the original; null for mappings that were never given an alternate.
     */
    private KeyMapping activatekeys$alternate() {
        return AlternateKeys.get((KeyMapping) (Object) this);
    }

    @Inject(method = "isDown", at = @At("RETURN"), cancellable = true)
    private void activatekeys$isDown(CallbackInfoReturnable<Boolean> cir) {
        KeyMapping alt = activatekeys$alternate();
        // When the original is already down, the alternate is not queried at all.
        if (!cir.getReturnValue() && alt != null) cir.setReturnValue(alt.isDown());
    }

    @Inject(method = "consumeClick", at = @At("RETURN"), cancellable = true)
    private void activatekeys$consumeClick(CallbackInfoReturnable<Boolean> cir) {
        KeyMapping alt = activatekeys$alternate();
        // The alternate's click is only consumed once the original has none pending; with one
        // pending click on each, the first call takes the original's and the second call takes the
        // alternate's, so two calls return true.
        if (!cir.getReturnValue() && alt != null) cir.setReturnValue(alt.consumeClick());
    }

    /**
     * The descriptor picks the KeyEvent overload of matches, apart from the InputConstants.Key
     * overload handled below.
     */
    @Inject(method = "matches(Lnet/minecraft/client/input/KeyEvent;)Z", at = @At("RETURN"), cancellable = true)
    private void activatekeys$matchesKeyEvent(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        KeyMapping alt = activatekeys$alternate();
        if (!cir.getReturnValue() && alt != null) cir.setReturnValue(alt.matches(event));
    }

    @Inject(method = "matchesMouse", at = @At("RETURN"), cancellable = true)
    private void activatekeys$matchesMouse(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        KeyMapping alt = activatekeys$alternate();
        if (!cir.getReturnValue() && alt != null) cir.setReturnValue(alt.matchesMouse(event));
    }

    @Inject(method = "matches(Lcom/mojang/blaze3d/platform/InputConstants$Key;)Z", at = @At("RETURN"), cancellable = true)
    private void activatekeys$matchesKey(InputConstants.Key key, CallbackInfoReturnable<Boolean> cir) {
        KeyMapping alt = activatekeys$alternate();
        if (!cir.getReturnValue() && alt != null) cir.setReturnValue(alt.matches(key));
    }
}
