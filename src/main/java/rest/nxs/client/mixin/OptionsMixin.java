package rest.nxs.client.mixin;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rest.nxs.client.AlternateKeys;

@Mixin(Options.class)
public class OptionsMixin {
    @Shadow @Mutable @Final public KeyMapping[] keyMappings;

    /**
     * Runs at the head of load, so the options file read right after fills in the saved alternates
     * like any other binding.
     */
    @Inject(method = "load", at = @At("HEAD"))
    private void activatekeys$addAlternates(CallbackInfo ci) {
        // Appends one alternate per original after all existing entries, so the originals keep
        // their indices. With no alternates yet, n mappings become 2n.
        keyMappings = Stream.concat(Arrays.stream(keyMappings), Arrays.stream(keyMappings).filter(key -> !AlternateKeys.isAlternate(key)).map(AlternateKeys::create)).toArray(KeyMapping[]::new);
    }
}
