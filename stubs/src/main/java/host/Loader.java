// Stand-in for Forge 1.20.1 (the mod loader), written from the mod's calls.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import host.agent.MixinAgent;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * Loads the mods as the game does, once per JVM: reads every META-INF/mods.toml on the class path,
 * builds each {@code @Mod} class, registers its {@code @Mod.EventBusSubscriber} classes, fires the
 * registry events, loads the config files under config/, fires common and client setup, builds
 * the creative tabs and reads the mods' data (recipes, damage types) and en_us texts.
 */
public final class Loader {
    /** The vanilla classes whose static init registers the game's own content. */
    private static final String[] VANILLA = {
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.entity.EntityType", "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.crafting.RecipeType"};
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private record ModInfo(String id, URL root) {}

    private static boolean loaded;
    private static final List<ModInfo> MODS = new ArrayList<>();
    private static final Set<URL> ROOTS = new LinkedHashSet<>();
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Recipe<?>> RECIPES = new LinkedHashMap<>();
    private static final RecipeManager RECIPE_MANAGER = new RecipeManager();
    private static final Path CONFIG_DIR = Paths.get("config");

    private Loader() {}

    /** Loads the mods found on the class path, less the ids given; later calls do nothing. */
    public static synchronized void load(String... modsLeftOut) {
        if (loaded) return;
        loaded = true;
        try {
            MixinAgent.checkApplied();
            for (String vanilla : VANILLA) Class.forName(vanilla, true, Loader.class.getClassLoader());
            Set<String> leftOut = Set.of(modsLeftOut);
            Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "forge"));
            for (ModInfo mod : readModsToml()) {
                if (leftOut.contains(mod.id())) continue;
                MODS.add(mod);
                ids.add(mod.id());
            }
            ModList.get().setLoaded(ids);

            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (ModInfo mod : MODS) construct(mod);
            List<ForgeRegistry<?>> registries = new ArrayList<>(RegistryManager.ACTIVE.getRegistries());
            registries.remove(ForgeRegistries.BLOCKS);
            registries.remove(ForgeRegistries.ITEMS);
            registries.add(0, (ForgeRegistry<?>) ForgeRegistries.ITEMS);
            registries.add(0, (ForgeRegistry<?>) ForgeRegistries.BLOCKS);
            for (ForgeRegistry<?> registry : registries) modBus.post(new RegisterEvent(registry));
            modBus.post(new EntityAttributeCreationEvent());

            loadConfigs();
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            modBus.post(common);
            common.runQueuedWork();
            // Client setup always runs here, right after common setup in the same run, whereas
            // Forge fires FMLClientSetupEvent only on a physical client.
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runQueuedWork();
            buildCreativeTabs(modBus);
            loadLanguage();
            loadDamageTypes();
            loadRecipes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }

    /** Reads the config files again and, since recipes depend on them, the recipes. */
    public static synchronized void reloadConfig() {
        try {
            loadConfigs();
            loadRecipes();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("reloading the config failed", e);
        }
    }

    /** Where a mod's common config file lives. */
    public static Path configFile(String modId) {
        return CONFIG_DIR.resolve(modId + "-" + ModConfig.Type.COMMON.extension() + ".toml").toAbsolutePath();
    }

