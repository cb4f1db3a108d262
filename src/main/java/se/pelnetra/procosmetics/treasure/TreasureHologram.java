/*
 * Rolls and applies one treasure-chest reward for a player, then exposes the result's name,
 * description and icon for display. The constructor copies every reward pool from the Treasure, so
 * a granted cosmetic can be removed from this roll's pool without touching the Treasure's own
 * lists. grantReward draws a result category, then an item within it, and applies it by crediting
 * coins, adding gadget ammo, running console commands or dispatching a permission-grant command;
 * it then broadcasts a message and plays an effect chosen by rarity. getDisplayName,
 * getDescription and getItemStack read the fields grantReward leaves behind, so they show the
 * barrier placeholder until a roll succeeds. Config keys and placeholder tokens come from a string
 * table that the static initializer unpacks at class load and decodeString decodes lazily.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFile;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.user.User;

/**
 * Not thread-confined by any code shown; grantReward mutates the result fields and the pool copies
 * in place, so calls on one instance must not overlap.
 */
public class TreasureHologram {
    
    /**
     * Captured once from the plugin singleton; the static getPlugin(hologram) accessor returns
     * this same reference.
     */
    private final ProCosmetics plugin = ProCosmetics.getPlugin();
    
    /**
     * Category draw list: each list position is one equally weighted slot, so a category listed
     * twice in the treasure gets twice the slots of one listed once.
     */
    private final List<TreasureResultType> resultTypes;
    /**
     * Command rewards, each drawn in proportion to its getWeight in the COMMAND case rather than
     * uniformly.
     */
    private final List<TreasureDefinition> customRewards;
    /**
     * Ammo and gadget pools are typed as GadgetType because the AMMO case casts the pick to
     * GadgetType for User.addAmmo.
     */
    private final List<GadgetType> ammos;
    /**
     * This and the other cosmetic pools shrink as items are granted, so later calls on the same
     * hologram cannot draw an item already granted by it.
     */
    private final List<AbstractCosmeticType> arrowEffects;
    private final List<AbstractCosmeticType> balloons;
    private final List<AbstractCosmeticType> banners;
    private final List<AbstractCosmeticType> deathEffects;
    private final List<AbstractCosmeticType> emotes;
    private final List<GadgetType> gadgets;
    private final List<AbstractCosmeticType> miniatures;
    private final List<AbstractCosmeticType> morphs;
    private final List<AbstractCosmeticType> mounts;
    private final List<AbstractCosmeticType> musics;
    private final List<AbstractCosmeticType> particleEffects;
    private final List<AbstractCosmeticType> pets;
    private final List<AbstractCosmeticType> statuses;
    
    private final Player player;
    /**
     * Public and mutable; every effect reads it when grantReward runs, so reassigning it moves
     * later effects but not ones already scheduled.
     */
    public Location location;
    private final Treasure treasure;
    /**
     * Icon shown for the result; replaced by the coin, command or cosmetic branch, otherwise left
     * as the constructor's barrier.
     */
    private ItemStack itemStack;
    /**
     * For coins this is the bare number, for ammo the gadget name plus amount, otherwise the
     * cosmetic or command reward name.
     */
    private String resultName;
    private String resultDescription;
    /**
     * Null until a branch sets it; null matches neither COMMON nor RARE, so the prefix and format
     * lookups fall to their third key, and no rarity effect plays.
     */
    private CosmeticType rarity;
    
    /**
     * Only copies inputs and sets placeholders; nothing is granted until grantReward is called.
     */
    public TreasureHologram(Player player, Location location, Treasure treasure) {
        this.location = location;
        this.player = player;
        this.treasure = treasure;
        
        // ArrayList copy constructors give this instance its own lists, so remove calls below
        // leave the Treasure's lists unchanged.
        resultTypes = new ArrayList<>(treasure.getResultTypes());
        customRewards = new ArrayList<>(treasure.getCustomRewards());
        ammos = new ArrayList<>(treasure.getAmmos());
        arrowEffects = new ArrayList<>(treasure.getArrowEffects());
        balloons = new ArrayList<>(treasure.getBalloons());
        banners = new ArrayList<>(treasure.getBanners());
        deathEffects = new ArrayList<>(treasure.getDeathEffects());
        emotes = new ArrayList<>(treasure.getEmotes());
        gadgets = new ArrayList<>(treasure.getGadgets());
        miniatures = new ArrayList<>(treasure.getMiniatures());
        morphs = new ArrayList<>(treasure.getMorphs());
        mounts = new ArrayList<>(treasure.getMounts());
        musics = new ArrayList<>(treasure.getMusics());
        particleEffects = new ArrayList<>(treasure.getParticleEffects());
        pets = new ArrayList<>(treasure.getPets());
        statuses = new ArrayList<>(treasure.getStatuses());
        
        // Placeholder result, kept if every attempt is skipped or the category list is empty.
        itemStack = new ItemStack(Material.BARRIER);
        resultName = decodeString(-7625, -22144);
        resultDescription = "";
    }
    
