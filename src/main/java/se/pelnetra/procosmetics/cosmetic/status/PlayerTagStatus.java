/*
 * Shows a floating name tag above a player with an invisible, small marker armor stand. Equipping
 * removes any morph, builds the stand with the tag text (placeholders resolved when the status
 * type uses them), and spawns it at the tag position. Equipping then starts the timer that calls
 * run(). Each run moves the stand to the player and, about every 121 runs, refreshes a placeholder
 * name. Sneak toggles change the stand's pose and height, and unequipping despawns it. The tag
 * heights depend on a config boolean read once when the class loads.
 */
package se.pelnetra.procosmetics.cosmetic.status;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public class PlayerTagStatus extends AbstractCosmetic {

    /**
     * Config choice read once in the static block; it picks between the tall and short height
     * pairs.
     */
    private static final boolean tall;
    private static final double standHeight;
    private static final double sneakHeight;
    /**
     * Null before onEquip and after onUnequip; onSneakToggle checks it for that reason.
     */
    private AbstractNMSEntity armorStand;

    /**
     * A scratch Location that player.getLocation(Location) refills on each call, so getTagLocation
     * creates no new Location per tick.
     */
    private final Location anchorLocation = getPlayer().getLocation();

    private int tickCounter = 0;
    /**
     * Starts at standing height; onSneakToggle swaps it, and getTagLocation reads it on each call.
     */
    private double heightOffset = standHeight;

    private static boolean flag;

    // Decodes the names passed to the config lookup below.
    static {
        String[] decoded = new String[2];
        int decodedIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '.';
        int offset = -1;
        setFlag(true);
        outer: while (true) {
            offset++;
            char[] chunk = encoded.substring(offset, offset + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int position = 0;
            int limit = chunkSize;
            char[] buffer = chunk;
            int key = 82;
            int state;
            if (chunkSize <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyValue = key;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int mixKey = keyValue;
                        char original = target[targetIndex];
                        int salt;
                        switch (position % 7) {
                            case 0:
                                salt = 121;
                                break;
                            case 1:
                                salt = 22;
                                break;
                            case 2:
                                salt = 87;
                                break;
                            case 3:
                                salt = 94;
                                break;
                            case 4:
                                salt = 122;
                                break;
                            case 5:
                                salt = 4;
                                break;
                            default:
                                salt = 9;
                                break;
                        }
                        output[outputIndex] = (char) (original ^ (mixKey ^ salt));
                        position++;
                        if (key != 0) {
                            break;
                        }
                        keyValue = key;
                        target = buffer;
                        targetIndex = key;
                    }
                    state = 1;
                    continue;
                }
                int currentLimit = limit;
                char[] current = buffer;
                int currentKey = key;
                limit = currentLimit;
                if (currentLimit <= position) {
                    String value = new String(buffer).intern();
                    int savedLimit = limit;
                    decoded[decodedIndex++] = value;
                    if ((offset += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(offset);
                        break;
                    }
                    // decoded[1] names the config file and decoded[0] the boolean key within it.
                    // tall, standHeight and sneakHeight are assigned only here.
                    tall = ProCosmetics.getPlugin().getConfigManager().getConfig(decoded[1]).getBoolean(decoded[0]);
                    // For example, with tall true the tag sits 2.1 above the player's location
                    // when standing and 1.68 when sneaking; otherwise it sits at 1.6 and 1.16.
                    standHeight = PlayerTagStatus.tall ? 2.1D : 1.6D;
                    sneakHeight = PlayerTagStatus.tall ? 1.68D : 1.16D;
                    break outer;
                }
                state = 0;
            }
        }
    }


    public PlayerTagStatus(ProCosmetics cosmetics, User user, StatusType type) {
        super(cosmetics, user, type, CosmeticCategory.STATUSES);
    }

    @Override
    protected void onEquip() {
        boolean flag = isFlagSet();

        if (user.hasCosmetic(CosmeticCategory.MORPHS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, false);
        }

        armorStand = this.cosmetics.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);
        armorStand.setInvisible(true);
        armorStand.setArmorStandSmall(true);
        armorStand.setArmorStandArms(false);
        armorStand.setArmorStandMarker(true);
        // When the status type has placeholders, the tag text is first resolved for this user;
        // otherwise the raw tag text is used as the name.
        armorStand.setCustomName((((StatusType) this.type).hasPlaceholder()) ? this.cosmetics.getPlaceholderManager().setPlaceholders(this.user, ((StatusType) this.type).getTagText()) : ((StatusType) this.type).getTagText());

        // Without self-view the stand is hidden from its own player, while other players still see
        // it.
        if (!user.hasSelfViewStatus()) {
            armorStand.hideFrom(player);
        }

        // The position is set before spawn() so the stand appears at the tag location rather than
        // at its creation point.
        armorStand.setPositionRotation(getTagLocation());

        armorStand.spawn();

        startTimer(this.cosmetics, 1L, 0L);
        if (!flag) {
            ConfigFlags.setFlag(!ConfigFlags.isFlagSet());
        }
    }

    @Override
    public void run() {
        boolean flag = isFlagClear();

        // The stand is moved by sending a position packet on each run, so the tag follows the
        // player's movement.
        armorStand.sendPositionRotationPacket(getTagLocation());

        // The counter reaches 121 before a refresh, is reset to 0, and is then incremented to 1.
        // Refreshes therefore happen once every 121 runs after the first.
        if (tickCounter > 120) {
            if (((StatusType) this.type).hasPlaceholder()) {
                updateTagName();
            }

            tickCounter = 0;
        }

        tickCounter++;

        if (ConfigFlags.isFlagSet()) {
            setFlag(!flag);
        }
    }

    @Override
    protected void onUnequip() {
        if (armorStand != null) {
            armorStand.despawn();
            armorStand = null;
        }
    }


    private Location getTagLocation() {
        // Returns the shared anchorLocation object itself, so the next call overwrites it; callers
        // must use the result immediately.
        return player.getLocation(anchorLocation).add(0, heightOffset, 0);
    }

    private void updateTagName() {
        // Placeholders are resolved again on each refresh, so values that change for the user show
        // up in the tag.
        String tagName = this.cosmetics.getPlaceholderManager().setPlaceholders(this.user, ((StatusType) this.type).getTagText());

        // Only resend the metadata when the resolved name changed
        if (!tagName.equals(armorStand.getEntity().getCustomName())) {
            armorStand.setCustomName(tagName);
            // The changed name is pushed to viewers of the already-spawned stand through a
            // metadata packet.
            armorStand.sendMetadataPacket();
        }
    }

    @EventHandler
    public void onSneakToggle(PlayerToggleSneakEvent event) {
        // Ignores other players' sneak events and any event that arrives while no stand exists.
        if (event.getPlayer() != player || armorStand == null) {
            return;
        }

        // The event fires before the player's sneak state changes
        boolean sneaking = !player.isSneaking();

        armorStand.setSneaking(sneaking);
        // The new height takes effect on the next run(), when getTagLocation reads heightOffset.
        heightOffset = sneaking ? sneakHeight : standHeight;
    }


    /**
     * Returns null while the status is not equipped.
     */
    public AbstractNMSEntity getArmorStand() {
        return armorStand;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean isFlagSet() {
        return flag;
    }
    public static boolean isFlagClear() {
        return !isFlagSet();
    }
}