    /** What the creative tab event put in the tab, in order. */
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
        return TABS.getOrDefault(tab, List.of());
    }

    /** The game's recipe manager, holding the recipes read from data. */
    public static RecipeManager recipeManager() {
        return RECIPE_MANAGER;
    }

    /** The recipes read from the mods' data, by id. */
    public static Map<ResourceLocation, Recipe<?>> recipes() {
        return Collections.unmodifiableMap(RECIPES);
    }

    private static List<ModInfo> readModsToml() throws IOException {
        List<ModInfo> mods = new ArrayList<>();
        Enumeration<URL> files = Loader.class.getClassLoader().getResources("META-INF/mods.toml");
        while (files.hasMoreElements()) {
            URL file = files.nextElement();
            CommentedConfig toml;
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(reader);
            }
            URL root = new URL(file.toString().substring(0, file.toString().length() - "META-INF/mods.toml".length()));
            ROOTS.add(root);
            List<Config> entries = toml.get("mods");
            for (Config entry : entries) mods.add(new ModInfo(entry.get("modId"), root));
        }
        return mods;
    }

    /** Builds the mod's {@code @Mod} class, then registers its subscriber classes on the game's bus. */
    private static void construct(ModInfo mod) throws IOException, URISyntaxException, ReflectiveOperationException {
        String modClass = null;
        List<String> subscribers = new ArrayList<>();
        for (String path : list(mod.root(), "")) {
            if (!path.endsWith(".class")) continue;
            String[] found = new String[2];
            try (InputStream in = open(mod.root(), path)) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER)) return null;
                        found[descriptor.equals(MOD) ? 0 : 1] = "";
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if (descriptor.equals(MOD) && name.equals("value")) found[0] = (String) value;
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
            String className = path.substring(0, path.length() - ".class".length()).replace('/', '.');
            if (mod.id().equals(found[0])) modClass = className;
            if (found[1] != null) subscribers.add(className);
        }
        if (modClass == null) return;
        ModLoadingContext.get().setActiveModId(mod.id());
        Class.forName(modClass, true, Loader.class.getClassLoader()).getDeclaredConstructor().newInstance();
        // The subscriber annotation's bus and value (side) settings are ignored here: every
        // subscriber class is registered on the game bus, whereas Forge registers bus = MOD
        // subscribers on the mod bus and skips classes meant for the other side.
        for (String subscriber : subscribers) {
            MinecraftForge.EVENT_BUS.register(Class.forName(subscriber, true, Loader.class.getClassLoader()));
        }
    }

    /** Each registered config: written with defaults and comments when absent or wrong, then read. */
    private static void loadConfigs() throws IOException {
        Files.createDirectories(CONFIG_DIR);
        // Every registered config is read from config/ at load, whatever its type, and no
        // ModConfigEvent is posted; Forge reads server configs per world and posts loading and
        // reloading events on the mod bus.
        for (ModConfig modConfig : ModLoadingContext.get().getConfigs()) {
            Path file = CONFIG_DIR.resolve(modConfig.getFileName());
            boolean existed = Files.exists(file);
            CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
            if (existed) config.load();
            if (modConfig.getSpec().correct(config) || !existed) config.save();
            modConfig.getSpec().acceptConfig(config);
        }
    }

    private static void buildCreativeTabs(IEventBus modBus) throws IllegalAccessException {
        ForgeRegistry<CreativeModeTab> tabs = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_);
        Set<ResourceKey<CreativeModeTab>> keys = new LinkedHashSet<>();
        for (Field field : CreativeModeTabs.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ResourceKey.class) {
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                ResourceKey<CreativeModeTab> key = (ResourceKey<CreativeModeTab>) field.get(null);
                keys.add(key);
            }
        }
        for (ResourceLocation id : tabs.getKeys()) keys.add(ResourceKey.m_135785_(Registries.f_279569_, id));
        for (ResourceKey<CreativeModeTab> key : keys) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tabs.getValue(key.m_135782_()), key);
            modBus.post(event);
            TABS.put(key, event.getEntries());
        }
    }

    private static void loadLanguage() throws IOException, URISyntaxException {
        for (Map.Entry<ResourceLocation, JsonObject> lang : data("assets", "lang").entrySet()) {
            // Only en_us files are read, whatever language is chosen; the game loads the chosen
            // language on top of en_us.
            if (!lang.getKey().m_135815_().equals("en_us")) continue;
            Map<String, String> texts = new com.google.gson.Gson().fromJson(lang.getValue(), new TypeToken<Map<String, String>>() {}.getType());
            Language.m_128107_().putAll(texts);
        }
    }

    private static void loadDamageTypes() throws IOException, URISyntaxException {
        for (Map.Entry<ResourceLocation, JsonObject> entry : data("data", "damage_type").entrySet()) {
            JsonObject json = entry.getValue();
            // Only message_id and exhaustion are read from each damage type file; the game also
            // reads the scaling, effects and death message fields.
            DamageSources.register(ResourceKey.m_135785_(Registries.f_268580_, entry.getKey()),
                    new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        }
    }

    /** Recipes whose conditions hold, each built by the serializer its "type" names. */
    private static void loadRecipes() throws IOException, URISyntaxException {
        RECIPES.clear();
        for (Map.Entry<ResourceLocation, JsonObject> entry : data("data", "recipes").entrySet()) {
            JsonObject json = entry.getValue();
            // Conditions are tested with the empty context, so tag conditions see no tags, unlike
            // Forge's recipe reload, which passes the current tags.
            if (!CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) continue;
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
            if (serializer == null) {
                System.err.println("Parsing error loading recipe " + entry.getKey() + ": unknown recipe serializer " + type);
                continue;
            }
            RECIPES.put(entry.getKey(), serializer.m_6729_(entry.getKey(), json));
        }
        RECIPE_MANAGER.m_44024_(RECIPES.values());
    }

    /** Every {@code <top>/<ns>/<kind>/<path>.json} of the game's and the mods' jars, by {@code ns:path}. */
    private static Map<ResourceLocation, JsonObject> data(String top, String kind) throws IOException, URISyntaxException {
        Map<ResourceLocation, JsonObject> found = new TreeMap<>();
        for (URL root : ROOTS) {
            for (String path : list(root, top + "/")) {
                String[] parts = path.split("/", 4);
                if (parts.length < 4 || !parts[2].equals(kind) || !parts[3].endsWith(".json")) continue;
                ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
                try (Reader reader = new InputStreamReader(open(root, path), StandardCharsets.UTF_8)) {
                    found.put(id, JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The files under a class path root (a folder or a jar) whose path starts with the prefix. */
    private static List<String> list(URL root, String prefix) throws IOException, URISyntaxException {
        List<String> paths = new ArrayList<>();
        if (root.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) root.openConnection();
            try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.isDirectory() && entry.getName().startsWith(prefix)) paths.add(entry.getName());
                }
            }
        } else {
            Path base = Paths.get(root.toURI());
            Path start = base.resolve(prefix);
            if (!Files.exists(start)) return paths;
            try (Stream<Path> walk = Files.walk(start)) {
                walk.filter(Files::isRegularFile).forEach(p -> paths.add(base.relativize(p).toString().replace('\\', '/')));
            }
        }
        Collections.sort(paths);
        return paths;
    }

    private static InputStream open(URL root, String path) throws IOException {
        return new URL(root, path).openStream();
    }

    static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (ModInfo mod : MODS) ids.add(mod.id());
        return ids;
    }
}
