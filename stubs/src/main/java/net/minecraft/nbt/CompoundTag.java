// Stand-in for Minecraft 1.20.1 (NBT compound: a map of named values), written from the mod's calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    // Numbers, Strings and Tags, by key.
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte m_7060_() { return f_178203_; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    public Set<String> m_128431_() { return values.keySet(); }
    public int m_128440_() { return values.size(); }
    public boolean m_128456_() { return values.isEmpty(); }

    /** contains. */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** contains(key, type). */
    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        if (v == null) return false;
        if (v instanceof Tag t) return t.m_7060_() == type;
        if (v instanceof String) return type == f_178201_;
        return type == 99 || type == typeOf(v);
    }

    private static int typeOf(Object v) {
        if (v instanceof Byte) return f_178193_;
        if (v instanceof Integer) return f_178196_;
        if (v instanceof Long) return f_178197_;
        if (v instanceof Double) return f_178199_;
        if (v instanceof Float) return 5;
        if (v instanceof Short) return 2;
        return 0;
    }

    public void m_128473_(String key) { values.remove(key); }

    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public void m_128344_(String key, byte v) { values.put(key, v); }
    public void m_128376_(String key, short v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128362_(String key, UUID id) { values.put(key, id.toString()); }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) { return number(key).byteValue(); }
    public short m_128448_(String key) { return number(key).shortValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128403_(String key) { return values.get(key) instanceof String s && s.length() == 36; }
    public UUID m_128342_(String key) { return UUID.fromString(m_128461_(key)); }

    /** getCompound: an empty compound when absent. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList(key, element type). */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    /** get. */
    public Tag m_128423_(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }

    /** merge. */
    public CompoundTag m_128391_(CompoundTag other) {
        other.values.forEach((k, v) -> values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
