/*
 * Drives the game by writing command lines to its standard input and matching what it prints:
 * screens, buttons and labels with their bounds, and which mappings matched, were clicked, held or
 * released. Starts within one test share that test's temporary game directory, so options.txt
 * saved by one start is loaded by the next.
 */
package rest.nxs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each start runs the loader stand-in with the mod, as the README's start command does.
class ActivateKeysTest {
    // Clicks at the drawn bounds of "Secondary Keys...", of the jump row's binding and ×, and of Done.
    private static final String OPEN = "controls\nclick 310 10\n", JUMP = "click 300 190\n", CLEAR = "click 400 190\n", DONE = "click 200 220\n";
    /**
     * Printed when jump's key is pressed with no screen open: the match, then the following tick's
     * consumed click and held state.
     */
    private static final String JUMPED = "matches key.jump\nkey.jump clicked\nkey.jump held\n";

    @TempDir
    Path gameDirectory;

    /**
     * Closing stdin ends the game's read loop so it exits; reading all output before waitFor keeps
     * a full pipe from blocking it.
     */
    private String start(String input) throws Exception {
        Process game = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "loader.Main", gameDirectory.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        game.getOutputStream().write(input.getBytes());
        game.getOutputStream().close();
        String output = new String(game.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(0, game.waitFor(), output);
        return output;
    }

    @Test
    void buttonOpensTheEditorAndDoneComesBack() throws Exception {
        String keyBinds = "screen controls.keybinds.title\nbutton 301 6 120 20 Secondary Keys...\n";
        assertTrue(start(OPEN + DONE).matches("(?s)" + keyBinds + "screen Secondary Keys\n.*\n" + keyBinds));
    }

    @Test
    void editorListsEachUnboundAlternateUnderItsCategoryByItsOriginalsName() throws Exception {
        String labels = "(?s).*gameplay\ntext 14 68 key.attack\n.*inventory\ntext 14 116 key.inventory\n.*movement\ntext 14 164 key.forward\n.*\ntext 14 188 key.jump\n.*";
        assertTrue(start(OPEN).matches(labels));
    }

    @Test
    void alternateActsForItsOriginalBesideTheOriginalsOwnKey() throws Exception {
        // Jump's alternate on 71 and jump's own 32 each give the jump lines, with only the release
        // between them.
        assertTrue(start(OPEN + JUMP + "key 71\n" + DONE + "key 256\nkey 71\nrelease 71\nkey 32\n").endsWith(JUMPED + "released key.jump\n" + JUMPED));
    }

    @Test
    void editorBindsAMouseButtonAndEscapeOrClearUnbinds() throws Exception {
        String output = start(OPEN + CLEAR + JUMP + "click 5 5 1\n" + DONE + "key 256\nclick 5 5 1\n" + OPEN + CLEAR + JUMP + "key 71\n" + JUMP + "key 256\n");
        assertTrue(output.contains(JUMPED), output);
        // The jump row's binding and × as drawn after each command in the editor.
        String row = output.lines().filter(line -> line.matches("button \\d+ 182 .*")).map(line -> line.replaceAll("button \\d+ 182 \\d+ 20 ", "")).toList().toString();
        // Editor trace: unbound with an inactive ×, then waiting, then MOUSE.1; still MOUSE.1 on
        // reopening; then cleared, waiting, 71, waiting, and Escape unbinds.
        assertEquals("[KEYSYM.-1, × inactive, KEYSYM.-1, × inactive, Press a key..., × inactive, MOUSE.1, ×, MOUSE.1, ×, KEYSYM.-1, × inactive, Press a key..., × inactive, KEYSYM.71, ×, Press a key..., ×, KEYSYM.-1, × inactive]", row);
    }

    @Test
    void bindingLeftWithEscapeComesBackAtTheNextStart() throws Exception {
        start(OPEN + JUMP + "key 71\nkey 256\n");
        // Escape rather than Done closed the editor, yet the fresh start in the same directory
        // still jumps on 71.
        assertEquals(JUMPED, start("key 71\n"));
    }
}
