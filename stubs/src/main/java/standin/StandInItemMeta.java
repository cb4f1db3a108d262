// Stand-in for the Minecraft server's API: item meta as a proxy over a property map (setX/getX/addX).
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements InvocationHandler {
    private final Class<? extends ItemMeta> kind;
    private final Map<String, Object> props = new TreeMap<>();
    private final Map<String, String> tags = new TreeMap<>();

    private StandInItemMeta(Class<? extends ItemMeta> kind) {
        this.kind = kind;
    }

    public static ItemMeta create(Class<? extends ItemMeta> kind) {
        return (ItemMeta) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] {kind}, new StandInItemMeta(kind));
    }

    /** The meta's own live tag map (NBT string tags; CraftItemStack copies carry them). */
    public static Map<String, String> tags(ItemMeta meta) {
        return ((StandInItemMeta) Proxy.getInvocationHandler(meta)).tags;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int n = args == null ? 0 : args.length;
        if (name.equals("equals") && n == 1) {
            return args[0] != null && Proxy.isProxyClass(args[0].getClass())
                    && Proxy.getInvocationHandler(args[0]) instanceof StandInItemMeta
                    && ((StandInItemMeta) Proxy.getInvocationHandler(args[0])).kind == kind
                    && ((StandInItemMeta) Proxy.getInvocationHandler(args[0])).props.equals(props)
                    && ((StandInItemMeta) Proxy.getInvocationHandler(args[0])).tags.equals(tags);
        }
        if (name.equals("hashCode") && n == 0) {
            return props.hashCode() ^ tags.hashCode();
        }
        if (name.equals("toString") && n == 0) {
            return kind.getSimpleName() + props + (tags.isEmpty() ? "" : "tags" + tags);
        }
        if (name.equals("clone") && n == 0) {
            ItemMeta copy = create(kind);
            StandInItemMeta handler = (StandInItemMeta) Proxy.getInvocationHandler(copy);
            for (Map.Entry<String, Object> e : props.entrySet()) {
                Object v = e.getValue();
                handler.props.put(e.getKey(), v instanceof List ? new ArrayList<>((List<Object>) v) : v);
            }
            handler.tags.putAll(tags);
            return copy;
        }
        if (name.startsWith("set") && n == 1) {
            props.put(name.substring(3), args[0] instanceof List ? new ArrayList<>((List<Object>) args[0]) : args[0]);
            return method.getReturnType() == boolean.class ? true : null;
        }
        if (name.startsWith("add") && n == 1) {
            ((List<Object>) props.computeIfAbsent(name.substring(3) + "s", k -> new ArrayList<>())).add(args[0]);
            return null;
        }
        // A getter for a property that was never set returns null, so a getter with a primitive
        // return, such as FireworkMeta.getPower, throws NullPointerException from the proxy where
        // Bukkit returns a number.
        if (name.startsWith("get") && n == 0) {
            return props.get(name.substring(3));
        }
        // Other methods, such as hasDisplayName or hasLore, throw here instead of answering as
        // Bukkit does.
        throw new UnsupportedOperationException("stand-in item meta: " + method);
    }
}
