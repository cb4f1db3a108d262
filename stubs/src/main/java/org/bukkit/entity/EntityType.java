// Stand-in for the Minecraft server's API: entity types and the interface each spawns as.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Item.class), ARROW(Arrow.class), SNOWBALL(Snowball.class), ENDER_PEARL(EnderPearl.class), WITHER_SKULL(WitherSkull.class),
    PRIMED_TNT(TNTPrimed.class), FALLING_BLOCK(FallingBlock.class), FIREWORK(Firework.class), ARMOR_STAND(ArmorStand.class),
    BAT(Bat.class), BLAZE(Blaze.class), CAT(Cat.class), COW(Cow.class), CREEPER(Creeper.class), DONKEY(Donkey.class), GUARDIAN(Guardian.class),
    HORSE(Horse.class), IRON_GOLEM(IronGolem.class), MAGMA_CUBE(MagmaCube.class), MULE(Mule.class), MUSHROOM_COW(MushroomCow.class),
    OCELOT(Ocelot.class), PIG(Pig.class), PIG_ZOMBIE(PigZombie.class), ZOMBIFIED_PIGLIN(PigZombie.class), SHEEP(Sheep.class),
    SKELETON_HORSE(SkeletonHorse.class), SLIME(Slime.class), SNOWMAN(Snowman.class), SPIDER(Spider.class), VILLAGER(Villager.class),
    WITCH(Witch.class), WITHER(Wither.class), WOLF(Wolf.class),
    LIGHTNING(LightningStrike.class), PLAYER(Player.class), UNKNOWN(null);

    private final Class<? extends Entity> clazz;

    EntityType(Class<? extends Entity> clazz) { this.clazz = clazz; }

    public Class<? extends Entity> getEntityClass() { return clazz; }

    public static EntityType fromClass(Class<? extends Entity> c) {
        for (EntityType type : values()) if (type.clazz == c) return type;
        for (EntityType type : values()) if (type.clazz != null && c.isAssignableFrom(type.clazz)) return type;
        return UNKNOWN;
    }
}
