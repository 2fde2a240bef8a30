/*
 * Registers the tx, hz, sctx, schz, nick and scnick commands and turns their arguments into calls
 * on PrefixManager and NickManager. tx and hz share one greedy argument that splitArgs breaks into
 * space-separated or double-quoted tokens, read as text, colour and an optional bold word. execSet
 * checks that shape, parses the colour with ColorUtil and shortens the text with Sanitize before
 * storing it. SMART_SUGGEST reparses the same argument on each completion request to choose
 * between colours, bold words or nothing, and where the replacement starts. The clear commands and
 * nick act on the calling player with at most one argument.
 */
package com.example.txhz;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TxhzCommands {

    /**
     * True for the English word or either of the two Chinese bold words, after trimming and
     * lower-casing, so " BOLD " matches; null gives false.
     */
    private static boolean isBoldAlias(String s) {
        if (s == null) return false;
        String k = s.trim().toLowerCase();
        return k.equals("bold") || k.equals("加粗") || k.equals("粗体");
    }

    /**
     * Splits on runs of the space character only, so tabs stay inside a token; a double-quoted run
     * becomes one token with its quotes removed. For example, "My Title" gold bold yields three
     * tokens. An unclosed quote takes the rest of the string, and an empty pair of quotes yields
     * an empty token.
     */
    private static List<String> splitArgs(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        int i = 0, n = s.length();
        while (i < n) {
            while (i < n && s.charAt(i) == ' ') i++;
            if (i >= n) break;
            if (s.charAt(i) == '"') {
                i++;
                StringBuilder sb = new StringBuilder();
                while (i < n && s.charAt(i) != '"') { sb.append(s.charAt(i)); i++; }
                if (i < n && s.charAt(i) == '"') i++;
                out.add(sb.toString());
            } else {
                int j = i;
                while (j < n && s.charAt(j) != ' ') j++;
                out.add(s.substring(i, j));
                i = j;
            }
        }
        return out;
    }

    /**
     * Completion for the tx/hz argument: the token count together with whether the input ends in a
     * space tells which of the three segments is being typed.
     */
    private static final SuggestionProvider<CommandSourceStack> SMART_SUGGEST = (ctx, builder) -> {
        String input = builder.getInput();
        int start = builder.getStart();
        String args = input.substring(start);
        List<String> tokens = splitArgs(args);
        boolean endsWithSpace = args.endsWith(" ");

        // Offset inside args where the token being typed begins, found by scanning back to the
        // first space outside quotes. For "Hi re" the scan stops at index 2, giving 3, so only
        // "re" is replaced; after a trailing space, suggestions start at the end.
        int replaceOffsetInArgs;
        if (!endsWithSpace) {
            int pos = args.length() - 1;
            boolean inQuote = false;
            while (pos >= 0) {
                char c = args.charAt(pos);
                if (c == '"') inQuote = !inQuote;
                if (!inQuote && c == ' ') break;
                pos--;
            }
            replaceOffsetInArgs = pos + 1;
        } else {
            replaceOffsetInArgs = args.length();
        }

        // splitArgs drops trailing spaces, so "Hi " counts as one token; endsWithSpace is what
        // separates a finished token from one still being typed.
        if (tokens.size() == 1 && endsWithSpace) {
            // 刚输入第1段 + 空格：建议颜色
            return suggestColors(builder.createOffset(start + replaceOffsetInArgs));
        }
        if (tokens.size() == 2 && !endsWithSpace) {
            // 正在输入第2段颜色词：仅建议颜色
            return suggestColors(builder.createOffset(start + replaceOffsetInArgs));
        }
        if ((tokens.size() == 2 && endsWithSpace) || (tokens.size() == 3 && !endsWithSpace)) {
            // 第2段完成+空格，或第3段正在输入：仅建议加粗词
            return SharedSuggestionProvider.m_82970_(List.of("bold", "加粗", "粗体"), builder.createOffset(start + replaceOffsetInArgs));
        }
        // With a third token finished, or more tokens than that, nothing is offered.
        return builder.buildFuture();
    };

    /**
     * Colour names ColorUtil marks as suggestable come first, then six fixed hex samples; the
     * whole list goes to the shared suggestion helper at the builder's offset.
     */
    private static CompletableFuture<Suggestions> suggestColors(SuggestionsBuilder b) {
        List<String> sug = new ArrayList<>();
        Collection<String> names = ColorUtil.suggestableColorNames();
        sug.addAll(names);
        sug.add("#FFFFFF");
        sug.add("#FF66CC");
        sug.add("#FFAA00");
        sug.add("#55FFFF");
        sug.add("#FF5555");
        sug.add("#FFFF55");
        return SharedSuggestionProvider.m_82970_(sug, b);
    }

    /**
     * tx and hz differ only in the flag passed to execSet; sctx, schz and scnick take no argument.
     * Every command carries the same requires check with argument 2.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("tx")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("args", StringArgumentType.greedyString())
                        .suggests(SMART_SUGGEST)
                        .executes(ctx -> execSet(ctx, true))));

        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("hz")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("args", StringArgumentType.greedyString())
                        .suggests(SMART_SUGGEST)
                        .executes(ctx -> execSet(ctx, false))));

        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("sctx")
                .requires(src -> src.m_6761_(2))
                .executes(TxhzCommands::execClearPrefix));

        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("schz")
                .requires(src -> src.m_6761_(2))
                .executes(TxhzCommands::execClearSuffix));

        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("nick")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("text", StringArgumentType.greedyString())
                        .executes(TxhzCommands::execSetNick)));

        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("scnick")
                .requires(src -> src.m_6761_(2))
                .executes(TxhzCommands::execClearNick));
    }

    /**
     * Returns 1 after storing a prefix (isPrefix true) or a suffix, and 0 after replying with an
     * error; each error path returns before any manager is called.
     */
    private static int execSet(CommandContext<CommandSourceStack> ctx, boolean isPrefix) {
        ServerPlayer sp;
        try { sp = ctx.getSource().m_81375_(); }
        catch (Exception e) { ctx.getSource().m_81352_(Component.m_237113_("该指令只能由玩家执行。")); return 0; }

        String args = StringArgumentType.getString(ctx, "args").trim();
        List<String> tokens = splitArgs(args);
        // Exactly text plus colour, or those plus a bold word: /tx Hi red gives two tokens and
        // passes, /tx Hi red bold x gives four and is rejected with the usage line.
        if (tokens.size() < 2 || tokens.size() > 3) {
            ctx.getSource().m_81352_(Component.m_237113_("格式：/" + (isPrefix ? "tx" : "hz") + " <文本> <颜色|rainbow|彩虹> [bold|加粗|粗体]"));
            return 0;
        }

        String text = tokens.get(0).trim();
        String colorStr = tokens.get(1).trim();
        boolean bold = false;
        if (tokens.size() == 3) {
            // Any third token other than a bold word is an error rather than being ignored.
            if (!isBoldAlias(tokens.get(2))) {
                ctx.getSource().m_81352_(Component.m_237113_("第3段仅允许 bold/加粗/粗体。"));
                return 0;
            }
            bold = true;
        }

        // A null result means ColorUtil did not recognise the string, including rainbow words if
        // it does not accept them.
        Integer rgb = ColorUtil.parseColor(colorStr);
        if (rgb == null) {
            ctx.getSource().m_81352_(Component.m_237113_("颜色无效。示例：#FF66CC、red、蓝色、金色、深紫、rainbow/彩虹"));
            return 0;
        }

        // The stored and echoed text is Sanitize's result with a limit of 7, not the raw token; it
        // runs only after both the bold word and the colour have passed.
        String finalText = Sanitize.limitAndStrip(text, 7);

        if (isPrefix) {
            PrefixManager.setPrefix(sp, finalText, rgb, bold);
            Component msg = Component.m_237113_("已设置头衔为: " + finalText + (bold ? "（加粗）" : ""));
            ctx.getSource().m_288197_(() -> msg, true);
        } else {
            PrefixManager.setSuffix(sp, finalText, rgb, bold);
            Component msg = Component.m_237113_("已设置后缀为: " + finalText + (bold ? "（加粗）" : ""));
            ctx.getSource().m_288197_(() -> msg, true);
        }
        return 1;
    }

    private static int execClearPrefix(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer sp;
        try { sp = ctx.getSource().m_81375_(); }
        catch (Exception e) { ctx.getSource().m_81352_(Component.m_237113_("该指令只能由玩家执行。")); return 0; }
        // Success is reported whenever a player ran the command; nothing here checks whether a
        // prefix existed.
        PrefixManager.clearPrefix(sp);
        ctx.getSource().m_288197_(() -> Component.m_237113_("已清除头衔。"), true);
        return 1;
    }

    private static int execClearSuffix(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer sp;
        try { sp = ctx.getSource().m_81375_(); }
        catch (Exception e) { ctx.getSource().m_81352_(Component.m_237113_("该指令只能由玩家执行。")); return 0; }
        PrefixManager.clearSuffix(sp);
        ctx.getSource().m_288197_(() -> Component.m_237113_("已清除后缀。"), true);
        return 1;
    }

    private static int execSetNick(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer sp;
        try { sp = ctx.getSource().m_81375_(); }
        catch (Exception e) { ctx.getSource().m_81352_(Component.m_237113_("该指令只能由玩家执行。")); return 0; }

        // The greedy argument keeps quotes and inner spaces as typed; only the ends are trimmed
        // before Sanitize applies the same limit of 7 as execSet.
        String raw = StringArgumentType.getString(ctx, "text").trim();
        String finalText = Sanitize.limitAndStrip(raw, 7);
        // Checked after sanitising, so input that Sanitize reduces to nothing is rejected as well
        // as blank input.
        if (finalText.isEmpty()) {
            ctx.getSource().m_81352_(Component.m_237113_("昵称不能为空。/nick <文本>（≤7个汉字，可用引号）"));
            return 0;
        }

        NickManager.setNick(sp, finalText);
        ctx.getSource().m_288197_(() -> Component.m_237113_("已设置昵称为: " + finalText), true);
        return 1;
    }

    private static int execClearNick(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer sp;
        try { sp = ctx.getSource().m_81375_(); }
        catch (Exception e) { ctx.getSource().m_81352_(Component.m_237113_("该指令只能由玩家执行。")); return 0; }
        // As with the other clear commands, the reply does not depend on whether a nick was set.
        NickManager.clearNick(sp);
        ctx.getSource().m_288197_(() -> Component.m_237113_("已清除昵称。"), true);
        return 1;
    }
}
