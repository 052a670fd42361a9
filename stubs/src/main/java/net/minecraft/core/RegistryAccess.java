// Stand-in for Minecraft 1.20.1 (the registries a level hands to recipes), written from the mod's calls.
package net.minecraft.core;

public interface RegistryAccess {
    /** The one set of registries of this stand-in (Forge's registries stand behind it). */
    RegistryAccess f_243945_ = new RegistryAccess() { };
}
