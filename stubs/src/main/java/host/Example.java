// Stand-in for starting the game with the mod (the README's example), written from the mod's calls.
package host;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/**
 * Does the host's part only: loads the mod, makes a world with a player, runs some ticks and
 * prints what the mod registered and where its config file is.
 */
public final class Example {
    private static final String MOD_ID = "burningfurnace";

    private Example() {}

    public static void main(String[] args) {
        Host.start();
        Host.tick(40);
        System.out.println("Loaded mods: " + Loader.modIds().stream().filter(ModList.get()::isLoaded).collect(Collectors.joining(", ")));
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) {
            List<String> names = registry.getKeys().stream().filter(id -> id.m_135827_().equals(MOD_ID))
                    .map(ResourceLocation::m_135815_).collect(Collectors.toList());
            if (!names.isEmpty()) System.out.println(registry.getRegistryKey().m_135782_() + " (" + names.size() + "): " + String.join(", ", names));
        }
        List<String> recipes = Loader.recipes().keySet().stream().filter(id -> id.m_135827_().equals(MOD_ID))
                .map(ResourceLocation::toString).collect(Collectors.toList());
        System.out.println("recipes (" + recipes.size() + "): " + String.join(", ", recipes));
        System.out.println("Config file: " + Loader.configFile(MOD_ID));
    }
}
