// Stand-in for the game's chat Component.
package net.minecraft.network.chat;

public interface Component {
    /** empty */
    static MutableComponent m_237119_() { return new MutableComponent(""); }

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    /** Host: the plain text with all siblings. */
    String getString();
}
