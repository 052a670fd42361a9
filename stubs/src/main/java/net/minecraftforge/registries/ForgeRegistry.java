// Stand-in for Forge 1.20.1 (a game registry), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries by name in registration order, each with a numeric id (its place) for the network. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        if (value == null) throw new IllegalArgumentException("null value for " + name + " in " + key.m_135782_());
        if (byName.containsKey(name)) throw new IllegalStateException("duplicate " + name + " in " + key.m_135782_());
        if (byValue.containsKey(value)) throw new IllegalStateException(name + " is already registered as " + byValue.get(value));
        byName.put(name, value);
        byValue.put(value, name);
        byId.add(value);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // An unknown name gives null here in every registry. In Forge, a registry with a default
        // value, such as blocks, returns that default (air) instead.
        return byName.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    /** The network id of a value: its place in registration order, -1 when absent. */
    public int getID(V value) {
        return byValue.containsKey(value) ? byId.indexOf(value) : -1;
    }

    public V getValue(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }
}
