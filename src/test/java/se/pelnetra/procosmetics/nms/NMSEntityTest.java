package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import standin.Console;
import standin.Record;

/** Entities made through the NMS manager act through the server API. */
class NMSEntityTest {

    @Test
    void armorStandAndDroppedItemTakeWhatIsSetMoveHideAndGo() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Console.run("join B");
        Player b = Bukkit.getPlayer("B");
        World world = b.getWorld();
        NMSEntityManager manager = plugin.getNMSEntityManager();

        AbstractNMSEntity stand = manager.createEntity(world, NMSEntityType.ARMOR_STAND);
        stand.setInvisible(true);
        stand.setArmorStandSmall(true);
        stand.setCustomName("Tag");
        stand.setHelmet(new ItemStack(Material.LEATHER_HELMET));
        stand.setHeadPose(new EulerAngle(1, 0, 0));
        stand.hideFrom(b);
        stand.setPositionRotation(new Location(world, 3, 70, 4, 90, 0));
        stand.spawn();
        ArmorStand entity = (ArmorStand) stand.getEntity();
        int id = entity.getEntityId();
        assertFalse(entity.isVisible());
        assertTrue(entity.isSmall());
        assertEquals("Tag", entity.getCustomName());
        assertEquals(Material.LEATHER_HELMET, entity.getEquipment().getHelmet().getType());
        assertEquals(1, entity.getHeadPose().getX());
        assertTrue(Record.lines().contains("hide B " + id));
        assertTrue(Record.lines().contains("move " + id + " ARMOR_STAND 3.00 70.00 4.00"));
        assertEquals(90, stand.getLocation().getYaw());

        stand.despawn();
        assertTrue(Record.lines().contains("remove " + id + " ARMOR_STAND"));
        assertFalse(world.getEntities().contains(entity));

        AbstractNMSEntity item = manager.createEntity(world, NMSEntityType.ITEM);
        item.setPositionRotation(new Location(world, 1, 65, 1));
        item.setEntityItemStack(new ItemStack(Material.BONE));
        item.setVelocity(new Vector(0, 0.3, 0));
        item.spawn();
        item.removeAfter(30);
        Item dropped = (Item) item.getEntity();
        assertEquals(Material.BONE, dropped.getItemStack().getType());
        Console.run("tick 29");
        assertTrue(world.getEntities().contains(dropped));
        Console.run("tick 1");
        assertTrue(Record.lines().contains("remove " + dropped.getEntityId() + " DROPPED_ITEM"));
    }
}
