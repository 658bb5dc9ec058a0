// Stand-in for the game's text: shows its fallback, else its key.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component translatable(String key) { return new Component(key); }

    public static Component translatableWithFallback(String key, String fallback) { return new Component(fallback); }

    public static Component literal(String text) { return new Component(text); }
}
