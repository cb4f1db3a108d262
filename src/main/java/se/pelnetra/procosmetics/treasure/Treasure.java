/*
 * Reads one treasure kind from the config section treasures.<name>.: its opening animation and
 * message, three arena block materials, how many chests open (at most 8), a chance per result
 * type, coin and ammo ranges and custom command rewards. The chances are also expanded into
 * resultTypes, a list in which each type appears as many times as its chance. Each call to a
 * reward-pool getter returns a fresh list of a category's cosmetic types. Each call to a per-type
 * RewardCount getter builds a new RewardCount from the stored chance.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ConfigFile;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;

/* One kind of treasure from treasures.yml: arena looks, chests to open and the reward pool */
public class Treasure
{
    /**
     * Config key under the treasures section, and part of every path read here.
     */
    private final String name;
    private final String animation;
    private final boolean openMessageEnabled;
    private final String openMessage;
    private final TreasureBlock centerBlock;
    private final TreasureBlock stairBlock;
    private final TreasureBlock bodyBlock;
    /**
     * Capped at 8, the number of chest spots an arena defines.
     */
    private final int chestsToOpen;
    /**
     * Weighted list in enum order: a type with chance 3 appears three times, and a type with zero
     * or negative chance is absent.
     */
    private final List<TreasureResultType> resultTypes = new ArrayList<>();
    private final List<TreasureDefinition> customRewards = new ArrayList<>();
    private final RewardCount money;
    private final RewardCount ammo;
    /**
     * After the constructor it holds an entry for every result type, so getChance can unbox
     * without a null check.
     */
    private final Map<TreasureResultType, Integer> chances = new EnumMap<>(TreasureResultType.class);

    public Treasure(ConfigFile config, String name)
    {
        this.name = name;
        // The trailing dot lets keys be appended; for example, the name common gives
        // treasures.common.animation.
        String path = "treasures." + name + ".";
        animation = config.getString(path + "animation");
        openMessageEnabled = config.getBoolean(path + "open-message.enabled");
        openMessage = config.getString(path + "open-message.text");
        centerBlock = readBlock(config.getString(path + "blocks.center"));
        stairBlock = readBlock(config.getString(path + "blocks.stairs"));
        bodyBlock = readBlock(config.getString(path + "blocks.body"));
        // A configured 12 becomes 8, and values below 8 pass unchanged.
        chestsToOpen = Math.min(8, config.getInt(path + "chests-to-open"));

        for (TreasureResultType type : TreasureResultType.values())
        {
            // The config key is the lowercased enum name, so ARROW_EFFECT reads
            // chances.arrow_effect. The put must come before getChance below, which unboxes the
            // stored value.
            chances.put(type, config.getInt(path + "chances." + type.name().toLowerCase()));

            for (int i = 0; i < getChance(type); i++)
            {
                resultTypes.add(type);
            }
        }
        // The coin and ammo ranges take their chance from the same table, so they must be built
        // after the loop has filled it.
        money = new RewardCount(getChance(TreasureResultType.COINS),
                config.getInt(path + "coins.min"), config.getInt(path + "coins.max"));
        ammo = new RewardCount(getChance(TreasureResultType.AMMO),
                config.getInt(path + "ammo.min"), config.getInt(path + "ammo.max"));

        for (Map<?, ?> reward : config.getMapList(path + "custom-rewards"))
        {
            // The cast is unchecked: a value that is not a list fails here with
            // ClassCastException, and a missing key gives null commands.
            @SuppressWarnings("unchecked")
            List<String> commands = (List<String>) reward.get("commands");
            // String.valueOf turns a missing key into the text null, so a missing item or rarity
            // fails in valueOf with IllegalArgumentException. A missing weight fails on intValue
            // with NullPointerException.
            customRewards.add(new TreasureDefinition(String.valueOf(reward.get("name")),
                    new ItemBuilder(Material.valueOf(String.valueOf(reward.get("item")))),
                    ((Number) reward.get("weight")).intValue(),
                    CosmeticType.valueOf(String.valueOf(reward.get("rarity"))),
                    String.valueOf(reward.get("broadcast")), commands));
        }
    }

    /**
     * Parses MATERIAL or MATERIAL:data: STONE:3 gives STONE with data 3, and STONE gives data 0.
     * The location is left null, because these blocks describe what to place, not where. An
     * unknown material or a non-numeric data part throws.
     */
    private static TreasureBlock readBlock(String block)
    {
        String[] value = block.split(":");
        return new TreasureBlock(null, Material.valueOf(value[0]), value.length > 1 ? Integer.parseInt(value[1]) : 0);
    }

    /**
     * Unboxes the stored chance, so a type not yet in the map throws NullPointerException.
     */
    private int getChance(TreasureResultType type)
    {
        return chances.get(type);
    }

