// Stand-in for the Minecraft server's API: the record of what the server shows players (one printed line each).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.bukkit.Location;

public final class Record {
    private static final List<String> LINES = new ArrayList<>();

    private Record() { }

    public static synchronized void add(String line) {
        LINES.add(line);
        System.out.println(line);
    }

    public static synchronized List<String> lines() { return new ArrayList<>(LINES); }

    /** The lines since start that begin with prefix. */
    public static synchronized List<String> lines(String prefix) {
        List<String> found = new ArrayList<>();
        for (String line : LINES) {
            if (line.startsWith(prefix)) {
                found.add(line);
            }
        }
        return found;
    }

    public static synchronized void clear() { LINES.clear(); }

    /** `X Y Z` with two decimals. */
    public static String xyz(double x, double y, double z) { return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z); }

    public static String xyz(Location l) { return xyz(l.getX(), l.getY(), l.getZ()); }

    public static String num(double d) { return String.format(Locale.ROOT, "%.2f", d); }
}