    // Rolls a reward; an unusable roll retries recursively, at most 20 times.
    public void grantReward(int attempt) {
        // Played before the attempt check, so every recursive retry, including the final call that
        // gives up, plays the open sound again.
        SoundEffect.BLOCK_CHEST_OPEN.play(player, 0.4F, 0.0F);
        
        // Incremented before the limit test: a first call with 0 allows attempts 1 through 20, and
        // a call passed 20 or more returns without rolling.
        attempt += 1;
        if(attempt > 20) {
            return;
        }
        // With no categories nothing is granted and the placeholder result stays.
        if(resultTypes.isEmpty()) {
            return;
        }
        
        try {
            // Index runs from 0 to size minus 1, so every category slot in the copied list can be
            // drawn.
            TreasureResultType type = this.resultTypes.get(CosmeticUtil.randomInt(0, this.resultTypes.size() - 1));
            
            if (type == null) {
                return;
            }
            
            // Only the AMMO branch clears this, which stops the post-switch block from renaming
            // the result or granting a permission for ammo.
            boolean unlocksCosmetic = true;
            AbstractCosmeticType cosmeticType = null;
            
            // Fetched on every call, so config reloads take effect on the next roll; settings
            // supplies descriptions and the skip-owned flags, broadcastsConfig the message
            // templates.
            ConfigFile settings = plugin.getConfigManager().getConfig(decodeString(-7675, -2105));
            ConfigFile broadcastsConfig = plugin.getConfigManager().getConfig(decodeString(-7647, -18712));
            
            // Each cosmetic case follows one shape: retry if the category's chance is zero or its
            // pool is empty, draw an item, retry if the skip flag is on and the player already
            // holds its permission, otherwise record rarity, remove it from the pool, set the
            // description and broadcast.
            switch(type) {
                case COINS:
                    // A zero chance makes the category unwinnable here, so the roll is handed to a
                    // fresh attempt instead of granting anything.
                    if(treasure.getMoney().getChance() == 0) { grantReward(attempt); break; }
                    // Amount comes from the treasure's configured money range; coins are always
                    // COMMON, so this branch always ends in the plain firework.
                    int coins = CosmeticUtil.randomInt(treasure.getMoney().getMin(), treasure.getMoney().getMax());
                    resultName = coins + "";
                    resultDescription = settings.getString(decodeString(-7671, 4371));
                    itemStack = ItemType.SUNFLOWER.getItemStack();
                    rarity = CosmeticType.COMMON;
                    
                    // The broadcast is skipped when the configured template is empty, letting
                    // servers turn off announcements per category.
                    if(!broadcastsConfig.getString(decodeString(-7653, -6990)).isEmpty()) {
                        // The template's player and amount placeholders are replaced directly
                        // here, not through formatMessage, because coins have no cosmetic type to
                        // name.
                        broadcastMessage(broadcastsConfig.getString(decodeString(-7604, -15185)).replace(decodeString(-7679, 28479), player.getName()).replace(decodeString(-7667, 17033), coins + ""));
                    }
                    
                    // Credit goes through the configured economy system against the player's User
                    // record.
                    plugin.getEconomyManager().getEconomySystem().addCoins(plugin.getUserManager().getUser(player), coins);
                    break;
                case ARROW_EFFECT:
                    // The emptiness check matters because nextInt below throws on a size of zero.
                    if(treasure.getArrowEffect().getChance() == 0 || arrowEffects.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = arrowEffects.get(CosmeticUtil.RANDOM.nextInt(arrowEffects.size()));
                    
                    // When the skip flag is on, a cosmetic the player already has is rejected;
                    // this category reads its own settings flag, while the other cosmetic
                    // categories share one flag key.
                    if(settings.getBoolean(decodeString(-7654, 27704)) && player.hasPermission(cosmeticType.getPermission())) {
                        // Nulled so the post-switch block does not name, grant or show this
                        // rejected pick after the retry returns.
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    // Removed only from this instance's copy, so a later call on this hologram
                    // cannot grant the same arrow effect twice.
                    arrowEffects.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7665, -14029));
                    
                    // Broadcast text goes through formatMessage, which fills in player, rarity
                    // prefix, rarity format and cosmetic name.
                    if(!broadcastsConfig.getString(decodeString(-7624, -28172)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7641, -15578)), cosmeticType));
                    }
                    break;
                case BALLOON:
                    if(treasure.getBalloon().getChance() == 0 || balloons.isEmpty()) { grantReward(attempt); break; }
                    // Drawn uniformly from the remaining balloons; nextInt(size) yields 0 to size
                    // minus 1.
                    cosmeticType = balloons.get(CosmeticUtil.RANDOM.nextInt(balloons.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    balloons.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7651, -30298));
                    
