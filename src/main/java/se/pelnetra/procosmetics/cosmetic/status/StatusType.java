/*
 * Holds the status tag types in a static list with one entry, whose tag text is Player Tag and
 * which has no placeholder. The constructor gives every status type the same PlayerTagStatus
 * factory, COMMON rarity, book icon and STATUSES category. Only key, name, tag text and the
 * placeholder flag vary.
 */
package se.pelnetra.procosmetics.cosmetic.status;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The status tags. Registering one loads no cosmetic class, so the menu lists it although
 * PlayerTagStatus cannot initialise.
 */
public class StatusType extends AbstractCosmeticType {

    private static final List<StatusType> TYPES = new ArrayList<>();

    static {
        TYPES.add(new StatusType("player_tag_status", "Player Tag Status", "Player Tag", false));
    }

    private final String tagText;
    private final boolean placeholder;

    private StatusType(String key, String name, String tagText, boolean placeholder) {
        // The cast fixes the lambda's target type to Factory<StatusType> for the super
        // constructor.
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.BOOK), CosmeticCategory.STATUSES, (Factory<StatusType>) (c, u, t) -> new PlayerTagStatus(c, u, t));
        this.tagText = tagText;
        this.placeholder = placeholder;
    }

    public static List<StatusType> getTypes() {
        return TYPES;
    }

    /**
     * The tag as written, before placeholders.
     */
    public String getTagText() {
        return tagText;
    }

    public boolean hasPlaceholder() {
        return placeholder;
    }
}
