/*
 * Runs the compiled plug-in from target/classes through ConsoleServer.run with a script of console
 * lines, then compares all printed text: "[name] text" is what a player is told, and "* name ..."
 * is what is done to them. The data folder lies in the per-test temporary folder, so files copied
 * on enable last across the runs of one test but no further.
 */
package com.valdania.staffmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import console.ConsoleServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test types lines into the console server of stubs/, which loads the plug-in as the start does. */
public class StaffModeTest {

    /**
     * JUnit makes this folder anew before each test and deletes it after.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Each argument is one console line; when they run out the server stops as on "stop", so
     * onDisable runs and its output is returned too.
     */
    private String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server and the players print to System.out; UTF-8 at both ends keeps the § of colour
        // codes.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ConsoleServer.run(new File("target/classes"), plugins.getRoot(),
                    new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // This sits in finally, so a failing run still leaves System.out restored.
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void enableCopiesTheFilesAndKeepsAnEditedMessage() throws Exception {
        // Only enables and disables, which creates StaffMode/config.yml and messages.yml.
        run();
        assertTrue(new File(plugins.getRoot(), "StaffMode/config.yml").isFile());
        Path messages = plugins.getRoot().toPath().resolve("StaffMode/messages.yml");
        // The second run shows this edited text, so enabling again reads the existing file instead
        // of copying it anew.
        Files.writeString(messages, Files.readString(messages).replace("&cNo permission.", "&4Staff only."));

        assertEquals("[Bob] §4Staff only.\n", run("join Bob", "Bob /vanish"));
    }

    @Test
    public void vanishHidesFromEveryoneAndShowsAgain() throws Exception {
        // Carol joins while Alice is vanished, so the join listener hides Alice from her; hiding
        // and showing follow join order and skip the vanishing player.
        assertEquals("""
            [Alice] §aVanish on.
            * Bob cannot see Alice
            * Carol cannot see Alice
            [Alice] §aVanish off.
            * Bob can see Alice
            * Carol can see Alice
            [Alice] §aVanish on for §eBob.
            * Alice cannot see Bob
            * Carol cannot see Bob
            [Alice] §aVanish off for §eBob.
            * Alice can see Bob
            * Carol can see Bob
            """, run("join Alice op", "join Bob", "Alice /vanish", "join Carol", "Alice /vanish",
                "Alice /vanish Bob", "Alice /vanish Bob"));
    }

    @Test
    public void vanishRefusesWithoutPermissionTargetOrPlayer() throws Exception {
        // Alice holds only the permission for herself and Bob only the one for others, so each is
        // refused the other case.
        assertEquals("""
            [Alice] §cNo permission.
            [Bob] §cNo permission.
            [Bob] §cThat player is not online.
            [Bob] §cUsage: /vanish [player]
            [console] Players only.
            """, run("join Alice staffmode.vanish.command", "join Bob staffmode.vanish.others",
                "Alice /vanish Bob", "Bob /vanish", "Bob /vanish Nobody", "Bob /vanish a b", "/vanish"));
    }

    @Test
    public void moderatorModeTogglesCreativeUntilQuitOrStop() throws Exception {
        // After Bob, in creative, quits and the server stops, Bob and then Alice get SURVIVAL
        // back.
        assertEquals("""
            [Alice] §aModerator mode on.
            * Alice game mode CREATIVE
            [Alice] §aModerator mode off.
            * Alice game mode SURVIVAL
            [Alice] §aModerator mode on for §eBob.
            * Bob game mode CREATIVE
            [Alice] §aModerator mode off for §eBob.
            * Bob game mode SURVIVAL
            [Alice] §aModerator mode on for §eBob.
            * Bob game mode CREATIVE
            [Alice] §aModerator mode on.
            * Alice game mode CREATIVE
            * Bob game mode SURVIVAL
            * Alice game mode SURVIVAL
            """, run("join Alice op", "join Bob", "Alice /h", "Alice /h", "Alice /h Bob", "Alice /h Bob",
                "Alice /h Bob", "Alice /h", "quit Bob", "stop"));
    }

    @Test
    public void moderatorModeRefusesWithoutPermissionTargetOrPlayer() throws Exception {
        // Unlike /vanish, the console here gets "§cNo permission.".
        assertEquals("""
            [Alice] §cNo permission.
            [Bob] §cNo permission.
            [Bob] §cThat player is not online.
            [Bob] §cUsage: /h [player]
            [console] §cNo permission.
            """, run("join Alice staffmode.moderator.command", "join Bob staffmode.moderator.others",
                "Alice /h Bob", "Bob /h", "Bob /h Nobody", "Bob /h a b", "/h"));
    }

    @Test
    public void freezeHoldsThePlayerUntilFreezeAgain() throws Exception {
        // Bob's move to 5 64 5 is cancelled while frozen, so he stays at 0 64 0; after the second
        // /freeze the same move goes through.
        assertEquals("""
            [Bob] §cA staff member froze you.
            [Bob] §cDo not log out.
            * Bob walk speed 0.0
            * Bob potion effect added: PotionEffect[type=JUMP, duration=10000, amplifier=128]
            [Carol] §eBob §7was frozen by §eAlice.
            * Bob is at 0.0 64.0 0.0 (move cancelled)
            [Bob] §aYou are free to go.
            * Bob walk speed 0.2
            * Bob potion effect removed: JUMP
            [Carol] §eBob §7was unfrozen by §eAlice.
            * Bob is at 5.0 64.0 5.0
            """, run("join Alice staffmode.freeze.command", "join Bob", "join Carol staffmode.freeze.alert",
                "Alice /freeze Bob", "move Bob 5 64 5", "Alice /freeze Bob", "move Bob 5 64 5"));
    }

    @Test
    public void frozenPlayerMayOnlyRiseOrFallWhileOthersMove() throws Exception {
        // endsWith skips the freeze messages; rising to 0 70 0 changes only Y and passes, while
        // stepping to 0 70 1 changes Z and is cancelled.
        assertTrue(run("join Alice op", "join Bob", "Alice /freeze Bob", "move Bob 0 70 0", "move Bob 0 70 1",
                "move Alice 3 64 3").endsWith("""
            * Bob is at 0.0 70.0 0.0
            * Bob is at 0.0 70.0 0.0 (move cancelled)
            * Alice is at 3.0 64.0 3.0
            """));
    }

    @Test
    public void freezeRefusesSelfBypassWrongArgumentsAndConsole() throws Exception {
        // Bob holds staffmode.freeze.bypass; zero and two arguments both give the usage line.
        assertEquals("""
            [Alice] §cNot on yourself.
            [Alice] §cThat player cannot be frozen.
            [Alice] §cThat player is not online.
            [Alice] §cUsage: /freeze <player>
            [Alice] §cUsage: /freeze <player>
            [Carol] §cNo permission.
            [console] Players command.
            """, run("join Alice staffmode.freeze.command", "join Bob staffmode.freeze.bypass", "join Carol",
                "Alice /freeze Alice", "Alice /freeze Bob", "Alice /freeze Nobody", "Alice /freeze",
                "Alice /freeze a b", "Carol /freeze Bob", "/freeze Bob"));
    }
}
