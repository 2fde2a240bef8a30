// Stand-in for the game's Style: a colour and bold.
package net.minecraft.network.chat;

import java.util.StringJoiner;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null);

    private final TextColor color;
    private final Boolean bold;

    private Style(TextColor color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** withColor */
    public Style m_131148_(TextColor color) { return new Style(color, bold); }

    /** withBold */
    public Style m_131136_(Boolean bold) { return new Style(color, bold); }

    /** "{#RRGGBB,bold}", or "" for no colour and no bold. */
    @Override
    public String toString() {
        StringJoiner parts = new StringJoiner(",", "{", "}").setEmptyValue("");
        if (color != null) parts.add(color.toString());
        if (Boolean.TRUE.equals(bold)) parts.add("bold");
        return parts.toString();
    }
}
