// Stand-in for Minecraft 1.20.1 (a block state property), written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public Class<T> m_61709_() { return type; }

    public List<T> m_6908_() { return values; }

    @Override
    public String toString() { return name; }
}
