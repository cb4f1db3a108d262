/*
 * Runs one player's treasure opening as a task that repeats every tick, and also as a listener for
 * chest clicks. The constructor clears the first arena block, teleports the player to the center,
 * announces the opening, fires PlayerOpenTreasureEvent and then starts the task. run checks that
 * the owner is still present and calls onUpdate, which builds the structure in stages once a
 * second and later drives the idle effects. Subclasses supply buildNextStage for the stages not
 * built here and onIdle for the animation. Opened chests fill openedChests, and reaching the
 * treasure's chest count schedules finish, which restores the arena, despawns the entities, nulls
 * the state and cancels the task.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Chest;
import org.bukkit.material.EnderChest;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.BlockUtil;
import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.api.events.PlayerOpenTreasureEvent;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.BlockDataUtil;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public abstract class TreasureOpener extends BukkitRunnable implements CosmeticTickable, Listener
{
    /* whether the server runs 1.12 or newer; decides how block types and data are set */
    private final static boolean v1_12 = VersionUtil.isAtLeast(MinecraftVersion.v1_12);

    protected ProCosmetics plugin;
    protected TreasureArena arena;
    protected Treasure treasure;
    protected User user;

    /**
     * While this list is non-empty, onUpdate calls onIdle; once it is empty, onUpdate shows the
     * smoke hint instead.
     */
    protected List<AbstractNMSEntity> helmetEntities;
    protected List<AbstractNMSEntity> nameEntities;
    protected List<AbstractNMSEntity> itemEntities;
    /**
     * Holds block locations shifted by 0.5 on x and z, the same form that arena.getLocations() is
     * compared in. Its size against getChestsToOpen decides whether any more chests may open.
     */
    protected List<Location> openedChests;

    protected TreasureHologram hologram;

    /**
     * stage starts at 0 and rises once a second. onUpdate builds stages 1 to 3 itself and passes
     * every other stage to buildNextStage.
     */
    protected int stage;
    /**
     * Counts calls to onUpdate, starting at 0.
     */
    protected int ticks;
    protected float radius;
    /**
     * Set once stage 11 has been handled. It stops the building, but the once-a-second ejection
     * and player pull-back keep running.
     */
    protected boolean finished;

    /**
     * Text in the open message that is replaced with the opener's name; decode runs once, when the
     * class loads.
     */
    private final static String playerPlaceholder = decode("");

    public TreasureOpener(ProCosmetics plugin, TreasureArena arena,
            Treasure treasure, User user)
    {
        this.plugin = plugin;
        this.arena = arena;
        this.treasure = treasure;
        this.user = user;
        helmetEntities = new CopyOnWriteArrayList<>();
        nameEntities = new ArrayList<>();
        itemEntities = new ArrayList<>();
        openedChests = new ArrayList<>();

        // Index 0 of the arena block list is cleared here. onUpdate overwrites indices 1 to 45, so
        // the list needs at least 46 entries.
        arena.getBlocks().get(0).getLocation().getBlock().setType(Material.AIR);
        arena.getDisplay().hide();

        Player player = user.getPlayer();
        Location center = arena.getCenter();
        Location playerLocation = player.getLocation();
        // Puts the player in the middle of the center block, 0.2 above it, keeping the direction
        // they were looking.
        Location target = new Location(arena.getCenter().getWorld(),
                center.getX() + 0.5, center.getY() + 0.2,
                center.getZ() + 0.5, playerLocation.getYaw(),
                playerLocation.getPitch());
        player.teleport(target);

        // Starts with no location; openChest sets hologram.location to each chest's reward point
        // before granting the reward.
        hologram = new TreasureHologram(player, null, treasure);

        if (treasure.isOpenMessageEnabled())
        {
            String message = treasure.getOpenMessage();
            message = message.replace(playerPlaceholder, player.getName());
            broadcast(message);
        }

        PlayerOpenTreasureEvent event = new PlayerOpenTreasureEvent(
                user, player, treasure, arena.getCenter().clone());
        plugin.getServer().getPluginManager().callEvent(event);

        /* Start arena building and waiting */
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        // Delay 0 and period 1 tick, so run is called every tick and onUpdate sees ticks 0, 1, 2
        // and so on.
        this.runTaskTimer(plugin, 0, 1);
    }

    @Override
    public void run()
    {
        // Ends the opening if the owner is gone. finish returns at once when called again, because
        // it nulls treasure.
        if (user == null || user.getPlayer() == null)
        {
            finish();
            return;
        }

        onUpdate();
    }

    @Override
    public void onUpdate()
    {
        // True once a second at 20 ticks per second. Tick 0 handles stage 0, tick 20 stage 1, tick
        // 40 stage 2 and tick 60 stage 3; stage 0 and stages 4 to 11 go to buildNextStage.
        if (ticks % 20 == 0)
        {
            if (!finished)
            {
                World world = arena.getCenter().getWorld();
                Material stair = treasure.getStairBlock().getMaterial();
                int bodyData = treasure.getBodyBlock().getData();
                Material body = treasure.getBodyBlock().getMaterial();
                Block block;
    
                if (stage == 1)
                {
                    // Index 1 takes the center material, indices 2 to 5 become stairs and indices
                    // 6 to 9 become the body material.
                    arena.getBlocks().get(1).getLocation().getBlock()
                            .setType(treasure.getCenterBlock().getMaterial());
    
                    for (int t = 2; t < 10; t++)
                    {
                        block = arena.getBlocks().get(t).getLocation().getBlock();
    
                        if (t < 6)
                        {
                            if (v1_12)
                            {
                                BlockUtil.setBlock(block, stair, null);
                            }
                            else
                            {
                                // Before 1.12, a stair keeps the data byte the block had before
                                // setType, so its orientation comes from the block already there.
                                // Body blocks get the treasure's body data instead.
                                byte data = block.getData();
                                block.setType(stair);
                                BlockUtil.setData(block, data);
                            }
                        }
                        else
                        {
                            block.setType(body);
                            // On 1.12 and newer, only the material is set here.
                            if (!v1_12)
                            {
                                BlockUtil.setData(block, bodyData);
                            }
                        }
    
                        // Plays a step-sound effect with the new block type for each placed block.
                        world.playEffect(block.getLocation(), Effect.STEP_SOUND,
                                block.getType());
                    }
                }
                /* Second layer */
                else if (stage == 2)
                {
                    // Indices 10 to 21 become body blocks and indices 22 to 25 become stairs.
                    for (int t = 10; t < 26; t++)
                    {
                        block = arena.getBlocks().get(t).getLocation().getBlock();
    
                        if (t < 22)
                        {
                            block.setType(body);
                            if (!v1_12)
                            {
                                BlockUtil.setData(block, bodyData);
                            }
                        }
                        else
                        {
                            if (v1_12)
                            {
                                BlockUtil.setBlock(block, stair, null);
                            }
                            else
                            {
                                byte data = block.getData();
                                block.setType(stair);
                                BlockUtil.setData(block, data);
                            }
                        }
    
                        world.playEffect(block.getLocation(), Effect.STEP_SOUND,
                                block.getType());
                    }
                }
                /* Third layer */
                else if (stage == 3)
                {
                    // Indices 26 to 37 become body blocks and indices 38 to 45 become stairs.
                    for (int t = 26; t < 46; t++)
                    {
                        block = arena.getBlocks().get(t).getLocation().getBlock();
    
                        if (t < 38)
                        {
                            block.setType(body);
                            if (!v1_12)
                            {
                                BlockUtil.setData(block, bodyData);
                            }
                        }
                        else
                        {
                            if (v1_12)
                            {
                                BlockUtil.setBlock(block, stair, null);
                            }
                            else
                            {
                                byte data = block.getData();
                                block.setType(stair);
                                BlockUtil.setData(block, data);
                            }
                        }
    
                        world.playEffect(block.getLocation(), Effect.STEP_SOUND,
                                block.getType());
                    }
                }
                else
                {
                    buildNextStage();
                }
    
                // At stage 11 (tick 220) the building ends; stage still advances to 12.
                if (stage > 10)
                {
                    finished = true;
                }
    
                stage++;
            }

            // These two calls run every second even after the building has finished, until finish
            // cancels the task.
            ejectOtherPlayers();
            keepPlayerNearChest();
        }

        /* Idle animation, or smoke above the chest the player looks at */
        if (ticks > 80)
        {
            // ticks above 80 means stage 4 was handled at tick 80. With no helmet stands present,
            // smoke marks an unopened chest within 3 blocks along the player's gaze.
            if (!helmetEntities.isEmpty())
            {
                onIdle();
            }
            else
            {
                playSmokeAt(user.getPlayer().getTargetBlock((Set<Material>) null, 3)
                        .getLocation());
            }

            // True at ticks 1000 and 1001, which is 50 seconds in at 20 ticks per second, so any
            // chests still shut are opened for the player. The second call finds them already
            // opened or the limit reached.
            if (ticks >= 1000 && ticks <= 1001)
            {
                openAllChests();
            }
        }

        ticks++;
    }

    /**
     * Called once a second, for stage 0 and for stages 4 through 11.
     */
    public abstract void buildNextStage();

    public abstract void onIdle();

    /**
     * Only reached when the count was below the limit, so finish is scheduled just once, 6 * 20 =
     * 120 ticks (six seconds) after the last allowed chest opens.
     */
    private void addOpenedChest(Location location)
    {
        openedChests.add(location);
        if (openedChests.size() >= treasure.getChestsToOpen())
        {
            plugin.getServer()
                    .getScheduler()
                    .runTaskLater(plugin, this::finish, 6L * 20L);
        }
    }

    private void openChest(Block block)
    {
        // Forms the key in the same shape as arena.getLocations(): the block corner plus 0.5 on x
        // and z.
        Location location = block.getLocation().add(0.5, 0, 0.5);

        // Rejects repeats and any chest beyond getChestsToOpen; with a limit of 2, the third chest
        // clicked stays shut.
        boolean maxOpened = openedChests.size() >= treasure.getChestsToOpen();
        if (maxOpened || openedChests.contains(location))
        {
            return;
        }

        addOpenedChest(location);

        // A point 0.7 above the chest base; the reward item spawns here with a small upward push.
        Location rewardLocation = location.clone().add(0.0, 0.7, 0.0);
        hologram.location = rewardLocation;
        hologram.grantReward(0);

        AbstractNMSEntity nmsItem = plugin.getNMSEntityManager().createEntity(rewardLocation.getWorld(), NMSEntityType.ITEM);
        nmsItem.setEntityItemStack(hologram.getItemStack());
        nmsItem.setVelocity(new Vector(0, 0.2, 0));
        nmsItem.setPositionRotation(rewardLocation);
        nmsItem.spawn();
        this.itemEntities.add(nmsItem);

        // subtract and add change rewardLocation itself. The name stand therefore sits 0.4 above
        // the chest base, and the description stand goes back to 0.7, above the name.
        addNameStand(rewardLocation.subtract(0, 0.3, 0), hologram.getDisplayName());

        // Only descriptions longer than two characters get a stand of their own.
        if (hologram.getDescription().length() > 2)
        {
            addNameStand(rewardLocation.add(0, 0.3, 0), hologram.getDescription());
        }

        BlockDataUtil.setChestOpen(block, true);
    }

    /**
     * Each chest goes through the same checks as a click, so chests already opened, or past the
     * limit, are skipped.
     */
    public void openAllChests()
    {
        for (Location location : arena.getLocations())
        {
            openChest(location.getBlock());
        }
    }

    /**
     * Places a chest or ender chest and marks the block through EntityMarker; finish unmarks it.
     * The facing is whatever CosmeticUtil.getFacing returns for the arena center and the chest
     * location.
     */
    protected void placeChest(Material material, Location location)
    {
        Block chest = location.getBlock();
        chest.setType(material);

        EntityMarker.mark(chest);

        BlockFace face = CosmeticUtil.getFacing(arena.getCenter(), location);
        if (VersionUtil.isAtLeast(MinecraftVersion.v1_12))
        {
            BlockUtil.setFacing(chest, face);
        }
        else
        {
            // Before 1.12, facing is written through the legacy material data on the block state.
            // Any material other than CHEST gets EnderChest data, and update writes the state back
            // to the block.
            BlockState state = chest.getState();
            if (material == Material.CHEST)
            {
                state.setData(new Chest(face));
            }
            else
            {
                state.setData(new EnderChest(face));
            }
            state.update();
        }

        ProCosmeticsEffects.playEffectAt(EffectState.EXPLOSION_LARGE, location);
        SoundEffect.ENTITY_GENERIC_EXPLODE.play(chest.getLocation().add(0.5, 0, 0.5), 0.4f, 1.0f);
    }

    /**
     * Despawns and empties the helmet stands; once the list is empty, onUpdate switches from
     * onIdle to the smoke hint.
     */
    protected void removeHelmetStands()
    {
        for(AbstractNMSEntity entity : helmetEntities)
        {
            entity.despawn();
        }
        helmetEntities.clear();
    }

    protected void addHelmetStand(Material material, Location location)
    {
        AbstractNMSEntity entity = spawnArmorStand(location);
        entity.setHelmet(new ItemStack(material));
        entity.spawn();

        helmetEntities.add(entity);
    }

    private void addNameStand(Location location, String name)
    {
        AbstractNMSEntity entity = spawnArmorStand(location);
        entity.setCustomName(name);
        entity.spawn();

        nameEntities.add(entity);
    }

    /**
     * Builds a small, invisible armor stand at location without spawning it; callers set a helmet
     * or a name first and then spawn it.
     */
    private AbstractNMSEntity spawnArmorStand(Location location)
    {
        AbstractNMSEntity entity = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        entity.setInvisible(true);
        entity.setArmorStandSmall(true);
        entity.setPositionRotation(location);

        return entity;
    }

    /**
     * The treasure check makes later calls return at once, since the end of this method nulls
     * treasure. A second call, from run or from the scheduled task, therefore does nothing.
     */
    public void finish()
    {
        if (treasure == null)
        {
            return;
        }
        Location location = arena.getCenter();
        Player player = user.getPlayer();
        // A player whose squared distance to the center is below 1 gets an upward velocity of 0.5.
        if (player != null && player.isOnline() &&
                location.getWorld() == player.getWorld() &&
                location.distanceSquared(player.getLocation()) < 1)
        {
            player.setVelocity(new Vector(0, 0.5, 0));
        }

        user.setCurrentStation(null);
        arena.restore();
        arena.setOpener(null);

        // Each chest block is unmarked, shows a step-sound effect and becomes air.
        for (Location chest : arena.getLocations())
        {
            Block block = chest.getBlock();
            EntityMarker.unmark(block);
            block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND,
                    block.getType());

            block.setType(Material.AIR);
        }

        removeHelmetStands();
        itemEntities.forEach(AbstractNMSEntity::despawn);
        itemEntities.clear();

        nameEntities.forEach(AbstractNMSEntity::despawn);
        nameEntities.clear();

        // Nulling the state after the cleanup is what lets the treasure check end repeated calls.
        plugin = null;
        arena = null;
        treasure = null;
        helmetEntities = null;
        itemEntities = null;
        openedChests = null;
        nameEntities = null;
        hologram = null;

        // Stops both the click handling and the tick task.
        HandlerList.unregisterAll(this);
        this.cancel();
    }

    private void broadcast(String msg)
    {
        for (Player player : plugin.getServer().getOnlinePlayers())
        {
            player.sendMessage(msg);
        }
    }

    /**
     * Once a second, pulls the owner back to the center, 0.5 up on each axis and keeping their
     * view, when they stand 3.8 or more from the middle of the center block. For example, a
     * distance of 4 teleports them and 3.5 does not. Nothing happens across worlds or once the
     * chest limit is reached.
     */
    private void keepPlayerNearChest()
    {
        Player player = user.getPlayer();

        if (player != null)
        {
            Location location = arena.getCenter();
            boolean maxOpened = openedChests.size() >= treasure.getChestsToOpen();

            if (maxOpened || location.getWorld() != player.getWorld()
                    || location.clone().add(0.5, 0, 0.5).distance(player
                            .getLocation()) < 3.8)
            {
                return;
            }

            location = location.clone().add(0.5, 0.5, 0.5);
            location.setPitch(player.getLocation().getPitch());
            location.setYaw(player.getLocation().getYaw());

            player.teleport(location);
        }
    }

    /**
     * Every player except the owner that CosmeticUtil.getNearbyPlayers returns within 4 of the
     * center is dismounted, knocked back from the center, given fall-damage protection of 4 and
     * has their inventory closed.
     */
    private void ejectOtherPlayers()
    {
        for (Player player : CosmeticUtil.getNearbyPlayers(
                arena.getCenter().clone().add(0.5, 0.0, 0.5), 4))
        {
            if (!user.getUuid().equals(player.getUniqueId()))
            {
                Entity vehicle = player.getVehicle();

                if (vehicle != null)
                {
                    vehicle.eject();
                }

                CosmeticUtil.knockback(player, arena.getCenter(), 1.5, 1D);

                User otherUser = plugin.getUserManager().getUser(player);

                if (otherUser != null)
                {
                    otherUser.setFallDamageProtection(4);
                }

                player.closeInventory();
            }
        }
    }

    /**
     * Only chests and ender chests get smoke. add changes location itself: first to the 0.5 x and
     * z key form for the lookup, then 0.7 higher for the smoke. Opened chests, and every chest
     * once the limit is reached, get none.
     */
    public void playSmokeAt(Location location)
    {
        Material chestType = location.getBlock().getType();

        if (chestType != Material.CHEST && chestType != Material.ENDER_CHEST)
        {
            return;
        }

        if (!openedChests.contains(location.add(0.5, 0.0, 0.5))
                && openedChests.size() < treasure.getChestsToOpen())
        {
            ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE,
                    location.add(0, 0.7, 0));
        }
    }

    @EventHandler
    public void onChestInteract(PlayerInteractEvent event)
    {
        Block block = event.getClickedBlock();

        // Only right clicks on a block are handled.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || block == null)
        {
            return;
        }

        Material type = block.getType();
        if (type == Material.CHEST || type == Material.ENDER_CHEST)
        {
            // The clicked block location needs the same 0.5 offset as the arena keys to match. Any
            // right click on an arena chest is cancelled, and only the owner's click opens it.
            if (arena.getLocations().contains(block.getLocation().add(0.5, 0, 0.5)))
            {
                event.setCancelled(true);
                if (user.getUuid().equals(event.getPlayer().getUniqueId()))
                {
                    openChest(block);
                }
            }
        }
    }

    /**
     * XORs each character with 125 XOR a key chosen by the character's position modulo 7, so
     * applying it twice returns the input. The result is interned.
     */
    private static String decode(String str)
    {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
                case 0:
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 121;
                    break;
                case 4:
                    key = 25;
                    break;
                case 5:
                    key = 117;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (125 ^ key));
        }
        return new String(chars).intern();
    }
}
