// Stand-in for the game itself: loads the mod as Forge does, then plays the server and one local client from typed lines.
package net.minecraft;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.example.txhz.TxhzMod;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Launcher {
    private static PrintStream out = System.out;
    private static final MinecraftServer SERVER = new MinecraftServer(message -> out.println(message));
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final Minecraft CLIENT = new Minecraft(new ClientLevel(SERVER), new ClientPacketListener());
    private static final Map<String, Integer> PERMISSION_LEVELS = new HashMap<>();

    static {
        new TxhzMod();
        try (Stream<Path> files = Files.list(Path.of(TxhzMod.class.getResource("TxhzMod.class").toURI()).getParent())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName("com.example.txhz." + name.substring(0, name.length() - 6));
                // Only the mod class's folder is scanned, and the sides and mod id given are
                // ignored; Forge scans the whole mod and honours the listed sides.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD
                        ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mod's classes", e);
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    public static void main(String[] args) throws Exception {
        PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) handle(line, stdout);
    }

    /** One typed line, "<name> <input>" or "!tick <n>", "!tab", "!tags"; what it shows goes to {@code output}. */
    public static void handle(String line, PrintStream output) {
        out = output;
        String[] words = line.split(" ", 2);
        String input = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "!tick" -> {
                    for (int i = Integer.parseInt(input); i > 0; i--) {
                        // Only the END phase is posted, where Forge fires a START and an END event
                        // each client tick.
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                }
                case "!tab" -> {
                    for (PlayerInfo info : CLIENT.m_91403_().m_105142_()) {
                        Component name = info.getTabListDisplayName();
                        out.println(info.m_105312_().getName() + ": " + (name == null ? info.m_105312_().getName() : name));
                    }
                }
                case "!tags" -> {
                    for (ServerPlayer p : SERVER.m_6846_().m_11314_()) {
                        // Tags are made for every server player, whereas the game fires this event
                        // only for entities the client is rendering.
                        RenderNameTagEvent event = new RenderNameTagEvent(p, p.m_7755_());
                        MinecraftForge.EVENT_BUS.post(event);
                        out.println(p.m_6302_() + ": " + event.getContent());
                    }
                }
                default -> handlePlayer(words[0], input);
            }
        } catch (RuntimeException e) {
            out.println(e.getMessage());
        }
    }

    private static void handlePlayer(String name, String input) {
        List<ServerPlayer> players = SERVER.m_6846_().m_11314_();
        if (input.startsWith("!join")) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            ServerPlayer player = new ServerPlayer(SERVER, new GameProfile(id, name));
            String level = input.substring(5).trim();
            PERMISSION_LEVELS.put(name, level.isEmpty() ? 0 : Integer.parseInt(level));
            players.add(player);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            return;
        }
        if (input.startsWith("/") && name.equals("console")) {
            DISPATCHER.execute(input.substring(1), new CommandSourceStack(null, 4, message -> out.println(message)));
            return;
        }
        ServerPlayer player = players.stream().filter(p -> p.m_6302_().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name + " online"));
        CommandSourceStack source = new CommandSourceStack(player, PERMISSION_LEVELS.get(name), message -> out.println(message));
        if (input.equals("!respawn")) {
            ServerPlayer respawned = new ServerPlayer(SERVER, player.m_36316_());
            players.set(players.indexOf(player), respawned);
            // Only Clone is posted; Forge also fires a PlayerRespawnEvent after the game respawns
            // a player.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        } else if (input.startsWith("/")) {
            DISPATCHER.execute(input.substring(1), source);
        } else if (input.startsWith("?")) {
            out.println(String.join(" ", DISPATCHER.complete(input.substring(1), source).getList()));
        } else if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.m_237113_(input)))) {
            // An uncancelled message goes out as typed, where the game sends the event's message,
            // which listeners may have changed.
            SERVER.m_6846_().m_240416_(Component.m_237113_("<" + name + "> " + input), false);
        }
    }
}
