/*
 * Keeps plugin users in an SQL table, one row per player, whose data column holds a JSON object
 * with coins, self-view flags, equipped cosmetics, treasure keys and gadget ammo. Subclasses
 * supply the connection, the way the JSON column is read and written, and the table-creation SQL.
 * The constructor builds every statement string once from the configured table name. Each public
 * operation then opens its own connection, binds parameters, runs one statement and logs any
 * SQLException instead of throwing it. Statement text, column labels, config paths, JSON keys and
 * log messages all come from decrypt, which reads a static table built once in the static
 * initializer and caches each result.
 */
package se.pelnetra.procosmetics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractSqlUserStorage extends StorageBase {

    /**
     * Read from config in the constructor before any statement string is built, so reassigning it
     * later does not change the SQL these final fields already hold.
     */
    protected String tableName;
    /**
     * Nothing in this class assigns it; createTable prepares whatever a subclass has stored here
     * by the time it is called.
     */
    protected String createTableSql;

    /**
     * Its single parameter is the formatted UUID, bound in loadUser.
     */
    private final String selectUserSql;
    /**
     * Its three parameters are UUID, name and initial data, bound in that order in createUser.
     */
    private final String insertUserSql;
    /**
     * Parameter 1 is the JSON text, written through writeDataJson, and parameter 2 is the user id.
     */
    private final String saveDataSql;
    /**
     * Parameter 1 is the new name and parameter 2 is the user id.
     */
    private final String updateNameSql;
    /**
     * Bound with the formatted UUID; findUserId reads the id from the first row only.
     */
    private final String selectIdSql;

    /**
     * Order matters here: the table name must be known before the statement strings are
     * concatenated, and initConfig runs last. Because initConfig is called from this constructor,
     * any subclass field initializers have not yet run when it executes.
     */
    public AbstractSqlUserStorage(ProCosmetics plugin, String defaultTableName) {
        super(plugin);
        ConfigFile config = plugin.getConfigManager().getConfig(decrypt(25027, 15765));
        // The table name is looked up under a config path built from a prefix, the subclass's
        // default name and a suffix.
        this.tableName = config.getString(decrypt(25037, -5621) + defaultTableName + decrypt(25046, -26159));
        this.selectUserSql = decrypt(25026, 17594) + tableName + decrypt(25040, -7591);
        this.insertUserSql = decrypt(25054, -6053) + tableName + decrypt(25053, 26848);
        this.saveDataSql = decrypt(25028, 19904) + tableName + decrypt(25039, 3077);
        this.updateNameSql = decrypt(25076, 20896) + tableName + decrypt(25048, 2178);
        this.selectIdSql = decrypt(25043, 23224) + tableName + decrypt(25044, -26506);
        plugin.getLogger().info(decrypt(25075, -19173));
        // Abstract call on a partly built object; subclass fields set by their own initializers or
        // constructor bodies still hold default values here.
        initConfig(config);
    }

    /**
     * Receives the same ConfigFile the constructor read the table name from.
     */
    public abstract void initConfig(ConfigFile config);

    /**
     * Each storage method opens one connection through this and closes it in try-with-resources,
     * so every call must yield a fresh connection that is safe to close.
     */
    public abstract Connection openConnection();

    /**
     * saveUser calls it with index 1, so the implementation must bind the JSON to that parameter
     * of the save statement.
     */
    public abstract void writeDataJson(PreparedStatement stmt, int index, String json);

    /**
     * Called with the cursor on the current row; loadUser treats null or an empty string as a row
     * with no data.
     */
    public abstract String readDataJson(ResultSet set);

    /**
     * Logs and prints the stack trace on SQLException rather than rethrowing, so callers cannot
     * tell from the return whether the table exists.
     */
    protected void createTable() {
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(createTableSql)) {
            stmt.executeUpdate();
            plugin.getLogger().info(decrypt(25024, -11063));
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25032, -16770) + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Walks every matching row. A row without JSON returns its bare User at once. A row with JSON
     * is fully populated and the loop continues, so with several rows the last data row wins.
     * Returns null when there are no rows or the JSON is unusable.
     */
    @Override
    public User loadUser(UUID uuid) {
        User user = null;
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(selectUserSql)) {
            stmt.setString(1, UuidUtil.format(uuid));
            try (ResultSet set = stmt.executeQuery()) {
                while (set.next()) {
                    int id = set.getInt(decrypt(25049, 14865));
                    String name = set.getString(decrypt(25052, 11823));
                    String jsonDataString = readDataJson(set);

                    // A fresh User replaces any built from an earlier row, so values from earlier
                    // rows are not merged.
                    user = new User(id, uuid, name);

                    // Check the JSON data
                    if (jsonDataString != null && !jsonDataString.isEmpty()) {
                        // Gson gives null when the text holds no JSON element at all, for example
                        // only whitespace; that case is handled just below.
                        JsonElement json = new Gson().fromJson(jsonDataString, JsonElement.class);

                        // Make sure the JSON is not null
                        if (json == null) {
                            plugin.getLogger().warning(decrypt(25035, 7923) + name);
                            return null;
                        }

                        // Gson throws IllegalStateException for a non-object element such as an
                        // array. Only SQLException is caught below, so that exception leaves this
                        // method.
                        JsonObject data = json.getAsJsonObject();
                        if (data == null) {
                            plugin.getLogger().warning(decrypt(25055, -11562) + name);
                            return null;
                        }

                        // Coins
                        if (data.has(decrypt(25045, 20458))) {
                            // saveUser writes with the same decrypt arguments used for this read,
                            // so the key read here is the key saved later.
                            user.setCoins(data.get(decrypt(25073, -14498)).getAsInt());
                        }

                        // Self view
                        if (data.has(decrypt(25034, -20903))) {
                            // The boolean is stored as written; the second argument is fixed to
                            // false for every loaded flag.
                            user.setSelfViewMorph(data.get(decrypt(25051, -16534)).getAsBoolean(), false);
                        }
                        if (data.has(decrypt(25074, -23973))) {
                            user.setSelfViewStatus(data.get(decrypt(25031, -32186)).getAsBoolean(), false);
                        }

                        // What the config allows
                        ConfigFile config = plugin.getConfigManager().getConfig(decrypt(25025, -16924));
                        // When this config flag is false, stored cosmetics are not re-equipped.
                        // The next saveUser builds its JSON only from the user's current state, so
                        // anything not loaded into the User is absent from the JSON written then.
                        if (config.getBoolean(decrypt(25041, -23791))) {
                            // Each category
                            for (CosmeticCategory category : CosmeticCategory.values()) {
                                JsonElement cosmeticJson = data.get(category.getName());
                                if (cosmeticJson != null) {
                                    // Each category key holds one string, the cosmetic's key,
                                    // matching what saveUser writes from
                                    // getCosmeticType().getKey().
                                    String cosmeticName = cosmeticJson.getAsString();
                                    if (category.isEnabled()) {
                                        // A lambda can only capture effectively final locals, and
                                        // user is reassigned on each row, so the current instance
                                        // is copied here first.
                                        User currentUser = user;
                                        // When this is null nothing is scheduled, and the stored
                                        // cosmetic is not equipped by this load.
                                        Player player = user.getPlayer();
                                        if (player != null) {
                                            // Equip the cosmetic on the main thread
                                            plugin.getServer().getScheduler().runTask(plugin, () -> {
                                                // Both checks happen when the task runs, not when it
                                                // was scheduled, so a player who logged out or
                                                // switched to spectator in between gets nothing
                                                // equipped.
                                                if (player.isOnline() && player.getGameMode() != GameMode.SPECTATOR) {
                                                    category.equip(cosmeticName, currentUser, true);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }

                        // Treasure keys
                        for (Treasure treasure : plugin.getTreasureChestManager().getTreasures()) {
                            // Key counts live under the treasure name plus a fixed suffix;
                            // treasures missing from the JSON keep the User's default.
                            JsonElement keysJson = data.get(treasure.getName() + decrypt(25072, 32664));
                            if (keysJson != null) {
                                user.setTreasureKeys(treasure, keysJson.getAsInt());
                            }
                        }

                        // Ammo
                        for (GadgetType gadget : GadgetType.getTypes()) {
                            // Ammo is keyed directly by the gadget key, and saveUser writes only
                            // counts of 1 or more.
                            JsonElement ammoJson = data.get(gadget.getKey());
                            if (ammoJson != null) {
                                user.addAmmo(gadget, ammoJson.getAsInt());
                            }
                        }

                        // With JSON data, go on to the next row
                        continue;
                    }

                    // Reached only for a row whose data is null or empty.
                    return user;
                }
            }
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25030, 6998) + uuid);
            e.printStackTrace();
        }
        // No rows gives null. If an SQLException hits after a row was read, this returns the
        // partly populated User built so far.
        return user;
    }

    /**
     * Inserts the row with an empty data string and then reads back its database-assigned id. A
     * failed insert is only logged, so an existing row for the same UUID still yields a User.
     */
    @Override
    public User createUser(UUID uuid, String name) {
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(insertUserSql)) {
            stmt.setString(1, UuidUtil.format(uuid));
            stmt.setString(2, name);
            // An empty string makes loadUser treat the row as having no data and return the bare
            // User.
            stmt.setString(3, "");
            stmt.execute();
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25042, 19434) + name);
            e.printStackTrace();
        }

        // A separate query on a new connection; -1 means no row was found or the lookup failed.
        int id = findUserId(uuid);
        if (id == -1) {
            plugin.getLogger().warning(decrypt(25047, 21450) + name);
            return null;
        }

        return new User(id, uuid, name);
    }

    /**
     * Rebuilds the whole JSON object from the User each time, so only the fields written below
     * reach the data column.
     */
    @Override
    public void saveUser(User user) {
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(saveDataSql)) {

            JsonObject data = new JsonObject();
            data.addProperty(decrypt(25073, -14498), user.getCoins());
            data.addProperty(decrypt(25051, -16534), user.hasSelfViewMorph());
            data.addProperty(decrypt(25031, -32186), user.hasSelfViewStatus());

            user.getCosmetics().forEach((category, cosmetic) -> {
                // MUSIC is never persisted, so loadUser finds no key for it and leaves that
                // category unequipped.
                if (category != CosmeticCategory.MUSIC) {
                    data.addProperty(category.getName(), cosmetic.getCosmeticType().getKey());
                }
            });

            for (Map.Entry<GadgetType, Integer> ammoEntry : user.getAmmo().entrySet()) {
                // Zero or negative ammo is omitted; on load a missing key leaves the User's
                // default.
                if (ammoEntry.getValue() >= 1) {
                    data.addProperty(ammoEntry.getKey().getKey(), ammoEntry.getValue());
                }
            }

            user.getTreasureKeys().forEach((treasure, keys) -> {
                // Only zero is skipped, so a negative key count is still written and read back.
                if (keys != 0) {
                    data.addProperty(treasure.getName() + decrypt(25038, 13161), keys);
                }
            });

            // The JSON must bind to index 1 and the id to index 2 to match the save statement's
            // parameter order.
            writeDataJson(stmt, 1, data.toString());
            stmt.setInt(2, user.getId());
            stmt.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25029, 29824) + user.getName());
            e.printStackTrace();
        }
    }

    /**
     * CompletableFuture.runAsync without an executor runs on the common ForkJoinPool. saveUser
     * swallows SQLException, so the callback still runs after a failed save. A runtime exception,
     * including a null callback, ends up only in the discarded future.
     */
    public void saveUserAsync(User user, Runnable callback) {
        CompletableFuture.runAsync(() -> {
            saveUser(user);
            // Runs on the pool thread, not the server main thread.
            callback.run();
        });
    }

    /**
     * Updates only the name column by id. The User object is not changed here, which is why the
     * failure log still shows the old name.
     */
    @Override
    public void updateName(User user, String newName) {
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(updateNameSql)) {
            stmt.setString(1, newName);
            stmt.setInt(2, user.getId());
            stmt.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25036, 14902) + user.getName());
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the first row matching the formatted UUID, or -1 when there is no row or
     * an SQLException occurs.
     */
    public int findUserId(UUID uuid) {
        try (Connection conn = openConnection();
             PreparedStatement stmt = conn.prepareStatement(selectIdSql)) {
            stmt.setString(1, UuidUtil.format(uuid));
            try (ResultSet set = stmt.executeQuery()) {
                while (set.next()) {
                    // Returns at once, so any further rows for the same UUID are ignored.
                    return set.getInt(decrypt(25050, -16288));
                }
            }
        } catch (SQLException e) {
            plugin.getLogger().warning(decrypt(25033, -14731) + uuid);
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Raw entries filled once by the static initializer; decrypt converts them on demand.
     */
    private static final String[] stringTable;
    /**
     * Same size as stringTable; each slot holds the converted string for that index after its
     * first decrypt call.
     */
    private static final String[] decodedCache;

    static {
        // Decode the string table
        String[] table = new String[37];
        // Number of entries written so far into the 37-slot table.
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // The first part's length is fixed here; every later part's length is the character just
        // after the previous part.
        char partLength = '\u0010';
        // Starts at -1 because the loop increments first, which also skips over each length
        // character.
        int pos = -1;
        // Each of the two blobs uses its own key, combined with a mask that cycles with the
        // character position.
        int key = 48;
        // Marks that the second blob is being processed, so the loop ends after it.
        boolean lastBlob = false;
        while (true) {
            pos++;
            // Slices the next part. For example, pos -1 becomes 0, and the first 16 characters are
            // taken.
            char[] chars = blob.substring(pos, pos + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // The mask repeats every 7 characters, so character 7 uses the same mask as
                // character 0.
                switch (i % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 104;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                // XOR with key ^ mask per character; the mask depends on the position within the
                // part, not within the whole blob.
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            // Interned, so equal entries share one String instance.
            table[count++] = new String(chars).intern();
            // After the part, pos points at the next length character. If it lies inside the blob,
            // the next pass's pre-increment steps over it.
            if ((pos += partLength) < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            // The first exhausted blob switches to the second; exhausting the second ends the
            // loop.
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            partLength = '\u001d';
            pos = -1;
            // The second blob uses a different key and a first part length of 29.
            key = 70;
            lastBlob = true;
        }
        stringTable = table;
        // Starts all null; decrypt fills slots lazily.
        decodedCache = new String[37];
    }

    /**
     * Maps stringIndex to a table slot and converts that entry once, using a seed from its first
     * character and two rolling keys from stringKey. The result is cached, so later calls with the
     * same index return the first result, whatever stringKey they pass.
     */
    private static String decrypt(int stringIndex, int stringKey) {
        // For example, 25027 ^ 0x61d0 (25040) is 19, and 25040 itself gives 0. Any result of 37 or
        // more falls outside both arrays.
        int index = (stringIndex ^ 0x61d0) & 0xffff;
        if (decodedCache[index] == null) {
            char[] decrypted = stringTable[index].toCharArray();
            int seed;
            // Only the low byte of the first character picks the seed; cases 0 to 254 are explicit
            // and default covers 255.
            switch (decrypted[0] & 0xff) {
                case 0: seed = 191; break;
                case 1: seed = 22; break;
                case 2: seed = 140; break;
                case 3: seed = 29; break;
                case 4: seed = 136; break;
                case 5: seed = 126; break;
                case 6: seed = 89; break;
                case 7: seed = 145; break;
                case 8: seed = 90; break;
                case 9: seed = 118; break;
                case 10: seed = 213; break;
                case 11: seed = 25; break;
                case 12: seed = 81; break;
                case 13: seed = 122; break;
                case 14: seed = 60; break;
                case 15: seed = 62; break;
                case 16: seed = 120; break;
                case 17: seed = 74; break;
                case 18: seed = 239; break;
                case 19: seed = 3; break;
                case 20: seed = 111; break;
                case 21: seed = 148; break;
                case 22: seed = 172; break;
                case 23: seed = 253; break;
                case 24: seed = 175; break;
                case 25: seed = 128; break;
                case 26: seed = 179; break;
                case 27: seed = 83; break;
                case 28: seed = 45; break;
                case 29: seed = 251; break;
                case 30: seed = 76; break;
                case 31: seed = 206; break;
                case 32: seed = 255; break;
                case 33: seed = 160; break;
                case 34: seed = 193; break;
                case 35: seed = 246; break;
                case 36: seed = 163; break;
                case 37: seed = 0; break;
                case 38: seed = 205; break;
                case 39: seed = 28; break;
                case 40: seed = 52; break;
                case 41: seed = 15; break;
                case 42: seed = 237; break;
                case 43: seed = 254; break;
                case 44: seed = 178; break;
                case 45: seed = 92; break;
                case 46: seed = 94; break;
                case 47: seed = 12; break;
                case 48: seed = 184; break;
                case 49: seed = 99; break;
                case 50: seed = 137; break;
                case 51: seed = 49; break;
                case 52: seed = 180; break;
                case 53: seed = 24; break;
                case 54: seed = 164; break;
                case 55: seed = 117; break;
                case 56: seed = 50; break;
                case 57: seed = 121; break;
                case 58: seed = 156; break;
                case 59: seed = 77; break;
                case 60: seed = 102; break;
                case 61: seed = 72; break;
                case 62: seed = 223; break;
                case 63: seed = 192; break;
                case 64: seed = 133; break;
                case 65: seed = 245; break;
                case 66: seed = 230; break;
                case 67: seed = 227; break;
                case 68: seed = 199; break;
                case 69: seed = 174; break;
                case 70: seed = 7; break;
                case 71: seed = 158; break;
                case 72: seed = 243; break;
                case 73: seed = 56; break;
                case 74: seed = 115; break;
                case 75: seed = 238; break;
                case 76: seed = 106; break;
                case 77: seed = 232; break;
                case 78: seed = 112; break;
                case 79: seed = 31; break;
                case 80: seed = 220; break;
                case 81: seed = 236; break;
                case 82: seed = 21; break;
                case 83: seed = 186; break;
                case 84: seed = 190; break;
                case 85: seed = 105; break;
                case 86: seed = 132; break;
                case 87: seed = 34; break;
                case 88: seed = 215; break;
                case 89: seed = 155; break;
                case 90: seed = 242; break;
                case 91: seed = 93; break;
                case 92: seed = 84; break;
                case 93: seed = 64; break;
                case 94: seed = 185; break;
                case 95: seed = 86; break;
                case 96: seed = 228; break;
                case 97: seed = 113; break;
                case 98: seed = 250; break;
                case 99: seed = 153; break;
                case 100: seed = 204; break;
                case 101: seed = 14; break;
                case 102: seed = 235; break;
                case 103: seed = 48; break;
                case 104: seed = 91; break;
                case 105: seed = 135; break;
                case 106: seed = 85; break;
                case 107: seed = 70; break;
                case 108: seed = 168; break;
                case 109: seed = 41; break;
                case 110: seed = 6; break;
                case 111: seed = 124; break;
                case 112: seed = 252; break;
                case 113: seed = 162; break;
                case 114: seed = 216; break;
                case 115: seed = 209; break;
                case 116: seed = 177; break;
                case 117: seed = 217; break;
                case 118: seed = 222; break;
                case 119: seed = 150; break;
                case 120: seed = 224; break;
                case 121: seed = 116; break;
                case 122: seed = 108; break;
                case 123: seed = 8; break;
                case 124: seed = 107; break;
                case 125: seed = 181; break;
                case 126: seed = 130; break;
                case 127: seed = 219; break;
                case 128: seed = 125; break;
                case 129: seed = 23; break;
                case 130: seed = 13; break;
                case 131: seed = 40; break;
                case 132: seed = 161; break;
                case 133: seed = 109; break;
                case 134: seed = 167; break;
                case 135: seed = 69; break;
                case 136: seed = 147; break;
                case 137: seed = 131; break;
                case 138: seed = 212; break;
                case 139: seed = 214; break;
                case 140: seed = 166; break;
                case 141: seed = 157; break;
                case 142: seed = 16; break;
                case 143: seed = 207; break;
                case 144: seed = 19; break;
                case 145: seed = 134; break;
                case 146: seed = 127; break;
                case 147: seed = 57; break;
                case 148: seed = 149; break;
                case 149: seed = 197; break;
                case 150: seed = 88; break;
                case 151: seed = 201; break;
                case 152: seed = 194; break;
                case 153: seed = 189; break;
                case 154: seed = 55; break;
                case 155: seed = 100; break;
                case 156: seed = 240; break;
                case 157: seed = 79; break;
                case 158: seed = 78; break;
                case 159: seed = 248; break;
                case 160: seed = 151; break;
                case 161: seed = 234; break;
                case 162: seed = 27; break;
                case 163: seed = 87; break;
                case 164: seed = 218; break;
                case 165: seed = 35; break;
                case 166: seed = 54; break;
                case 167: seed = 10; break;
                case 168: seed = 208; break;
                case 169: seed = 20; break;
                case 170: seed = 176; break;
                case 171: seed = 229; break;
                case 172: seed = 71; break;
                case 173: seed = 142; break;
                case 174: seed = 75; break;
                case 175: seed = 66; break;
                case 176: seed = 44; break;
                case 177: seed = 195; break;
                case 178: seed = 17; break;
                case 179: seed = 198; break;
                case 180: seed = 2; break;
                case 181: seed = 63; break;
                case 182: seed = 18; break;
                case 183: seed = 1; break;
                case 184: seed = 211; break;
                case 185: seed = 53; break;
                case 186: seed = 139; break;
                case 187: seed = 67; break;
                case 188: seed = 249; break;
                case 189: seed = 9; break;
                case 190: seed = 37; break;
                case 191: seed = 221; break;
                case 192: seed = 231; break;
                case 193: seed = 43; break;
                case 194: seed = 32; break;
                case 195: seed = 103; break;
                case 196: seed = 51; break;
                case 197: seed = 188; break;
                case 198: seed = 129; break;
                case 199: seed = 165; break;
                case 200: seed = 95; break;
                case 201: seed = 101; break;
                case 202: seed = 38; break;
                case 203: seed = 141; break;
                case 204: seed = 241; break;
                case 205: seed = 68; break;
                case 206: seed = 143; break;
                case 207: seed = 233; break;
                case 208: seed = 182; break;
                case 209: seed = 200; break;
                case 210: seed = 169; break;
                case 211: seed = 96; break;
                case 212: seed = 196; break;
                case 213: seed = 59; break;
                case 214: seed = 65; break;
                case 215: seed = 58; break;
                case 216: seed = 173; break;
                case 217: seed = 225; break;
                case 218: seed = 203; break;
                case 219: seed = 159; break;
                case 220: seed = 244; break;
                case 221: seed = 119; break;
                case 222: seed = 4; break;
                case 223: seed = 110; break;
                case 224: seed = 5; break;
                case 225: seed = 202; break;
                case 226: seed = 226; break;
                case 227: seed = 210; break;
                case 228: seed = 144; break;
                case 229: seed = 42; break;
                case 230: seed = 187; break;
                case 231: seed = 114; break;
                case 232: seed = 146; break;
                case 233: seed = 82; break;
                case 234: seed = 97; break;
                case 235: seed = 152; break;
                case 236: seed = 183; break;
                case 237: seed = 33; break;
                case 238: seed = 46; break;
                case 239: seed = 30; break;
                case 240: seed = 154; break;
                case 241: seed = 104; break;
                case 242: seed = 171; break;
                case 243: seed = 61; break;
                case 244: seed = 36; break;
                case 245: seed = 123; break;
                case 246: seed = 73; break;
                case 247: seed = 170; break;
                case 248: seed = 39; break;
                case 249: seed = 138; break;
                case 250: seed = 80; break;
                case 251: seed = 247; break;
                case 252: seed = 11; break;
                case 253: seed = 47; break;
                case 254: seed = 26; break;
                default: seed = 98; break;
            }

            // The key for even positions is the low byte of stringKey minus the seed, wrapped into
            // 0 to 255. For example, a low byte of 10 with seed 30 gives -20, then 236.
            int evenKey = (stringKey & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The key for odd positions comes from the second byte. The 0xffff mask keeps a
            // negative stringKey's two's-complement bits; for example, -1 gives 0xffff and a high
            // byte of 255.
            int oddKey = ((stringKey & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Characters must be processed in order, because each key depends on the character
            // just produced at its parity.
            for (int i = 0; i < decrypted.length; i++) {
                if (i % 2 == 0) {
                    decrypted[i] = (char) (decrypted[i] ^ evenKey);
                    // Rotates the 8-bit key right by 3 (>>>3 combined with <<5, masked to 8 bits)
                    // and mixes in the output character. The 0xff mask also drops any bits from
                    // characters above 255.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ decrypted[i]) & 0xff;
                } else {
                    decrypted[i] = (char) (decrypted[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ decrypted[i]) & 0xff;
                }
            }
            // Written without locking. Concurrent first calls for the same index each compute the
            // same value from the same inputs before storing it.
            decodedCache[index] = new String(decrypted).intern();
        }
        // Returns the cached string, which was computed with the stringKey of the first call for
        // this index.
        return decodedCache[index];
    }

}
