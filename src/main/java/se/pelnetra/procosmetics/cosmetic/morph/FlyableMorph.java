package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public abstract class FlyableMorph extends AbstractMorph {

    public static final boolean FLYABLE;

    static {
        // Decodes the config lookup keys.
        String[] keys = new String[2];
        int keyIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 26;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 75;
                        break;
                    case 4:
                        key = 10;
                        break;
                    case 5:
                        key = 95;
                        break;
                    default:
                        key = 108;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (75 ^ key));
                i++;
            } while (i < chars.length);
            keys[keyIndex++] = new String(chars).intern();
            if ((offset += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(offset);
        }
        FLYABLE = ProCosmetics.getPlugin().getConfigManager().getConfig(keys[0]).getBoolean(keys[1]);
    }

    private boolean defaultFlight;

    public FlyableMorph(ProCosmetics cosmetics, User user, MorphType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onMorph() {
        if (!FLYABLE) return;
        if (player.getAllowFlight()) {
            defaultFlight = true;
            return;
        }
        player.setAllowFlight(true);
    }

    @Override
    public void onUpdate() {
        if (!FLYABLE) return;
        if (player.isOnGround()) {
            player.setVelocity(new Vector(0.0, 1.0, 0.0));
            player.setAllowFlight(true);
            player.setFlying(true);
        }
    }

    @Override
    protected void onUnmorph() {
        if (!FLYABLE) return;
        if (defaultFlight) {
            player.setAllowFlight(true);
        } else {
            user.setFallDamageProtection(10);
            player.setAllowFlight(false);
        }
    }
}
