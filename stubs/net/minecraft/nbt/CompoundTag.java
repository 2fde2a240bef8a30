// Stand-in for the game's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Getters accept only their exact type; the game's number getters convert any numeric tag.
     */
    private final Map<String, Object> values = new HashMap<>();

    /** getCompound: the stored compound, else a new one that is not stored. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** put */
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }

    /** remove */
    public void m_128473_(String key) { values.remove(key); }

    /** putString */
    public void m_128359_(String key, String value) { values.put(key, value); }

    /** getString */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }

    /** getInt */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    /** putBoolean */
    public void m_128379_(String key, boolean value) { values.put(key, value); }

    /** getBoolean */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** copy, deep */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag tag ? tag.m_6426_() : v));
        return copy;
    }
}