                    if(!broadcastsConfig.getString(decodeString(-7673, 21895)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7640, -26352)), cosmeticType));
                    }
                    break;
                case BANNER:
                    if(treasure.getBanner().getChance() == 0 || banners.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = banners.get(CosmeticUtil.RANDOM.nextInt(banners.size()));
                    
                    // Same shared skip flag as the following categories; a rejected banner is
                    // nulled and the roll retried.
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    // Granting depends on the permission command dispatched after the switch;
                    // removal here only prevents repeats within this hologram.
                    banners.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7606, 7355));
                    
                    if(!broadcastsConfig.getString(decodeString(-7602, 25642)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7619, 24879)), cosmeticType));
                    }
                    break;
                case DEATH_EFFECT:
                    if(treasure.getDeathEffect().getChance() == 0 || deathEffects.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = deathEffects.get(CosmeticUtil.RANDOM.nextInt(deathEffects.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    deathEffects.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7658, -25547));
                    
                    if(!broadcastsConfig.getString(decodeString(-7680, -2611)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7607, 25132)), cosmeticType));
                    }
                    break;
                case EMOTE:
                    // Emotes follow the common pattern; a zero chance or an exhausted pool hands
                    // the roll to another attempt.
                    if(treasure.getEmote().getChance() == 0 || emotes.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = emotes.get(CosmeticUtil.RANDOM.nextInt(emotes.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    emotes.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7663, -19425));
                    
                    if(!broadcastsConfig.getString(decodeString(-7628, 30483)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7669, -25356)), cosmeticType));
                    }
                    break;
                case GADGET:
                    // Gadgets here are unlocked as cosmetics through their permission, unlike the
                    // AMMO case, which adds uses of a gadget.
                    if(treasure.getGadget().getChance() == 0 || gadgets.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = gadgets.get(CosmeticUtil.RANDOM.nextInt(gadgets.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    // Shrinks this hologram's gadget copy only; the separate ammo pool is
                    // unaffected by this removal.
                    gadgets.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7644, 9746));
                    
                    if(!broadcastsConfig.getString(decodeString(-7678, 27713)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7650, 19258)), cosmeticType));
                    }
                    break;
                case MINIATURE:
                    if(treasure.getMiniature().getChance() == 0 || miniatures.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = miniatures.get(CosmeticUtil.RANDOM.nextInt(miniatures.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    miniatures.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7611, 13954));
                    
                    if(!broadcastsConfig.getString(decodeString(-7627, 12468)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7634, -5855)), cosmeticType));
                    }
                    break;
                case MORPH:
                    // Morphs follow the common pattern of chance check, draw, optional skip of
                    // owned items, then rarity and removal.
                    if(treasure.getMorph().getChance() == 0 || morphs.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = morphs.get(CosmeticUtil.RANDOM.nextInt(morphs.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    morphs.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7670, -22828));
                    
                    if(!broadcastsConfig.getString(decodeString(-7639, 26919)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7660, 4425)), cosmeticType));
                    }
                    break;
                case MOUNT:
                    // Mount pool is exhausted after each mount has been granted once by this
                    // hologram, after which this category always retries.
                    if(treasure.getMount().getChance() == 0 || mounts.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = mounts.get(CosmeticUtil.RANDOM.nextInt(mounts.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    mounts.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7662, -2557));
                    
                    if(!broadcastsConfig.getString(decodeString(-7608, 29734)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7605, 19288)), cosmeticType));
                    }
                    break;
                case MUSIC:
                    // Music follows the common pattern; its description and broadcast use
                    // music-specific keys.
                    if(treasure.getMusic().getChance() == 0 || musics.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = musics.get(CosmeticUtil.RANDOM.nextInt(musics.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    musics.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7621, 7561));
                    
                    if(!broadcastsConfig.getString(decodeString(-7633, -2844)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7631, -1066)), cosmeticType));
                    }
                    break;
                case PARTICLE_EFFECT:
                    // Particle effects follow the common pattern with their own description and
                    // broadcast keys.
                    if(treasure.getParticleEffect().getChance() == 0 || particleEffects.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = particleEffects.get(CosmeticUtil.RANDOM.nextInt(particleEffects.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    particleEffects.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7618, 7940));
                    
                    if(!broadcastsConfig.getString(decodeString(-7610, 24285)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7642, 21064)), cosmeticType));
                    }
                    break;
                case PET:
                    // Pets follow the common pattern; ownership is judged only by the player's
                    // permission node.
                    if(treasure.getPet().getChance() == 0 || pets.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = pets.get(CosmeticUtil.RANDOM.nextInt(pets.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    pets.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7664, -3099));
                    
                    if(!broadcastsConfig.getString(decodeString(-7677, 26299)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7626, -32492)), cosmeticType));
                    }
                    break;
                case STATUS:
                    // Statuses follow the common pattern; the chosen status is removed so it
                    // cannot repeat on this hologram.
                    if(treasure.getStatus().getChance() == 0 || statuses.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = statuses.get(CosmeticUtil.RANDOM.nextInt(statuses.size()));
                    
                    if(settings.getBoolean(decodeString(-7674, 20128)) && player.hasPermission(cosmeticType.getPermission())) {
                        cosmeticType = null;
                        grantReward(attempt);
                        break;
                    }
                    
                    rarity = cosmeticType.getCosmeticRarity();
                    statuses.remove(cosmeticType);
                    resultDescription = settings.getString(decodeString(-7629, 16840));
                    
                    if(!broadcastsConfig.getString(decodeString(-7661, -21860)).isEmpty()) {
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7666, -15242)), cosmeticType));
                    }
                    break;
                case AMMO:
                    // Ammo has no skip-owned check and is not removed from its pool, so the same
                    // gadget can be drawn again by later calls.
                    if(treasure.getAmmo().getChance() == 0 || ammos.isEmpty()) { grantReward(attempt); break; }
                    cosmeticType = ammos.get(CosmeticUtil.RANDOM.nextInt(ammos.size()));
                    // One specific gadget always gets exactly 1; any other gets a value from the
                    // ammo range cast to int, which truncates, so 3.9 becomes 3.
                    int amount = cosmeticType == GadgetType.getType(decodeString(-7652, 32682)) ? 1 : (int) CosmeticUtil.randomRange(treasure.getAmmo().getMin(), treasure.getAmmo().getMax());
                    // Amount is appended to the name so the display shows, for a drawn gadget with
                    // amount 5, its name followed by " 5".
                    resultName = cosmeticType.getName() + " " + amount;
                    resultDescription = settings.getString(decodeString(-7635, -20582));
                    // Keeps resultName intact and skips the permission grant after the switch;
                    // only the item icon is still taken from the gadget.
                    unlocksCosmetic = false;
                    
                    if(!broadcastsConfig.getString(decodeString(-7601, -5170)).isEmpty()) {
                        // The amount placeholder is replaced after formatMessage has filled in the
                        // shared placeholders.
                        broadcastMessage(formatMessage(broadcastsConfig.getString(decodeString(-7676, -19870)), cosmeticType).replace(decodeString(-7630, 6757), amount + ""));
                    }
                    
                    // Ammo is added to the in-memory User and then saved at once, so the grant
                    // persists without waiting for another save.
                    User user = plugin.getUserManager().getUser(player);
                    user.addAmmo((GadgetType) cosmeticType, amount);
                    plugin.getStorageDatabase().saveUser(user);
                    break;
                case COMMAND:
                    // Weighted draw by repetition: weights 3 and 1 build a list of four entries,
                    // so the first reward wins three times in four; a weight of zero or less adds
                    // no entries.
                    List<TreasureDefinition> possibleResults = new ArrayList<>();
                    
                    for(TreasureDefinition reward : customRewards) {
                        for(int i = 0; i < reward.getWeight(); i++) {
                            possibleResults.add(reward);
                        }
                    }
                    
                    // With no positive weights the list is empty; this returns rather than breaks,
                    // so this call skips the post-switch block and its effects.
                    if(possibleResults.isEmpty()) {
                        grantReward(attempt);
                        return;
                    }
                    
                    TreasureDefinition reward = possibleResults.get(CosmeticUtil.RANDOM.nextInt(possibleResults.size()));
                    possibleResults.clear();
                    
                    for(String command : reward.getCommands()) {
                        // Each configured command runs as the console, with the player-name
                        // placeholder replaced, in the order the reward lists them.
                        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command.replace(decodeString(-7679, 28479), player.getName()));
                    }
                    
                    resultName = reward.getName();
                    resultDescription = settings.getString(decodeString(-7645, 11792));
                    itemStack = reward.getItem().toItemStack();
                    // Rarity comes from the reward definition, so a command reward can trigger any
                    // of the three rarity effects.
                    rarity = reward.getRarity();
                    
                    if(!reward.getBroadcast().isEmpty()) {
                        // Custom broadcasts use replacePlaceholders, which fills only the player
                        // name and rarity prefix, not a cosmetic name.
                        broadcastMessage(replacePlaceholders(reward.getBroadcast()));
                    }
                    break;
                // An unhandled category changes no result fields, so the placeholder or an earlier
                // result stays.
                default:
                    break;
            }

            // Cosmetic picks that survived their checks are finished here; rejected picks were
            // nulled so they skip this block.
            if(cosmeticType != null) {
                if(unlocksCosmetic) {
                    resultName = cosmeticType.getName();
                    // Unlocking is done by a configured console command that grants the cosmetic's
                    // permission to the player.
                    dispatchPermissionCommand(cosmeticType.getPermission());
                }
                
                itemStack = cosmeticType.getItemBuilder().toItemStack();
            }
            
            // Exactly one effect matches COMMON, RARE or LEGENDARY; any other value, including
            // null, plays none.
            if(rarity == CosmeticType.COMMON) {
                spawnFirework(location);
            }
            
            if(rarity == CosmeticType.RARE) {
                playRareEffect(location);
                SoundEffect.ENTITY_WITHER_DEATH.play(location, 0.4F, 1.0F);
            }
            
            if(rarity == CosmeticType.LEGENDARY) {
                playLegendaryEffect(location);
                SoundEffect.ENTITY_ENDER_DRAGON_DEATH.play(location, 0.3F, 2.0F);
            }
            
        } catch (Exception ex) {
            // Any exception inside the roll is logged with a fixed warning and swallowed; fields
            // already set before the failure keep their new values.
            plugin.getLogger().warning(decodeString(-7659, 12573));
        }
    }
    
    /**
     * Fills only the player-name and rarity-prefix placeholders, for command-reward broadcasts.
     */
    private String replacePlaceholders(String message) {
        return message
                .replace(decodeString(-7679, 28479), player.getName())
                .replace(decodeString(-7632, 4047), getRarityPrefix());
    }

    /**
     * The rarity format key is built from three parts with a middle chosen by rarity: COMMON picks
     * the first, RARE the second, and anything else, null included, the third.
     */
    private String formatMessage(String format, AbstractCosmeticType type) {
        String rarityFormat = plugin.getConfigManager().getConfig(decodeString(-7622, 20229))
                .getString(decodeString(-7657, 28111) + (rarity == CosmeticType.COMMON ? decodeString(-7655, 7619) : rarity == CosmeticType.RARE ? decodeString(-7648, 27564) : decodeString(-7672, 277)) + decodeString(-7646, 25962));
        
        // Replacements run in order on the result of the previous one, so a value inserted early
        // that contains a later placeholder token is replaced too.
        return format
                .replace(decodeString(-7668, 24039), player.getName())
                .replace(decodeString(-7623, 24332), getRarityPrefix())
                .replace(decodeString(-7612, 30142), rarityFormat)
                .replace(decodeString(-7636, 27739), type.getName());
    }

    /**
     * Reads a command template from config, substitutes the player name and permission node, and
     * runs it as the console; the grant itself depends on what that command does.
     */
    private void dispatchPermissionCommand(String permission) {
        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), plugin.getConfigManager().getConfig(decodeString(-7617, 5014))
                .getString(decodeString(-7656, -4887)).replace(decodeString(-7679, 28479), player.getName())
                .replace(decodeString(-7649, 21102), permission));
    }

	private void spawnFirework(Location location) {
		// Spawned in the player's world at the given location.
		Firework firework = player.getWorld().spawn(location, Firework.class);
        FireworkMeta fm = firework.getFireworkMeta();
        fm.addEffect(FireworkEffect.builder().flicker(false).trail(false).with(FireworkEffect.Type.BURST).withColor(Color.AQUA).withFade(Color.WHITE).build());
        firework.setFireworkMeta(fm);
        // Marked so other handlers can recognise this firework as cosmetic-spawned.
        EntityMarker.mark(firework);
        // Detonated two ticks later, so the burst appears near the location instead of after a
        // full flight.
        plugin.getServer().getScheduler().runTaskLater(plugin, firework::detonate, 2L);
	}

    /**
     * Starts immediately and repeats every 3 ticks; stopping the task is left to the task itself.
     */
    private void playRareEffect(Location location) {
        new PurpleFireworkTask(this, location).runTaskTimer(plugin, 0, 3);
    }

    /**
     * Same timing as the rare effect, but runs the green firework task.
     */
    private void playLegendaryEffect(Location location) {
        new GreenFireworkTask(this, location).runTaskTimer(plugin, 0, 3);
    }
    
    private void broadcastMessage(String message) {
        // The loop variable shadows the player field, so each online player, the winner included,
        // receives the message.
        for(Player player : plugin.getServer().getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }
    
    /**
     * Prefix is looked up at call time, so it reflects the current rarity and config; before a
     * roll the null rarity yields the third prefix key.
     */
    public String getDisplayName() {
        return getRarityPrefix() + resultName;
    }
    
    /**
     * Same prefix as the display name, prepended to the description set by the last successful
     * branch.
     */
    public String getDescription() {
        return getRarityPrefix() + resultDescription;
    }
    
    /**
     * Settings are fetched on every call; the key's middle part is chosen by rarity as in
     * formatMessage, with null and unknown values taking the third option.
     */
    private String getRarityPrefix() {
        ConfigFile settings = plugin.getConfigManager().getConfig(decodeString(-7675, -2105));
        
        return settings.getString(decodeString(-7620, 16927) + (rarity == CosmeticType.COMMON ? decodeString(-7643, 23879) : rarity == CosmeticType.RARE ? decodeString(-7638, -14344) : decodeString(-7637, -16102)) + decodeString(-7603, -29432));
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

	/**
	 * Package-level static accessor, letting same-package code such as the firework tasks read the
	 * private player field.
	 */
	static Player getPlayer(TreasureHologram hologram) {
		return hologram.player;
	}

	/**
	 * Package-level static accessor for the plugin captured at construction.
	 */
	static ProCosmetics getPlugin(TreasureHologram hologram) {
		return hologram.plugin;
	}
    /**
     * Replaced by the static initializer with a fresh three-slot array; public getter and setter
     * let other code swap it.
     */
    private static String[] sharedStrings;
    /**
     * Filled once at class load with each unpacked but still encoded entry, indexed by
     * decodeString's hash.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache of decoded entries; a slot stays null until decodeString first asks for it.
     */
    private static final String[] decodedStrings;
    // Unpacks the encoded string table: two blocks of length-prefixed parts, each part xor-ed with its block's key.
    static {
        // Fixed capacity of 75 slots; count advances once per unpacked part across both blocks.
        String[] strings = new String[75];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first part; every later part's length is read from the char that follows
        // the previous part.
        int partLength = 8;
        setSharedStrings(new String[3]);
        int position = -1;
        int key = 60;
        boolean secondBlock = false;
        while (true) {
            // Moves past the length char, or from -1 to the first char on the first pass of a
            // block.
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // Mask cycles with the char index modulo 7, so index 7 reuses the mask of index 0.
                switch (j % 7) {
                    case 0:
                        mask = 118;
                        break;
                    case 1:
                        mask = 31;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 19;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 91;
                        break;
                }
                // Each char is xored with the block key combined with the cycling mask; applying
                // the same xor again would restore it.
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            // Interned so equal entries share one String instance.
            strings[count++] = new String(chars).intern();
            // After skipping the part, the char at the new position, if any, gives the next part's
            // length.
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            // The second block ending stops unpacking; the first block ending switches to the
            // second block's data and key.
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            // The char literal is used as its numeric value, so the second block's first part is
            // 49 chars long.
            partLength = '1';
            position = -1;
            key = 40;
            secondBlock = true;
        }
        encodedStrings = strings;
        // Same capacity as the encoded table, so each encoded index has a cache slot.
        decodedStrings = new String[75];
    }
    public static void setSharedStrings(String[] newSharedStrings) {
        sharedStrings = newSharedStrings;
    }

    public static String[] getSharedStrings() {
        return sharedStrings;
    }
    // Decodes and caches one entry of the string table.
    private static String decodeString(int row, int col) {
        // Row is xored with a fixed constant and cut to 16 bits to give the table index; only rows
        // that land inside 0 to 74 can be used.
        int hash = (row ^ 0xffffe20c) & 0xFFFF;

        // Each slot is decoded at most once; later calls return the cached interned string.
        if(decodedStrings[hash] == null) {
            char[] c = encodedStrings[hash].toCharArray();
            int e;
            // Low byte of the entry's first char selects a per-entry seed from a 256-case switch,
            // with 255 taken by the default.
            switch (c[0] & 0xff) {
                case 0: e = 232; break;
                case 1: e = 23; break;
                case 2: e = 194; break;
                case 3: e = 68; break;
                case 4: e = 199; break;
                case 5: e = 51; break;
                case 6: e = 16; break;
                case 7: e = 94; break;
                case 8: e = 60; break;
                case 9: e = 139; break;
                case 10: e = 200; break;
                case 11: e = 205; break;
                case 12: e = 105; break;
                case 13: e = 226; break;
                case 14: e = 229; break;
                case 15: e = 164; break;
                case 16: e = 114; break;
                case 17: e = 81; break;
                case 18: e = 124; break;
                case 19: e = 187; break;
                case 20: e = 151; break;
                case 21: e = 239; break;
                case 22: e = 180; break;
                case 23: e = 207; break;
                case 24: e = 50; break;
                case 25: e = 72; break;
                case 26: e = 12; break;
                case 27: e = 143; break;
                case 28: e = 150; break;
                case 29: e = 84; break;
                case 30: e = 4; break;
                case 31: e = 122; break;
                case 32: e = 237; break;
                case 33: e = 113; break;
                case 34: e = 110; break;
                case 35: e = 166; break;
                case 36: e = 100; break;
                case 37: e = 46; break;
                case 38: e = 9; break;
                case 39: e = 14; break;
                case 40: e = 170; break;
                case 41: e = 195; break;
                case 42: e = 15; break;
                case 43: e = 98; break;
                case 44: e = 172; break;
                case 45: e = 217; break;
                case 46: e = 80; break;
                case 47: e = 96; break;
                case 48: e = 62; break;
                case 49: e = 44; break;
                case 50: e = 202; break;
                case 51: e = 77; break;
                case 52: e = 188; break;
                case 53: e = 227; break;
                case 54: e = 235; break;
                case 55: e = 149; break;
                case 56: e = 167; break;
                case 57: e = 159; break;
                case 58: e = 43; break;
                case 59: e = 103; break;
                case 60: e = 29; break;
                case 61: e = 201; break;
                case 62: e = 55; break;
                case 63: e = 197; break;
                case 64: e = 99; break;
                case 65: e = 0; break;
                case 66: e = 3; break;
                case 67: e = 147; break;
                case 68: e = 144; break;
                case 69: e = 196; break;
                case 70: e = 28; break;
                case 71: e = 191; break;
                case 72: e = 36; break;
                case 73: e = 221; break;
                case 74: e = 255; break;
                case 75: e = 54; break;
                case 76: e = 24; break;
                case 77: e = 250; break;
                case 78: e = 19; break;
                case 79: e = 78; break;
                case 80: e = 27; break;
                case 81: e = 65; break;
                case 82: e = 165; break;
                case 83: e = 245; break;
                case 84: e = 146; break;
                case 85: e = 186; break;
                case 86: e = 63; break;
                case 87: e = 236; break;
                case 88: e = 222; break;
                case 89: e = 108; break;
                case 90: e = 158; break;
                case 91: e = 126; break;
                case 92: e = 216; break;
                case 93: e = 173; break;
                case 94: e = 125; break;
                case 95: e = 174; break;
                case 96: e = 241; break;
                case 97: e = 33; break;
                case 98: e = 20; break;
                case 99: e = 37; break;
                case 100: e = 138; break;
                case 101: e = 148; break;
                case 102: e = 53; break;
                case 103: e = 142; break;
                case 104: e = 190; break;
                case 105: e = 49; break;
                case 106: e = 136; break;
                case 107: e = 92; break;
                case 108: e = 88; break;
                case 109: e = 111; break;
                case 110: e = 238; break;
                case 111: e = 185; break;
                case 112: e = 243; break;
                case 113: e = 193; break;
                case 114: e = 38; break;
                case 115: e = 140; break;
                case 116: e = 97; break;
                case 117: e = 252; break;
                case 118: e = 131; break;
                case 119: e = 215; break;
                case 120: e = 56; break;
                case 121: e = 45; break;
                case 122: e = 208; break;
                case 123: e = 133; break;
                case 124: e = 248; break;
                case 125: e = 213; break;
                case 126: e = 17; break;
                case 127: e = 156; break;
                case 128: e = 127; break;
                case 129: e = 169; break;
                case 130: e = 240; break;
                case 131: e = 35; break;
                case 132: e = 189; break;
                case 133: e = 184; break;
                case 134: e = 177; break;
                case 135: e = 161; break;
                case 136: e = 214; break;
                case 137: e = 249; break;
                case 138: e = 181; break;
                case 139: e = 73; break;
                case 140: e = 168; break;
                case 141: e = 71; break;
                case 142: e = 182; break;
                case 143: e = 59; break;
                case 144: e = 25; break;
                case 145: e = 251; break;
                case 146: e = 34; break;
                case 147: e = 107; break;
                case 148: e = 231; break;
                case 149: e = 120; break;
                case 150: e = 246; break;
                case 151: e = 135; break;
                case 152: e = 76; break;
                case 153: e = 171; break;
                case 154: e = 242; break;
                case 155: e = 57; break;
                case 156: e = 67; break;
                case 157: e = 52; break;
                case 158: e = 155; break;
                case 159: e = 70; break;
                case 160: e = 234; break;
                case 161: e = 39; break;
                case 162: e = 48; break;
                case 163: e = 90; break;
                case 164: e = 179; break;
                case 165: e = 75; break;
                case 166: e = 247; break;
                case 167: e = 129; break;
                case 168: e = 253; break;
                case 169: e = 233; break;
                case 170: e = 118; break;
                case 171: e = 22; break;
                case 172: e = 21; break;
                case 173: e = 8; break;
                case 174: e = 30; break;
                case 175: e = 154; break;
                case 176: e = 109; break;
                case 177: e = 83; break;
                case 178: e = 13; break;
                case 179: e = 11; break;
                case 180: e = 163; break;
                case 181: e = 7; break;
                case 182: e = 42; break;
                case 183: e = 112; break;
                case 184: e = 219; break;
                case 185: e = 2; break;
                case 186: e = 183; break;
                case 187: e = 64; break;
                case 188: e = 74; break;
                case 189: e = 254; break;
                case 190: e = 220; break;
                case 191: e = 101; break;
                case 192: e = 86; break;
                case 193: e = 47; break;
                case 194: e = 61; break;
                case 195: e = 32; break;
                case 196: e = 175; break;
                case 197: e = 141; break;
                case 198: e = 230; break;
                case 199: e = 95; break;
                case 200: e = 106; break;
                case 201: e = 123; break;
                case 202: e = 40; break;
                case 203: e = 162; break;
                case 204: e = 91; break;
                case 205: e = 210; break;
                case 206: e = 69; break;
                case 207: e = 198; break;
                case 208: e = 6; break;
                case 209: e = 26; break;
                case 210: e = 31; break;
                case 211: e = 82; break;
                case 212: e = 206; break;
                case 213: e = 152; break;
                case 214: e = 93; break;
                case 215: e = 176; break;
                case 216: e = 228; break;
                case 217: e = 119; break;
                case 218: e = 85; break;
                case 219: e = 192; break;
                case 220: e = 223; break;
                case 221: e = 225; break;
                case 222: e = 89; break;
                case 223: e = 79; break;
                case 224: e = 115; break;
                case 225: e = 137; break;
                case 226: e = 134; break;
                case 227: e = 160; break;
                case 228: e = 41; break;
                case 229: e = 87; break;
                case 230: e = 66; break;
                case 231: e = 1; break;
                case 232: e = 209; break;
                case 233: e = 178; break;
                case 234: e = 117; break;
                case 235: e = 10; break;
                case 236: e = 18; break;
                case 237: e = 102; break;
                case 238: e = 128; break;
                case 239: e = 244; break;
                case 240: e = 116; break;
                case 241: e = 132; break;
                case 242: e = 157; break;
                case 243: e = 211; break;
                case 244: e = 145; break;
                case 245: e = 203; break;
                case 246: e = 218; break;
                case 247: e = 104; break;
                case 248: e = 58; break;
                case 249: e = 212; break;
                case 250: e = 130; break;
                case 251: e = 5; break;
                case 252: e = 121; break;
                case 253: e = 204; break;
                case 254: e = 153; break;
                default: e = 224; break;
            }
            // Low byte of col minus the seed, wrapped into 0 to 255; for a low byte 10 and seed 20
            // the result is -10, which becomes 246.
            int e2 = (col & 0xff) - e;
            if (e2 < 0) {
                e2 += 256;
            }
            // Same wrap for the second byte of col, giving a separate key for odd positions.
            int e3 = ((col & 0xffff) >>> 8) - e;
            if (e3 < 0) {
                e3 += 256;
            }
            int x = 0;
            // b and c name the same array, so the key updates below read the character that was
            // just decoded.
            char[] b = c;

            for (int f = 0; f < b.length; f++) {
                // Even positions use the first key and odd positions the second, each key evolving
                // on its own.
                if (x % 2 == 0) {
                    b[f] = (char) (b[f] ^ e2);
                    // Rotates the 8-bit key right by 3 and mixes in the decoded char; the mask
                    // keeps it within 0 to 255.
                    e2 = (e2 >>> 3 | e2 << 5) ^ c[f];
                    e2 &= 0xff;
                } else {
                    b[f] = (char) (b[f] ^ e3);
                    e3 = (e3 >>> 3 | e3 << 5) ^ c[f];
                    e3 &= 0xff;
                }

                x++;
            }

            // Interned and cached, so repeated lookups with the same row return the identical
            // instance.
            decodedStrings[hash] = new String(b).intern();
        }

        return decodedStrings[hash];
    }
}
