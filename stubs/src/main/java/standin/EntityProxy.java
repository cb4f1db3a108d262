// Stand-in for the Minecraft server's API: makes a spawned entity of any interface (base code first, else getter/setter pairs).
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Entity;

final class EntityProxy implements InvocationHandler {
    private static final Map<Class<?>, Map<Method, Optional<Method>>> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("Visible", true);
        DEFAULTS.put("BasePlate", true);
        DEFAULTS.put("DropItem", true);
        DEFAULTS.put("Adult", true);
        DEFAULTS.put("Awake", true);
        DEFAULTS.put("Size", 1);
    }

    final StandInEntity base;

    private EntityProxy(StandInEntity base) { this.base = base; }

    static <T extends Entity> T create(Class<T> iface, StandInEntity base) {
        T proxy = iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new EntityProxy(base)));
        base.self = proxy;
        return proxy;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String n = m.getName();
        if (m.getDeclaringClass() == Object.class) {
            if (n.equals("equals")) return proxy == args[0];
            if (n.equals("hashCode")) return base.getEntityId();
            return base.toString();
        }
        Optional<Method> target = CACHE.computeIfAbsent(base.getClass(), c -> new ConcurrentHashMap<>()).computeIfAbsent(m, k -> lookup(base.getClass(), k));
        if (target.isPresent()) {
            try {
                return target.get().invoke(base, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        return property(base.properties, proxy, m, args);
    }

    /** An object of the interface made only of getter/setter pairs (e.g. a horse's inventory). */
    static <T> T bean(Class<T> iface) {
        Map<String, Object> props = new HashMap<>();
        return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : iface.getSimpleName() + props;
            }
            return property(props, proxy, m, args);
        }));
    }

    private static Optional<Method> lookup(Class<?> baseClass, Method m) {
        try {
            Method t = baseClass.getMethod(m.getName(), m.getParameterTypes());
            if (t.getDeclaringClass() != Object.class && m.getReturnType().isAssignableFrom(t.getReturnType())) return Optional.of(t);
        } catch (NoSuchMethodException ignored) {
        }
        return Optional.empty();
    }

    private static Object property(Map<String, Object> props, Object proxy, Method m, Object[] args) {
        String n = m.getName();
        Class<?> rt = m.getReturnType();
        int argc = args == null ? 0 : args.length;
        if (n.equals("setBaby") && argc == 0) { props.put("Adult", false); return null; }
        if (n.equals("setAdult") && argc == 0) { props.put("Adult", true); return null; }
        // Any one-argument setter only records its value under the name after set, so nothing else
        // about the entity changes as it would on a server.
        if (n.startsWith("set") && argc == 1) {
            props.put(n.substring(3), args[0]);
            return rt.isInstance(proxy) ? proxy : defaultValue(rt, null);
        }
        String key = null;
        for (String prefix : new String[]{"get", "is", "has", "can"}) {
            if (n.startsWith(prefix) && n.length() > prefix.length() && Character.isUpperCase(n.charAt(prefix.length()))) {
                key = n.substring(prefix.length());
                break;
            }
        }
        if (key != null && argc == 0) {
            // A getter with no stored value falls back to DEFAULTS, then to zero or false for
            // primitives and null for objects; a server entity would report its real state
            // instead.
            Object v = props.containsKey(key) ? props.get(key) : DEFAULTS.get(key);
            return defaultValue(rt, v);
        }
        return defaultValue(rt, null);
    }

    private static Object defaultValue(Class<?> rt, Object v) {
        if (v != null || !rt.isPrimitive()) return v;
        if (rt == boolean.class) return false;
        if (rt == int.class) return 0;
        if (rt == long.class) return 0L;
        if (rt == double.class) return 0.0;
        if (rt == float.class) return 0f;
        if (rt == short.class) return (short) 0;
        if (rt == byte.class) return (byte) 0;
        if (rt == char.class) return (char) 0;
        return null;
    }
}
