// Stand-in for the game's MutableComponent: a text with a style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    /** append */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    /** setStyle */
    public MutableComponent m_130948_(Style style) { this.style = style; return this; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /** Each part's text behind its colour and bold, e.g. "[{#FF5555,bold}VIP] ". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(text.isEmpty() ? "" : style + text);
        siblings.forEach(sb::append);
        return sb.toString();
    }
}
