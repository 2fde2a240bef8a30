/*
 * Drives the mod end to end through Launcher.handle and checks replies, chat, scoreboard team
 * prefixes and suffixes, each player's "txhz" persistent data, the client nick cache in Net, the
 * tab list and name tags. run feeds lines in order and returns all they printed; id rebuilds the
 * offline UUID the same way the launcher's !join does; data and scoreboard reach the player and
 * scoreboard through the client's world. Each test joins its own players, since the launcher's
 * server and client are static and keep every earlier one.
 */
package com.example.txhz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Scoreboard;

/** One test for each thing the mod does, each through the launcher's typed lines; each uses its own players. */
class TxhzModTest {
    static String run(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        // Each call points the launcher's static output at this stream, so the replies land here.
        for (String line : lines) Launcher.handle(line, out);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static UUID id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    static CompoundTag data(String name) {
        // With no "txhz" compound the stub gives a fresh empty one, so reads come back as "", 0 or
        // false.
        return ((ServerPlayer) Minecraft.m_91087_().f_91073_.m_46003_(id(name))).getPersistentData().m_128469_("txhz");
    }

    static Scoreboard scoreboard() {
        return Minecraft.m_91087_().f_91073_.m_6188_();
    }

    @Test
    void load() {
        assertEquals("该指令只能由玩家执行。\n", run("console /scnick"));
        run("Lo !join");
        // A player without a nick gets an empty entry in the client cache, not a missing one.
        assertEquals("", Net.CLIENT_NICKS.get(id("Lo")));
    }

    @Test
    void setPrefix() {
        // Quotes keep the spaces in the text; 加粗 selects bold.
        assertEquals("已设置头衔为: V I P（加粗）\n", run("Tx !join 2", "Tx /tx \"V I P\" red 加粗"));
        assertEquals("[{#FF5555,bold}V I P] ", scoreboard().m_83500_("Tx").m_83370_().toString());
        assertEquals("V I P", data("Tx").m_128461_("prefixText"));
        assertEquals(0xFF5555, data("Tx").m_128451_("prefixColor"));
        assertTrue(data("Tx").m_128471_("prefixBold"));
    }

    @Test
    void setSuffixInRainbow() {
        assertEquals("已设置后缀为: ab\n", run("Hz !join 2", "Hz /hz ab 彩虹"));
        // Rainbow gives each character its own colour, so only the pattern is checked.
        assertTrue(scoreboard().m_83500_("Hz").m_83371_().toString().matches(" \\{#\\w{6}}a\\{#\\w{6}}b"));
        assertEquals("", scoreboard().m_83500_("Hz").m_83370_().toString());
    }

    @Test
    void clearPrefixRemovesTeamWhenNothingIsLeft() {
        run("Sc !join 2", "Sc /tx a red");
        assertEquals("已清除头衔。\n", run("Sc /sctx"));
        assertEquals("", data("Sc").m_128461_("prefixText"));
        // With nothing left the team is removed; its name is tx plus the first 14 hex digits of
        // the dashless UUID.
        assertNull(scoreboard().m_83489_("tx" + id("Sc").toString().replace("-", "").substring(0, 14)));
    }

    @Test
    void clearSuffixKeepsPrefix() {
        run("Sh !join 2", "Sh /tx a #123456", "Sh /hz b red");
        assertEquals("已清除后缀。\n", run("Sh /schz"));
        assertEquals("", scoreboard().m_83500_("Sh").m_83371_().toString());
        assertEquals("[{#123456}a] ", scoreboard().m_83500_("Sh").m_83370_().toString());
    }

    @Test
    void setNick() {
        // The eighth character is dropped: nicks keep at most seven.
        assertEquals("已设置昵称为: 一二三四五六七\n", run("Nk !join 2", "Nk /nick 一二三四五六七八"));
        assertEquals("一二三四五六七", Net.CLIENT_NICKS.get(id("Nk")));
        assertTrue(run("!tab").contains("Nk: 一二三四五六七\n"));
    }

    @Test
    void clearNick() {
        run("Cn !join 2", "Cn /nick 小明");
        assertEquals("已清除昵称。\n", run("Cn /scnick"));
        assertEquals("", Net.CLIENT_NICKS.get(id("Cn")));
        assertTrue(run("!tags").contains("Cn: Cn\n"));
    }

    @Test
    void completion() {
        run("Co !join 2");
        assertTrue(run("Co ?tx VIP ").contains("#FF66CC"));
        // Only colours starting with r, in the order red then rainbow.
        assertEquals("red rainbow\n", run("Co ?hz VIP r"));
        assertEquals("bold 加粗 粗体\n", run("Co ?tx VIP red "));
        assertEquals("\n", run("Co ?tx VIP red bold "));
    }

    @Test
    void chatGoesOutOnceInTheModsFormat() {
        run("Ch !join 2", "Ch /tx A red", "Ch /hz B red", "Ch /nick 昵");
        // One line only: the mod's own format replaces the launcher's plain "<Ch> hello" line.
        assertEquals("[{#FF5555}A] 昵 {#FF5555}B: hello\n", run("Ch hello"));
    }

    @Test
    void tabListFromTheServer() {
        run("Tb !join 2");
        assertTrue(run("!tab").contains("Tb: Tb\n"));
        run("Tb /tx T #00FF00");
        assertTrue(run("!tab").contains("Tb: [{#00FF00}T] Tb\n"));
    }

    @Test
    void loginSendsEveryNickToTheJoiningClient() {
        run("La !join 2", "La /nick 甲");
        // Lb's login must put La's nick back, so the login resends every nick.
        Net.CLIENT_NICKS.remove(id("La"));
        run("Lb !join");
        assertEquals("甲", Net.CLIENT_NICKS.get(id("La")));
        assertEquals("", Net.CLIENT_NICKS.get(id("Lb")));
        assertTrue(run("!tab").contains("Lb: Lb\n"));
    }

    @Test
    void respawnKeepsPrefixSuffixAndNick() {
        run("Rs !join 2", "Rs /tx A red", "Rs /hz B red", "Rs /nick 乙", "Rs !respawn");
        assertEquals("乙", data("Rs").m_128461_("nickText"));
        assertEquals("[{#FF5555}A] 乙 {#FF5555}B: hi\n", run("Rs hi"));
    }

    @Test
    void nameTagsUseTheClientsNickCache() {
        run("Nt !join 2", "Nt /tx A red", "Nt /nick 丙");
        // Set on the client alone, so 丁 in the tag shows that tags read the cache, not the stored
        // 丙.
        Net.CLIENT_NICKS.put(id("Nt"), "丁");
        assertTrue(run("!tags").contains("Nt: [{#FF5555}A] 丁\n"));
    }

    @Test
    void tabListOnTheClientFollowsTheClientsData() {
        run("Ct !join 2", "Ct /nick 戊");
        Net.CLIENT_NICKS.put(id("Ct"), "己");
        run("!tick 10");
        assertTrue(run("!tab").contains("Ct: 己\n"));
    }

    @Test
    void refusals() {
        // Joined with no level, so at permission 0; the launcher reports each command unknown
        // whenever its requirement fails.
        run("Rf !join");
        for (String command : new String[] {"tx a red", "hz a red", "sctx", "schz", "nick a", "scnick"}) {
            assertEquals("Unknown command: " + command.split(" ")[0] + "\n", run("Rf /" + command));
            // The console meets the requirement but has no player.
            assertEquals("该指令只能由玩家执行。\n", run("console /" + command));
        }
    }
}
