// Stand-in for the Minecraft server's API: the one world (solid ground below y=64, air above) with its entities.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.AbstractHorseInventory;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/**
 * Keeps placed blocks in a map keyed by "x,y,z" text and entities by id in spawn order, builds
 * each entity as a proxy over a StandInEntity base, and for block changes, spawns, sounds, effects
 * and particles only passes a text line to Record.add instead of showing anything to players.
 */
public class StandInWorld implements World {
    public static final int GROUND = 64;
    private final String name;
    private final Map<String, Object[]> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public StandInWorld(String name) { this.name = name; }

    // --- blocks: {Material, Byte data, BlockData or null}
    Object[] blockInfo(int x, int y, int z) {
        Object[] info = blocks.get(x + "," + y + "," + z);
        return info != null ? info : new Object[]{y < GROUND ? Material.STONE : Material.AIR, (byte) 0, null};
    }

    void setBlock(int x, int y, int z, Material type, byte data, BlockData blockData) {
        blocks.put(x + "," + y + "," + z, new Object[]{type, data, blockData});
        Record.add("block " + x + " " + y + " " + z + " " + type);
    }

    boolean isSolid(double x, double y, double z) {
        return ((Material) blockInfo(Location.locToBlock(x), Location.locToBlock(y), Location.locToBlock(z))[0]).isSolid();
    }

    // --- entities
    public void addEntity(Entity entity) {
        entities.put(entity.getEntityId(), entity);
        Record.add("spawn " + entity.getEntityId() + " " + entity.getType() + " " + Record.xyz(entity.getLocation()));
    }

    void removeEntity(Entity entity) { entities.remove(entity.getEntityId()); }

    public Entity getEntity(int id) { return entities.get(id); }

    /** One server tick of entity physics. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities.values())) {
            StandInEntity base = StandInEntity.base(entity);
            if (base != null && !base.isDead()) base.tick();
        }
    }

    private <T extends Entity> T create(Location location, Class<T> iface, EntityType type) {
        Location at = location.clone();
        at.setWorld(this);
        StandInEntity base = LivingEntity.class.isAssignableFrom(iface) ? new StandInLivingEntity(type, at, null) : new StandInEntity(type, at, null);
        T entity = EntityProxy.create(iface, base);
        if (entity instanceof TNTPrimed) base.properties.put("FuseTicks", 80);
        if (entity instanceof AbstractHorse) base.properties.put("Inventory", entity instanceof Horse ? EntityProxy.bean(HorseInventory.class) : EntityProxy.bean(AbstractHorseInventory.class));
        return entity;
    }

    @Override public String getName() { return name; }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    /**
     * The spawn point is always (0.5, 64, 0.5) in this stub, whereas a Bukkit world's spawn
     * location depends on that world.
     */
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, GROUND, 0.5); }
    @Override public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    @Override
    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player) list.add((Player) e);
        return list;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = create(location, type.getEntityClass(), type);
        addEntity(entity);
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        T entity = create(location, clazz, EntityType.fromClass(clazz));
        addEntity(entity);
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz, org.bukkit.util.Consumer<T> function) {
        T entity = create(location, clazz, EntityType.fromClass(clazz));
        function.accept(entity);
        addEntity(entity);
        return entity;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item entity = create(location, Item.class, EntityType.DROPPED_ITEM);
        entity.setItemStack(item);
        entity.setPickupDelay(10);
        addEntity(entity);
        return entity;
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, MaterialData data) {
        return spawnFallingBlock(location, data.getItemType().createBlockData());
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        FallingBlock entity = create(location, FallingBlock.class, EntityType.FALLING_BLOCK);
        StandInEntity base = StandInEntity.base(entity);
        base.properties.put("BlockData", data);
        base.properties.put("Material", data.getMaterial());
        addEntity(entity);
        return entity;
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        // This stub ignores the byte data argument and uses only the material's default block
        // data.
        return spawnFallingBlock(location, material.createBlockData());
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        Record.add("lightning-effect " + Record.xyz(location));
        // Unlike Bukkit, which puts the effect strike into the world, this stub never calls
        // addEntity, so the strike is missing from getEntities and is never ticked.
        LightningStrike strike = create(location, LightningStrike.class, EntityType.LIGHTNING);
        StandInEntity.base(strike).properties.put("Effect", true);
        return strike;
    }

    @Override public void playEffect(Location l, Effect effect, int data) { playEffect(l, effect, (Object) data); }
    /**
     * This stub drops the radius, unlike Bukkit, which uses it to limit which players see the
     * effect.
     */
    @Override public void playEffect(Location l, Effect effect, int data, int radius) { playEffect(l, effect, (Object) data); }
    @Override public <T> void playEffect(Location l, Effect effect, T data) { Record.add("effect " + effect + " " + Record.xyz(l) + " data=" + data); }
    /**
     * This stub also drops the radius here, unlike Bukkit.
     */
    @Override public <T> void playEffect(Location l, Effect effect, T data, int radius) { playEffect(l, effect, data); }

    @Override
    public void playSound(Location l, Sound sound, float volume, float pitch) { playSound(l, String.valueOf(sound), volume, pitch); }

    @Override
    public void playSound(Location l, String sound, float volume, float pitch) {
        Record.add("sound " + sound + " " + Record.xyz(l) + " vol=" + Record.num(volume) + " pitch=" + Record.num(pitch));
    }

    static void particle(Particle particle, double x, double y, double z, int count, double[] off, Object data) {
        Record.add("particle " + particle + " " + Record.xyz(x, y, z) + " count=" + count
            + " off=" + Record.num(off[0]) + "," + Record.num(off[1]) + "," + Record.num(off[2])
            + (off.length > 3 ? " extra=" + Record.num(off[3]) : "")
            + (data != null ? " data=" + data : ""));
    }

    static double[] off(double... values) { return values; }

    @Override public <T> void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz, T data) { particle(p, l.getX(), l.getY(), l.getZ(), count, off(ox, oy, oz), data); }
    @Override public void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz, double extra) { particle(p, l.getX(), l.getY(), l.getZ(), count, off(ox, oy, oz, extra), null); }
    @Override public <T> void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz, double extra, T data) { particle(p, l.getX(), l.getY(), l.getZ(), count, off(ox, oy, oz, extra), data); }
}
