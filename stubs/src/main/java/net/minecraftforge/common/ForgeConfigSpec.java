// Stand-in for Forge 1.20.1 (config spec), written from the mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * The keys of a config file, each with its section path, default, comment and validity rule.
 * {@link #correct} puts the default and comment in place of a missing or invalid value;
 * {@link #acceptConfig} takes the values in, after which {@link ConfigValue#get()} answers.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(values);
        for (ConfigValue<?> value : values) value.spec = this;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Missing or invalid values become their default, comments are set; true when the config changed. */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        // Keys in the config that no value declares are left in place here, while Forge's correct
        // also removes them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                changed = true;
            }
            if (value.comment != null && !value.comment.equals(config.getComment(value.path))) {
                config.setComment(value.path, value.comment);
                changed = true;
            }
        }
        return changed;
    }

    /** Takes the (corrected) values in. */
    public void acceptConfig(CommentedConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) value.accept(config.get(value.path));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            // The name is added as one segment even if it has dots, and a pending comment stays
            // for the next defined value. Forge splits a dotted name as define does and gives a
            // pending comment to the section.
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Predicate<Object> valid = defaultValue instanceof List<?>
                    ? o -> o instanceof List<?>
                    : o -> o != null && defaultValue.getClass().isInstance(o);
            return add(new ConfigValue<>(path(path), defaultValue, takeComment(null), valid, o -> o));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, takeComment(null)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, takeComment("Range: " + min + " ~ " + max), min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, takeComment("Range: " + min + " ~ " + max), min, max));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unbalanced push/pop: " + currentPath);
            return new ForgeConfigSpec(new ArrayList<>(values));
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(key.split("\\.")));
            return path;
        }

        private String takeComment(String extra) {
            String text = comment;
            comment = null;
            if (extra == null) return text;
            return text == null ? extra : text + "\n" + extra;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private final Function<Object, T> convert;
        private T value;
        private boolean loaded;
        private ForgeConfigSpec spec;

        @SuppressWarnings("unchecked")
        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator, Function<Object, ?> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
            this.convert = (Function<Object, T>) convert;
        }

        private void accept(Object raw) {
            value = validator.test(raw) ? convert.apply(raw) : defaultValue;
            loaded = true;
        }

        @Override
        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return value;
        }

        /** Changes the value in memory (and in the loaded config, which {@link #save()} writes). */
        public void set(T value) {
            this.value = value;
            this.loaded = true;
            // Without a loaded config, the value is only kept in memory and later get calls return
            // it. Forge refuses a set before a config is assigned.
            if (spec != null && spec.config != null) spec.config.set(path, value);
        }

        public void save() {
            if (spec != null && spec.config instanceof com.electronwill.nightconfig.core.file.FileConfig file) file.save();
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, o -> o instanceof Boolean, o -> o);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment,
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max,
                    o -> ((Number) o).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, comment,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue());
        }
    }
}
