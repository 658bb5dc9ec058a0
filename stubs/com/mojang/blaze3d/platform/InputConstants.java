// Stand-in for the game's keys: a type and a GLFW code.
package com.mojang.blaze3d.platform;

import net.minecraft.client.input.KeyEvent;

public class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public static Key getKey(KeyEvent event) { return Type.KEYSYM.getOrCreate(event.key()); }

    public static Key getKey(String name) {
        String[] parts = name.split("\\.");
        return Type.valueOf(parts[0]).getOrCreate(Integer.parseInt(parts[1]));
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {
        public int getValue() { return value; }

        /**
         * Names read like KEYSYM.32, not the game's key.keyboard names.
         */
        public String getName() { return type + "." + value; }
    }
}
