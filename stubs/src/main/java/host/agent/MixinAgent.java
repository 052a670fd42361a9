// Stand-in for the game launcher's mixin start (what Forge's loader does for a mod's mixins), written from the mod's needs.
package host.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * The java agent: starts Mixin with {@link AgentMixinService}, adds the config named by the agent
 * argument, moves Mixin to its default phase and hands each class loaded afterwards to the mixin
 * transformer. A class that the transformer fails on is recorded; {@link #checkApplied()} forces
 * every target to load and fails when any mixin did not apply.
 */
public final class MixinAgent {
    private static final List<Throwable> FAILURES = new ArrayList<>();
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
    private static IMixinTransformer transformer;

    private MixinAgent() {}

    public static void premain(String config, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.env.disableRefMap", "true");
        MixinBootstrap.init();
        if (config != null && !config.isEmpty()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = AgentMixinService.transformerFactory().createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || BUSY.get() || skipped(name)) return null;
                BUSY.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    synchronized (FAILURES) { FAILURES.add(t); }
                    System.err.println("[mixin] failed on " + name + ": " + t);
                    return null;
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }

    private static boolean skipped(String name) {
        return name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                || name.startsWith("com/google/") || name.startsWith("host/agent/")
                || name.startsWith("org/junit/") || name.startsWith("org/apache/maven/");
    }

    /** Loads every mixin target not loaded yet, then throws if any mixin failed to apply. */
    public static void checkApplied() {
        if (transformer == null) throw new IllegalStateException("the mixin agent is not on (-javaagent:stubs.jar=<config>)");
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
        synchronized (FAILURES) {
            if (!FAILURES.isEmpty()) {
                IllegalStateException e = new IllegalStateException("mixins failed to apply: " + FAILURES.size(), FAILURES.get(0));
                FAILURES.stream().skip(1).forEach(e::addSuppressed);
                throw e;
            }
        }
    }
}
