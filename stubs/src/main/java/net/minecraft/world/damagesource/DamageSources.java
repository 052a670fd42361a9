// Stand-in for Minecraft 1.20.1 (a level's damage sources, resolved from the loaded damage types), written from the mod's calls.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageSources {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new ConcurrentHashMap<>();
    static final ResourceKey<DamageType> GENERIC = vanilla("generic", "generic");
    static final ResourceKey<DamageType> DROWN = vanilla("drown", "drown");
    static final ResourceKey<DamageType> MAGIC = vanilla("magic", "magic");

    private final Map<ResourceKey<DamageType>, DamageSource> sources = new HashMap<>();

    /**
     * The registry access is ignored: types come from the static table filled by register, whereas
     * Minecraft reads the damage type registry from it.
     */
    public DamageSources(RegistryAccess registryAccess) {
    }

    private static ResourceKey<DamageType> vanilla(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        register(key, new DamageType(msgId, 0.1F));
        return key;
    }

    public static void register(ResourceKey<DamageType> key, DamageType type) {
        TYPES.put(key, type);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return sources.computeIfAbsent(key, k -> {
            DamageType type = TYPES.get(k);
            if (type == null) {
                throw new IllegalStateException("Missing damage type " + k.m_135782_());
            }
            return new DamageSource(k, type);
        });
    }

    public DamageSource m_269387_() {
        return source(GENERIC);
    }

    public DamageSource m_269063_() {
        return source(DROWN);
    }

    public DamageSource m_269425_() {
        return source(MAGIC);
    }
}
