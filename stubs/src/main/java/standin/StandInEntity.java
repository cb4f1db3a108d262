// Stand-in for the Minecraft server's API: base of every stand-in entity (state, movement, riders, removal).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

public class StandInEntity implements Entity {
    private static int nextId = 1;

    /** What callers see: the proxy for spawned entities, the object itself for players. */
    protected Entity self = this;
    /** Getter/setter pairs of the entity's interface without own code (used by the proxy). */
    final Map<String, Object> properties = new HashMap<>();
    private final int id;
    private final UUID uuid;
    private final EntityType type;
    protected Location location;
    protected Vector velocity = new Vector();
    protected boolean onGround = true;
    protected boolean dead;
    protected final List<Entity> passengers = new ArrayList<>();
    protected Entity vehicle;
    private String customName;
    private boolean customNameVisible, invulnerable, gravity = true;
    private int ticksLived;

    public StandInEntity(EntityType type, Location location, UUID uuid) {
        synchronized (StandInEntity.class) {
            this.id = nextId++;
        }
        this.type = type;
        this.location = location == null ? null : location.clone();
        this.uuid = uuid == null ? UUID.randomUUID() : uuid;
    }

    static StandInEntity base(Entity entity) {
        if (entity instanceof StandInEntity) return (StandInEntity) entity;
        if (entity != null && java.lang.reflect.Proxy.isProxyClass(entity.getClass())) {
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(entity);
            if (handler instanceof EntityProxy) return ((EntityProxy) handler).base;
        }
        return null;
    }

    protected StandInWorld world() { return (StandInWorld) location.getWorld(); }

    // --- called by the world's tick (physics); players and stands without velocity stay still
    void tick() {
        ticksLived++;
        if (dead || vehicle != null) return;
        Entity e = self;
        if (e instanceof TNTPrimed) {
            int fuse = (Integer) properties.getOrDefault("FuseTicks", 80) - 1;
            properties.put("FuseTicks", fuse);
            if (fuse <= 0) {
                explode();
                return;
            }
        }
        // A firework here always detonates at 30 ticks lived, whatever its meta; on the server its
        // flight time depends on the meta's power plus a random part.
        if (e instanceof Firework && ticksLived >= 30) {
            detonate();
            return;
        }
        boolean thrown = e instanceof Projectile || e instanceof Item || e instanceof FallingBlock || e instanceof TNTPrimed || e instanceof Firework;
        if (velocity.lengthSquared() == 0 && (onGround || !thrown || !gravity)) return;
        if (e instanceof Arrow && Boolean.TRUE.equals(properties.get("InBlock"))) return;
        Location next = location.clone().add(velocity);
        if (e instanceof Firework) {
            velocity.setY(velocity.getY() + 0.04);
        } else if (gravity && !(e instanceof Fireball)) {
            velocity.setY(velocity.getY() - (e instanceof Arrow ? 0.05 : e instanceof Projectile ? 0.03 : e instanceof LivingEntity ? 0.08 : 0.04));
            velocity.multiply(0.98);
        }
        if (world().isSolid(next.getX(), next.getY(), next.getZ())) {
            Block hit = next.getBlock();
            if (velocity.getY() <= 0) next.setY(hit.getY() + 1); else next = location.clone();
            moveTo(next);
            velocity = new Vector();
            onGround = true;
            land(hit);
            return;
        }
        if (next.getY() < -64) {
            remove();
            return;
        }
        onGround = velocity.getY() <= 0 && world().isSolid(next.getX(), next.getY() - 0.01, next.getZ());
        moveTo(next);
    }

