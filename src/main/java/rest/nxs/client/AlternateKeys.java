package rest.nxs.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

/**
 * Bookkeeping for the secondary bindings. Every alternate is a real {@link KeyMapping}
 * in the same category as its original, and {@link rest.nxs.client.mixin.KeyMappingMixin}
 * folds it into its original at the matching methods.
 */
public final class AlternateKeys {
    /**
     * Appended to the original's name to form the alternate's name, so each alternate gets its own
     * translation key.
     */
    public static final String SUFFIX = ".activatekeys.secondary";

    /**
     * Identity maps: mappings are matched by instance, never by equals, in both directions.
     */
    private static final Map<KeyMapping, KeyMapping> ALTERNATES = new IdentityHashMap<>();
    private static final Map<KeyMapping, KeyMapping> ORIGINALS = new IdentityHashMap<>();

    private AlternateKeys() {
    }

    public static KeyMapping create(KeyMapping original) {
        // Unbound by default, in the original's category.
        KeyMapping alternate = new KeyMapping(original.getName() + SUFFIX, InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), original.getCategory());
        // Both maps are written together so get and getOriginal stay inverse; a second create for
        // the same original replaces its forward entry.
        ALTERNATES.put(original, alternate);
        ORIGINALS.put(alternate, original);
        return alternate;
    }

    public static KeyMapping get(KeyMapping original) {
        return ALTERNATES.get(original);
    }

    public static KeyMapping getOriginal(KeyMapping alternate) {
        return ORIGINALS.get(alternate);
    }

    /**
     * True only for mappings made by create.
     */
    public static boolean isAlternate(KeyMapping mapping) {
        return ORIGINALS.containsKey(mapping);
    }

}
