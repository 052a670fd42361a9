// Stand-in for Minecraft 1.20.1 (a registry type, used as the key of registry keys), written from the mod's calls.
package net.minecraft.core;

public interface Registry<T> {
}