    /** What a moving entity does when it hits a solid block. */
    private void land(Block hit) {
        Entity e = self;
        if (e instanceof Projectile) {
            if (e instanceof Arrow) properties.put("InBlock", true);
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent((Projectile) e, null, hit));
            // The shooter only moves here and takes no fall damage, unlike the server, which also
            // fires PlayerTeleportEvent with cause ENDER_PEARL.
            if (e instanceof EnderPearl && ((Projectile) e).getShooter() instanceof Player && !dead) ((Player) ((Projectile) e).getShooter()).teleport(location);
            if (!(e instanceof Arrow)) remove();
        } else if (e instanceof FallingBlock) {
            Block at = location.getBlock();
            BlockData data = (BlockData) properties.get("BlockData");
            EntityChangeBlockEvent event = new EntityChangeBlockEvent(e, at, data);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled() && !dead) at.setBlockData(data);
            remove();
        }
    }

    /** A primed TNT's fuse ran out: ExplosionPrimeEvent, EntityExplodeEvent, then the blocks in its list break. */
    private void explode() {
        // The blast here ignores blast resistance and breaks every non-air block within a sphere
        // of radius ceil(radius/2): radius 4 gives r=2, so of the 5×5×5 cube only offsets with
        // x²+y²+z² at most 4 break, such as (1,1,1) but not (2,1,0).
        ExplosionPrimeEvent prime = new ExplosionPrimeEvent(self, 4, false);
        Bukkit.getPluginManager().callEvent(prime);
        remove();
        if (prime.isCancelled()) return;
        List<Block> blocks = new ArrayList<>();
        int r = (int) Math.ceil(prime.getRadius() / 2);
        for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
            Block b = location.getBlock().getRelative(x, y, z);
            if (b.getType() != Material.AIR && x * x + y * y + z * z <= r * r) blocks.add(b);
        }
        EntityExplodeEvent event = new EntityExplodeEvent(self, location.clone(), blocks, 0.3f);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        Record.add("explosion " + Record.xyz(location) + " power=" + Record.num(prime.getRadius()));
        for (Block b : event.blockList()) b.setType(Material.AIR);
    }

    // --- members of some entity interfaces that need code (the proxy finds them by name)
    public void detonate() {
        if (dead) return;
        Record.add("firework " + id + " " + Record.xyz(location));
        remove();
    }

    public FireworkMeta getFireworkMeta() {
        FireworkMeta meta = (FireworkMeta) properties.get("FireworkMeta");
        if (meta == null) properties.put("FireworkMeta", meta = (FireworkMeta) Bukkit.getItemFactory().getItemMeta(Material.FIREWORK_ROCKET));
        return (FireworkMeta) meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) { properties.put("FireworkMeta", meta.clone()); }

    public void setDirection(Vector direction) { velocity = direction.clone(); }

    public Vector getDirection() { return velocity.clone(); }

    @Override public Location getLocation() { return location.clone(); }

    @Override
    public Location getLocation(Location loc) {
        if (loc == null) return null;
        loc.setWorld(location.getWorld());
        loc.setX(location.getX());
        loc.setY(location.getY());
        loc.setZ(location.getZ());
        loc.setYaw(location.getYaw());
        loc.setPitch(location.getPitch());
        return loc;
    }

    @Override public void setVelocity(Vector v) { velocity = v.clone(); if (v.getY() > 0) onGround = false; }
    @Override public Vector getVelocity() { return velocity.clone(); }
    @Override public boolean isOnGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    @Override public World getWorld() { return location.getWorld(); }

    @Override
    public boolean teleport(Location to) {
        if (dead) return false;
        moveTo(to);
        Record.add("move " + id + " " + type + " " + Record.xyz(location));
        return true;
    }

    /** Moves without recording; riders come along. */
    void moveTo(Location to) {
        double dx = to.getX() - location.getX(), dy = to.getY() - location.getY(), dz = to.getZ() - location.getZ();
        location = to.clone();
        if (location.getWorld() == null) location.setWorld(Bukkit.getWorlds().get(0));
        for (Entity passenger : passengers) {
            StandInEntity p = base(passenger);
            if (p != null) {
                Location l = p.location.clone().add(dx, dy, dz);
                p.moveTo(l);
            }
        }
    }

    @Override public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

    @Override public int getEntityId() { return id; }

    @Override
    public void remove() {
        if (dead) return;
        dead = true;
        for (Entity passenger : new ArrayList<>(passengers)) removePassenger(passenger);
        if (vehicle != null) vehicle.removePassenger(self);
        world().removeEntity(self);
        Record.add("remove " + id + " " + type);
    }

    @Override public boolean isDead() { return dead; }
    @Override public boolean isValid() { return !dead; }
    @Override public Entity getPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }

    @Override
    public boolean setPassenger(Entity passenger) {
        eject();
        return passenger == null || addPassenger(passenger);
    }

    private boolean addPassenger(Entity passenger) {
        StandInEntity p = base(passenger);
        if (p == null || p == this || passengers.contains(passenger)) return false;
        if (p.vehicle != null) p.vehicle.removePassenger(passenger);
        passengers.add(passenger);
        p.vehicle = self;
        return true;
    }

    @Override
    public boolean removePassenger(Entity passenger) {
        StandInEntity p = base(passenger);
        if (p == null || !passengers.contains(passenger)) return false;
        EntityDismountEvent event = new EntityDismountEvent(passenger, self);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() && !dead) return false;
        passengers.remove(passenger);
        p.vehicle = null;
        return true;
    }

    @Override public boolean isEmpty() { return passengers.isEmpty(); }

    @Override
    public boolean eject() {
        boolean any = false;
        for (Entity passenger : new ArrayList<>(passengers)) any |= removePassenger(passenger);
        return any;
    }

    @Override public UUID getUniqueId() { return uuid; }
    @Override public int getTicksLived() { return ticksLived; }
    @Override public void playEffect(EntityEffect effect) { Record.add("entityeffect " + id + " " + effect); }
    @Override public EntityType getType() { return type; }
    @Override public boolean isInsideVehicle() { return vehicle != null; }
    @Override public boolean leaveVehicle() { return vehicle != null && vehicle.removePassenger(self); }
    @Override public Entity getVehicle() { return vehicle; }
    @Override public void setCustomName(String name) { customName = name; }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
    @Override public void setInvulnerable(boolean flag) { invulnerable = flag; }
    @Override public void setGravity(boolean gravity) { this.gravity = gravity; }

    // --- CommandSender
    @Override public void sendMessage(String message) { }
    @Override public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    /**
     * An entity without a custom name gets its enum name here, such as ZOMBIE, while Bukkit gives
     * the readable type name, such as Zombie.
     */
    @Override public String getName() { return customName != null ? customName : type.name(); }
    @Override public Server getServer() { return Bukkit.getServer(); }
    /**
     * Every permission is granted here; Bukkit checks attachments and the permission's default,
     * which denies op-only permissions to a non-op entity.
     */
    @Override public boolean hasPermission(String permission) { return true; }

    @Override public String toString() { return "StandIn" + type + "{id=" + id + "}"; }
}
