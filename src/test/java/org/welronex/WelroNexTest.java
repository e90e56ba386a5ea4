/*
 * Drives the stub server end to end: run points it at a temporary plugins folder, feeds it console
 * lines through System.in and returns what players were sent on System.out. Each line is either
 * "join <name> <permission nodes>" or "<name> <chat or /command>". The second script is read only
 * after config.yml on disk has been edited.
 */
package org.welronex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelroNexTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    String run(String typed, String typedAfterEdit) throws Exception {
        Path config = plugins.getRoot().toPath().resolve("WelroNex/config.yml");
        InputStream edit = new InputStream() {
            public int read() throws IOException {
                // Runs when the reader first pulls from this stream, after the first script is
                // used up. Returning -1 adds no input and moves the sequence on. config.yml must
                // already exist by then.
                Files.writeString(config, Files.readString(config).replace("Reloaded", "Edited"));
                return -1;
            }
        };
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new SequenceInputStream(new SequenceInputStream(new ByteArrayInputStream(typed.getBytes()), edit),
                new ByteArrayInputStream(typedAfterEdit.getBytes())));
        System.setOut(new PrintStream(printed, true, UTF_8));
        Bukkit.main(new String[] {plugins.getRoot().getPath()});
        return printed.toString(UTF_8);
    }

    @Test
    public void mentionsReachTheNamedAndEveryoneButThoseToggledOff() throws Exception {
        String toBob = "[Bob] §eAnn mentioned you\n[Bob] hears BLOCK_BELL_USE\n";
        // Trace: Ann's first line reaches Bob, then Cid. Bob's @Ann gives nothing, since Bob lacks
        // welronex.mention. After Cid's toggle, @everyone reaches Ann herself and Bob in join
        // order, and skips Cid even though he is named.
        assertEquals(toBob + toBob.replace("Bob", "Cid") + "[Cid] Mentions off\n" + toBob.replace("Bob", "Ann") + toBob,
                run("join Ann welronex.mention welronex.everyone\njoin Bob\njoin Cid welronex.toggle\n"
                        + "Ann hi @Bob @Cid\nBob hi @Ann\nCid /welronex toggle\nAnn @everyone @Cid\n", ""));
    }

    @Test
    public void commandsAnswerAsConfigSaysAndRefuseWithoutTheirNode() throws Exception {
        // The closing Edited shows that reload reread the file that was changed between the two
        // scripts.
        assertEquals("[Ann] §6WelroNex 1.0\n[Bob] Reload refused\n[Bob] Toggle refused\n"
                + "[Ann] Mentions off\n[Ann] Mentions on\n[Ann] Edited\n",
                run("join Ann welronex.reload welronex.toggle\njoin Bob\nAnn /welronex\nBob /welronex reload\n"
                        + "Bob /welronex toggle\nAnn /welronex toggle\nAnn /welronex toggle\n", "Ann /welronex reload\n"));
    }
}
