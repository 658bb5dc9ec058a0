// Stand-in for the game's options: the key mappings and options.txt.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.InputConstants.Type;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.KeyMapping.Category;

public class Options {
    public final KeyMapping[] own = {
        new KeyMapping("key.forward", Type.KEYSYM, 87, new Category("movement")),
        new KeyMapping("key.jump", Type.KEYSYM, 32, new Category("movement")),
        new KeyMapping("key.attack", Type.MOUSE, 0, new Category("gameplay")),
        new KeyMapping("key.inventory", Type.KEYSYM, 69, new Category("inventory"))
    };
    // Starts as the game's own; a mod may put a longer array in its place.
    public final KeyMapping[] keyMappings = own;
    private final File file;

    public Options(File gameDirectory) {
        file = new File(gameDirectory, "options.txt");
        load();
    }

    public void load() {
        try {
            if (file.exists()) for (String line : Files.readAllLines(file.toPath())) {
                for (KeyMapping mapping : keyMappings) if (line.startsWith("key_" + mapping.getName() + ":")) mapping.setKey(InputConstants.getKey(line.substring(line.indexOf(':') + 1)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        KeyMapping.resetMapping();
    }

    public void save() {
        try {
            file.getParentFile().mkdirs();
            // Writes only key lines, replacing the whole file, where the game writes every option.
            Files.write(file.toPath(), Arrays.stream(keyMappings).map(mapping -> "key_" + mapping.getName() + ":" + mapping.key.getName()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