    /**
     * Builds a new RewardCount on each call from the chance alone, with no min or max.
     */
    private RewardCount chanceOf(TreasureResultType type)
    {
        return new RewardCount(getChance(type));
    }

    /**
     * Copies the category's types, so callers can change the list without touching the category.
     */
    private static List<AbstractCosmeticType> typesOf(CosmeticCategory category)
    {
        return new ArrayList<>(category.getTypes());
    }

    public String getName()
    {
        return name;
    }

    public String getAnimation()
    {
        return animation;
    }

    public boolean isOpenMessageEnabled()
    {
        return openMessageEnabled;
    }

    public String getOpenMessage()
    {
        return openMessage;
    }

    public TreasureBlock getCenterBlock()
    {
        return centerBlock;
    }

    public TreasureBlock getStairBlock()
    {
        return stairBlock;
    }

    public TreasureBlock getBodyBlock()
    {
        return bodyBlock;
    }

    public int getChestsToOpen()
    {
        return chestsToOpen;
    }

    /**
     * Returns the live list, so changes to it alter this treasure's weighting.
     */
    public List<TreasureResultType> getResultTypes()
    {
        return resultTypes;
    }

    public List<TreasureDefinition> getCustomRewards()
    {
        return customRewards;
    }

    public RewardCount getMoney()
    {
        return money;
    }

    public RewardCount getAmmo()
    {
        return ammo;
    }

    /**
     * Like getGadgets, this returns a fresh copy of every gadget type.
     */
    public List<GadgetType> getAmmos()
    {
        return new ArrayList<>(GadgetType.getTypes());
    }

    public List<GadgetType> getGadgets()
    {
        return new ArrayList<>(GadgetType.getTypes());
    }

    public List<AbstractCosmeticType> getArrowEffects()
    {
        return typesOf(CosmeticCategory.ARROW_EFFECTS);
    }

    /* there is no balloon category */
    public List<AbstractCosmeticType> getBalloons()
    {
        // Unlike the other pool lists, this one is immutable, and adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public List<AbstractCosmeticType> getBanners()
    {
        return typesOf(CosmeticCategory.BANNERS);
    }

    public List<AbstractCosmeticType> getDeathEffects()
    {
        return typesOf(CosmeticCategory.DEATH_EFFECTS);
    }

    public List<AbstractCosmeticType> getEmotes()
    {
        return typesOf(CosmeticCategory.EMOTES);
    }

    public List<AbstractCosmeticType> getMiniatures()
    {
        return typesOf(CosmeticCategory.MINIATURES);
    }

    public List<AbstractCosmeticType> getMorphs()
    {
        return typesOf(CosmeticCategory.MORPHS);
    }

    public List<AbstractCosmeticType> getMounts()
    {
        return typesOf(CosmeticCategory.MOUNTS);
    }

    public List<AbstractCosmeticType> getMusics()
    {
        return typesOf(CosmeticCategory.MUSIC);
    }

    public List<AbstractCosmeticType> getParticleEffects()
    {
        return typesOf(CosmeticCategory.PARTICLE_EFFECTS);
    }

    public List<AbstractCosmeticType> getPets()
    {
        return typesOf(CosmeticCategory.PETS);
    }

    public List<AbstractCosmeticType> getStatuses()
    {
        return typesOf(CosmeticCategory.STATUSES);
    }

    /**
     * These getters all go through chanceOf, so each call returns a new object.
     */
    public RewardCount getArrowEffect()
    {
        return chanceOf(TreasureResultType.ARROW_EFFECT);
    }

    public RewardCount getBalloon()
    {
        return chanceOf(TreasureResultType.BALLOON);
    }

    public RewardCount getBanner()
    {
        return chanceOf(TreasureResultType.BANNER);
    }

    public RewardCount getDeathEffect()
    {
        return chanceOf(TreasureResultType.DEATH_EFFECT);
    }

    public RewardCount getEmote()
    {
        return chanceOf(TreasureResultType.EMOTE);
    }

    public RewardCount getGadget()
    {
        return chanceOf(TreasureResultType.GADGET);
    }

    public RewardCount getMiniature()
    {
        return chanceOf(TreasureResultType.MINIATURE);
    }

    public RewardCount getMorph()
    {
        return chanceOf(TreasureResultType.MORPH);
    }

    public RewardCount getMount()
    {
        return chanceOf(TreasureResultType.MOUNT);
    }

    public RewardCount getMusic()
    {
        return chanceOf(TreasureResultType.MUSIC);
    }

    public RewardCount getParticleEffect()
    {
        return chanceOf(TreasureResultType.PARTICLE_EFFECT);
    }

    public RewardCount getPet()
    {
        return chanceOf(TreasureResultType.PET);
    }

    public RewardCount getStatus()
    {
        return chanceOf(TreasureResultType.STATUS);
    }
}
