/*
 * Base for particle cosmetics that draw one frame per timer tick through the subclass's onUpdate.
 * onEquip starts the timer with the effect type's repeat delay, and run decides whether a frame is
 * drawn, using a sneak option read once when the class loads. A static int array is shared by
 * every instance and read by each subclass frame. In most subclasses a non-null array cuts the
 * drawing loops short and keeps the moving branch from ending the frame early.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractParticleEffect extends AbstractCosmetic implements CosmeticTickable {

    /**
     * Fixed for the life of the class; when true, run draws nothing while the owner is sneaking.
     */
    private static final boolean HOLD_SNEAK_TO_PAUSE;

    static {
        // decode the obfuscated string table; each chunk after the first is prefixed by its length
        String[] values = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        int chunkLength = 45;
        int start = -1;
        while (true) {
            start++;
            char[] chars = encoded.substring(start, start + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 46;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 65;
                        break;
                    case 3:
                        key = 16;
                        break;
                    case 4:
                        key = 58;
                        break;
                    case 5:
                        key = 63;
                        break;
                    default:
                        key = 26;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (7 ^ key));
            }
            values[count++] = new String(chars).intern();
            start += chunkLength;
            if (start < encodedLength) {
                chunkLength = encoded.charAt(start);
                continue;
            }
            break;
        }
        // values[1] names the config passed to getConfig and values[0] is the boolean key read
        // from it.
        HOLD_SNEAK_TO_PAUSE = ProCosmetics.getPlugin().getConfigManager().getConfig(values[1]).getBoolean(values[0]);
    }

    protected AbstractParticleEffect(ProCosmetics plugin, User owner,
            ParticleEffectType type) {
        super(plugin, owner, type, CosmeticCategory.PARTICLE_EFFECTS);
        // Each construction replaces the shared array with a fresh three-element array when
        // ConfigFlags is not flagged, so from then on every effect sees it as non-null.
        int[] keys = getKeyData();
        if(!ConfigFlags.isFlagged()){
            setKeyData(new int[3]);
        }
    }

    @Override
    protected void onEquip() {
        int[] keys = getKeyData();
        // The cast holds because the constructor only accepts a ParticleEffectType, which super
        // stores as type.
        startTimer(cosmetics, 0, ((ParticleEffectType) type).getRepeatDelay());
        // When the shared array is set at equip time, the flag is inverted, so repeated equips
        // alternate it between set and unset.
        if(keys != null){
            ConfigFlags.setFlagged(!ConfigFlags.isFlagged());
        }
    }

    @Override
    protected void onUnequip() {
    }

    @Override
    public void run() {
        // With the option off every tick draws; with it on, sneaking ticks are skipped entirely,
        // so subclass counters such as angle or tick do not advance either.
        if (!HOLD_SNEAK_TO_PAUSE || !player.isSneaking()) {
            onUpdate();
        }
    }

    public static void setKeyData(int[] keyData) {
        AbstractParticleEffect.keyData = keyData;
    }

    public static int[] getKeyData() {
        return AbstractParticleEffect.keyData;
    }

    /**
     * Shared by all effect instances; starts null and is written only through setKeyData.
     */
    private static int[] keyData = null;
}
