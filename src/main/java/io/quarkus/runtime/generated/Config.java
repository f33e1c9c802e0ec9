package io.quarkus.runtime.generated;

import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;

import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * Config roots of the application, filled from application.properties, system properties and the
 * environment. The build-and-run-time-fixed root is read once at static init; the run-time roots
 * are read again by readConfig when the application starts.
 */
public final class Config {

    /**
     * volatile, so roots set by the startup thread are seen by other threads that read them
     * without a lock.
     */
    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig_2;
    public static volatile BannerRuntimeConfig BannerRuntimeConfig_2;
    public static volatile HttpConfiguration HttpConfiguration_2;
    public static volatile LogConfig LogConfig_2;
    public static volatile ShutdownConfig ShutdownConfig_2;
    public static volatile ThreadPoolConfig ThreadPoolConfig_2;
    public static volatile VertxConfiguration VertxConfiguration_2;
    public static volatile CassandraClientConfig CassandraClientConfig_2;

    /**
     * Guarded by the class lock that ensureInitialized takes.
     */
    private static boolean initialized;

    private Config() {
    }

    /**
     * Only the first call does any work; later calls return without reading config again.
     */
    public static synchronized void ensureInitialized() {
        if (!initialized) {
            createBootstrapConfig();
            // The build-time root is read only here; readConfig never refreshes it.
            HttpBuildTimeConfig_2 = read("quarkus.http", new HttpBuildTimeConfig());
            initialized = true;
        }
    }

    /**
     * Builds the configuration from its sources and makes it the one ConfigProvider answers.
     */
    public static void createBootstrapConfig() {
        // Defaults of the @ConfigProperty injection points, below every other source.
        Map<String, String> defaults = new HashMap<>();
        defaults.put("io.smallrye.health.emptyChecksOutcome", "UP");
        defaults.put("io.smallrye.health.uncheckedExceptionDataStyle", "rootCause");
        // An ordinal of Integer.MIN_VALUE keeps the defaults lowest whatever ordinal the other
        // sources use.
        SmallRyeConfig config = ConfigUtils.configBuilder(true)
                .withSources(new PropertiesConfigSource(defaults, "Default values", Integer.MIN_VALUE)).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        org.eclipse.microprofile.config.Config current = resolver.getConfig();
        // The old config is released only when it is a different object, so the config just set is
        // never released.
        if (current != config) {
            resolver.releaseConfig(current);
        }
    }

    /**
     * Each call replaces every run-time root with a new object; code still holding an old root
     * keeps its old values.
     */
    public static void readConfig() {
        BannerRuntimeConfig_2 = read("quarkus.banner", new BannerRuntimeConfig());
        HttpConfiguration_2 = read("quarkus.http", new HttpConfiguration());
        LogConfig_2 = read("quarkus.log", new LogConfig());
        ShutdownConfig_2 = read("quarkus.shutdown", new ShutdownConfig());
        ThreadPoolConfig_2 = read("quarkus.thread-pool", new ThreadPoolConfig());
        VertxConfiguration_2 = read("quarkus.vertx", new VertxConfiguration());
        CassandraClientConfig_2 = read("quarkus.cassandra", new CassandraClientConfig());
    }

    /**
     * Fills the root under the given prefix. ConfigInstantiator's public entry point derives the
     * prefix from the class name, which gives the wrong one for roots such as BannerRuntimeConfig,
     * so its prefixed variant is called instead.
     */
    private static <T> T read(String prefix, T root) {
        try {
            Method handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class,
                    SmallRyeConfig.class);
            // setAccessible lets the reflective call go through whatever the method's access
            // modifier is.
            handleObject.setAccessible(true);
            handleObject.invoke(null, prefix, root,
                    (SmallRyeConfig) ConfigProviderResolver.instance().getConfig());
            // Map items are filled after the plain items, and only for keys not already in the
            // map.
            readMaps(prefix, root);
            return root;
        } catch (ReflectiveOperationException e) {
            // Every reflection failure, including an exception thrown inside handleObject,
            // surfaces as IllegalStateException naming the prefix.
            throw new IllegalStateException("Cannot read the config root " + prefix, e);
        }
    }

    /**
     * Fills the map-valued items of the group and of its nested groups, which ConfigInstantiator
     * leaves empty, such as quarkus.log.category."io.quarkus".level: a key is the segment after the
     * item's name, in double quotes when it holds dots.
     */
    @SuppressWarnings("unchecked")
    private static void readMaps(String prefix, Object group) throws ReflectiveOperationException {
        // Only fields declared by the group's own class are visited; inherited fields are skipped.
        for (Field field : group.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // Without an explicit name, or with one starting with <<, the field name is turned to
            // kebab case: minLevel gives min-level, while levelX gives levelx because the last
            // letter gets no hyphen.
            String name = prefix + "." + (item == null || item.name().startsWith("<<")
                    ? field.getName().replaceAll("(?<=.)([A-Z])(?=.)", "-$1").toLowerCase(Locale.ROOT)
                    : item.name());
            field.setAccessible(true);
            Object value = field.get(group);
            if (value instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) value;
                // Index 1 is the map's value type; the field must be declared with type arguments,
                // or the cast to ParameterizedType fails.
                Class<?> valueType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1];
                // Matches name.key.rest: for name quarkus.log.category,
                // quarkus.log.category.foo.level gives key foo, and a property with nothing after
                // the key does not match.
                Pattern entry = Pattern.compile(Pattern.quote(name) + "\\.(\"[^\"]*\"|[^.\"]+)\\..+");
                for (String property : ConfigProviderResolver.instance().getConfig().getPropertyNames()) {
                    Matcher key = entry.matcher(property);
                    // Quotes are dropped from the stored key, and an existing key is kept, so an
                    // entry shared by several properties is read once.
                    if (key.matches() && !map.containsKey(key.group(1).replace("\"", ""))) {
                        // The prefix keeps the quoted segment, so the entry's own items are
                        // matched with the same spelling the properties use.
                        map.put(key.group(1).replace("\"", ""),
                                read(name + "." + key.group(1), valueType.getConstructor().newInstance()));
                    }
                }
            } else if (value != null && field.getType().isAnnotationPresent(ConfigGroup.class)) {
                // Nested groups are walked with their own name as prefix; null groups are skipped.
                readMaps(name, value);
            }
        }
    }
}
