/*
 * Enumerates the cosmetic categories, each holding a supplier for its list of types. Lookups and
 * equips by key go through getTypes, and the config flag categories.<name> gates equipping.
 */
package se.pelnetra.procosmetics.cosmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.arroweffect.ArrowEffectType;
import se.pelnetra.procosmetics.cosmetic.deatheffect.DeathEffectType;
import se.pelnetra.procosmetics.cosmetic.emote.EmoteType;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.cosmetic.miniature.MiniatureType;
import se.pelnetra.procosmetics.cosmetic.morph.MorphType;
import se.pelnetra.procosmetics.cosmetic.mount.MountType;
import se.pelnetra.procosmetics.cosmetic.particleeffect.ParticleEffectType;
import se.pelnetra.procosmetics.cosmetic.pet.PetType;
import se.pelnetra.procosmetics.cosmetic.status.StatusType;
import se.pelnetra.procosmetics.user.User;

public enum CosmeticCategory {
    /**
     * Method references defer each registry's static block until getTypes is called, so that
     * block, which reads constants of this enum, does not run during this enum's own
     * initialization.
     */
    ARROW_EFFECTS(ArrowEffectType::getTypes),
    /**
     * BANNERS and MUSIC have no types, so getType gives null and equip does nothing for them.
     */
    BANNERS(Collections::emptyList),
    DEATH_EFFECTS(DeathEffectType::getTypes),
    EMOTES(EmoteType::getTypes),
    /**
     * GadgetType.getTypes returns a Collection, so it is copied into a new list on every call.
     */
    GADGETS(() -> new ArrayList<>(GadgetType.getTypes())),
    MINIATURES(MiniatureType::getTypes),
    MORPHS(MorphType::getTypes),
    MOUNTS(MountType::getTypes),
    MUSIC(Collections::emptyList),
    PARTICLE_EFFECTS(ParticleEffectType::getTypes),
    PETS(PetType::getTypes),
    STATUSES(StatusType::getTypes);

    private final Supplier<List<? extends AbstractCosmeticType>> types;

    CosmeticCategory(Supplier<List<? extends AbstractCosmeticType>> types) {
        this.types = types;
    }

    public String getName() {
        // For example, PARTICLE_EFFECTS gives particle_effects, which is used in config keys and
        // permissions.
        return name().toLowerCase();
    }

    public boolean isEnabled() {
        return ProCosmetics.getPlugin().getConfigManager().getConfig("config").getBoolean("categories." + getName());
    }

    public List<? extends AbstractCosmeticType> getTypes() {
        return types.get();
    }

    public AbstractCosmeticType getType(String key) {
        // Linear scan: the first type whose key equals the argument wins, and null comes back when
        // none matches, including for a null key.
        for (AbstractCosmeticType type : getTypes()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }

    public void equip(String key, User user, boolean silent) {
        AbstractCosmeticType type = getType(key);
        // Unknown keys and disabled categories are ignored without any message to the user.
        if (type == null || !isEnabled()) {
            return;
        }
        type.equip(user, silent);
    }
}
