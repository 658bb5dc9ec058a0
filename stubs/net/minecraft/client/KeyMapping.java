// Stand-in for the game's key mapping and its registry.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.*;

import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
    private final String name;
    private final Category category;
    InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int value, Category category) {
        this.name = name;
        this.key = type.getOrCreate(value);
        this.category = category;
        ALL.add(this);
    }

    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL) MAP.computeIfAbsent(mapping.key, key -> new ArrayList<>()).add(mapping);
    }

    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++);
    }

    public static void set(InputConstants.Key key, boolean down) {
        MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.down = down);
    }

    public String getName() { return name; }

    public Category getCategory() { return category; }

    public boolean isDown() { return down; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean matches(KeyEvent event) { return key.equals(InputConstants.getKey(event)); }

    public boolean matchesMouse(MouseButtonEvent event) {
        return key.equals(InputConstants.Type.MOUSE.getOrCreate(event.button()));
    }

    public boolean matches(InputConstants.Key key) { return this.key.equals(key); }

    public void setKey(InputConstants.Key key) { this.key = key; }

    public boolean isUnbound() { return key.equals(InputConstants.UNKNOWN); }

    /**
     * Shows the raw type-and-code name, not a display name.
     */
    public Component getTranslatedKeyMessage() { return Component.translatable(key.getName()); }

    @Override
    public int compareTo(KeyMapping other) {
        // Orders by category id and then name as plain text, so categories come alphabetically;
        // the game orders categories by a set category order and names by their translated text.
        return (category.id() + " " + name).compareTo(other.category.id() + " " + other.name);
    }

    public record Category(String id) {
        public Component label() { return Component.translatable("key.categories." + id); }
    }
}
