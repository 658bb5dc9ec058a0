// Stand-in for the game: reads the README's commands, then draws the screen as text or runs a tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants.*;

import java.io.File;
import java.util.Scanner;
import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.input.*;

public class Minecraft {
    public final Options options;
    private Screen screen;

    private Minecraft(File gameDirectory) { options = new Options(gameDirectory); }

    public static void main(String[] args) {
        Minecraft game = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) game.run(in.nextLine().trim().split("\\s+"));
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        // Every screen is laid out for a fixed 427 by 240 size.
        if (screen != null) screen.init(this, 427, 240);
    }

    private void run(String[] command) {
        int n = command.length > 1 ? Integer.parseInt(command[1]) : 0;
        Key key = Type.KEYSYM.getOrCreate(n);
        if (command[0].equals("controls")) setScreenAndShow(new KeyBindsScreen());
        if (command[0].equals("key")) {
            KeyEvent event = new KeyEvent(n);
            if (screen != null) screen.keyPressed(event);
            else press(key, mapping -> mapping.matches(event));
        }
        if (command[0].equals("click")) {
            MouseButtonEvent event = new MouseButtonEvent(n, Integer.parseInt(command[2]), command.length > 3 ? Integer.parseInt(command[3]) : 0);
            if (screen != null) screen.mouseClicked(event, false);
            else press(Type.MOUSE.getOrCreate(event.button()), mapping -> mapping.matchesMouse(event));
        }
        // Releases count only with no screen open, and only for keyboard codes.
        if (command[0].equals("release") && screen == null) {
            KeyMapping.set(key, false);
            report("released", mapping -> mapping.matches(key));
        }
        if (screen != null) screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        else for (KeyMapping mapping : options.own) {
            if (mapping.consumeClick()) System.out.println(mapping.getName() + " clicked");
            if (mapping.isDown()) System.out.println(mapping.getName() + " held");
        }
    }

    private void press(Key key, Predicate<KeyMapping> matches) {
        KeyMapping.set(key, true);
        KeyMapping.click(key);
        report("matches", matches);
    }

    private void report(String word, Predicate<KeyMapping> matches) {
        for (KeyMapping mapping : options.own) if (matches.test(mapping)) System.out.println(word + " " + mapping.getName());
    }
}
