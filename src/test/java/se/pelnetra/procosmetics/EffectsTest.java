/*
 * Each test joins a player through join, clears Record and drives the server with Console
 * commands. It then matches recorded lines by prefix, count and regular expression. A particle or
 * sound line lists the name and position, then fields such as count, offsets, extra, data, volume,
 * pitch and target player. throwPearl uses the pearl gadget once and returns its pearl. hit and
 * formCancelled call events straight through the plugin manager instead of waiting for flight to
 * end or snow to form.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

/**
 * Particles, sounds, marked entities and temporary blocks, through cosmetics equipped on the 1.13.2 stand-in.
 */
class EffectsTest {

    private static User join(String name) {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join " + name);
        return plugin.getUserManager().getUser(Console.server().getPlayerExact(name));
    }

    @Test
    void cosmeticParticlesCarryTypeCountOffsetsAndData() {
        User user = join("A");
        // Clearing after the join keeps the join's own lines out of the counts below.
        Record.clear();
        CosmeticCategory.MINIATURES.equip("egg_basket_miniature", user, true);
        Console.run("tick 15");
        List<String> dust = lines("particle REDSTONE");
        // Over 15 ticks the egg basket miniature records exactly eight dust particles. The first
        // must have count 1, no offsets, extra 0 and a dust option of any colour at size 1.0.
        assertEquals(8, dust.size());
        assertTrue(dust.get(0).matches(".* count=1 off=0.00,0.00,0.00 extra=0.00 data=DustOptions\\(Color\\(\\d+,\\d+,\\d+\\),1.0\\)"), dust.get(0));

        CosmeticCategory.MINIATURES.equip("oak_wood_miniature", user, true);
        Console.run("tick 1");
        // One tick later the block dust has count 2 and a spread of 0.2 on x and z only.
        assertTrue(lines("particle BLOCK_DUST").get(0).endsWith(" count=2 off=0.20,0.00,0.20 extra=0.00 data=minecraft:oak_wood"));

        CosmeticCategory.ARROW_EFFECTS.equip("dye_arrow_effect", user, true);
        // Each arrow effect is checked one tick after a shot.
        Console.run("A shoot");
        Console.run("tick 1");
        assertTrue(lines("particle ITEM_CRACK").get(0).endsWith(" count=2 off=0.10,0.10,0.10 extra=0.00 data=ItemStack{RED_DYE x 1}"));

        CosmeticCategory.ARROW_EFFECTS.equip("note_arrow_effect", user, true);
        Console.run("A shoot");
        Console.run("tick 1");
        // With count 0 the offsets carry a value instead of a random spread. Here only the x
        // offset may vary, and extra must be 1.
        assertTrue(lines("particle NOTE").get(0).matches(".* count=0 off=\\d+\\.\\d\\d,0.00,0.00 extra=1.00"));

        // The thrown slime block lands nowhere near anyone; after 75 ticks it breaks with its own block.
        CosmeticCategory.MORPHS.equip("slime_morph", user, true);
        Console.run("A left-click");
        Console.run("tick 75");
        assertEquals(1, lines("effect STEP_SOUND").stream().filter(line -> line.endsWith(" data=SLIME_BLOCK")).count());
    }

    @Test
    void soundsPlayAtALocationAndToOnePlayerAndAMissingOneIsSkipped() {
        User user = join("B");
        Record.clear();
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        Console.run("tick 40");
        // The pet's ambient sound goes only to its owner: the line ends with to=B, at volume 0.5
        // and pitch 1.
        assertTrue(lines("sound ENTITY_COW_AMBIENT").get(0).endsWith(" vol=0.50 pitch=1.00 to=B"));

        CosmeticCategory.MORPHS.equip("slime_morph", user, true);
        // With the slime morph on ground and sneaking, the first ENTITY_SLIME_JUMP line is played
        // at a place rather than to one player, so it has no target.
        Console.run("B ground on");
        Console.run("B sneak on");
        Console.run("tick 1");
        assertFalse(lines("sound ENTITY_SLIME_JUMP").get(0).contains(" to="));

        // 1.13 has no witch celebrate sound: the pet is set up all the same, silently.
        Record.clear();
        CosmeticCategory.PETS.equip("present_witch_pet", user, true);
        Console.run("tick 1");
        assertNotNull(user.getCosmetic(CosmeticCategory.PETS));
        // No sound is sent to B at all, yet exactly one witch is spawned.
        assertTrue(lines("sound").stream().noneMatch(line -> line.endsWith(" to=B")));
        assertEquals(1, lines("spawn").stream().filter(line -> line.contains(" WITCH ")).count());
    }

    @Test
    void markedEntitiesAreProtected() {
        User user = join("C");
        Player player = user.getPlayer();
        user.addAmmo(GadgetType.getType("sheep_gadget"), 1);
        CosmeticCategory.GADGETS.equip("sheep_gadget", user, true);
        Console.run("C hold 5");
        Console.run("C right-click");
        // The gadget's sheep is taken as the first sheep in the world. The second sheep is spawned
        // straight through the world and so carries no mark.
        Sheep marked = (Sheep) player.getWorld().getEntities().stream().filter(e -> e instanceof Sheep).findFirst().get();
        Sheep plain = (Sheep) player.getWorld().spawnEntity(player.getLocation(), EntityType.SHEEP);
        Console.run("C shear " + marked.getEntityId());
        Console.run("C shear " + plain.getEntityId());
        assertFalse(marked.isSheared());
        assertTrue(plain.isSheared());

        CosmeticCategory.PETS.equip("snow_golem_pet", user, true);
        Entity golem = player.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.SNOWMAN).findFirst().get();
        Entity wild = player.getWorld().spawnEntity(player.getLocation(), EntityType.SNOWMAN);
        // Only the pet golem's block forming is cancelled. A golem spawned directly forms blocks
        // as usual.
        assertTrue(formCancelled(golem));
        assertFalse(formCancelled(wild));
    }

    @Test
    void pearlBlastShowsTemporaryBlocksOnlyOnRestorableOnes() {
        EnderPearl first = throwPearl(join("D"));
        EnderPearl second = throwPearl(join("E"));
        Location ground = new Location(first.getWorld(), 20.5, 64.0, 20.5);

        Record.clear();
        hit(first, ground);
        List<String> shown = lines("blockchange D");
        assertFalse(shown.isEmpty());
        // Only the solid ground (y 63 and below) changes, never the air above it.
        assertTrue(shown.stream().allMatch(line -> line.matches("blockchange D \\S+ (6[0-3]|[1-5]\\d) \\S+ LAPIS_BLOCK")), shown.toString());

        // Blocks still shown as temporary are marked, so a second blast there changes none of them.
        Record.clear();
        // E's blast covers the same blocks, which are all still marked, so D is sent no changes.
        hit(second, ground);
        assertTrue(lines("blockchange D").isEmpty());

        // After 60 ticks each block shown before is sent to D once more, now as a block other than
        // lapis, so the count matches the first blast.
        Console.run("tick 60");
        assertEquals(shown.size(), lines("blockchange D").size());
        assertTrue(lines("blockchange D").stream().noneMatch(line -> line.endsWith("LAPIS_BLOCK")));
    }

    /**
     * Gives one round of ammo so the gadget can be used once, selects hotbar slot 5 and
     * right-clicks. reduce keeps the last pearl in the world's entity list.
     */
    private static EnderPearl throwPearl(User user) {
        user.addAmmo(GadgetType.getType("pearl_blast_gadget"), 1);
        CosmeticCategory.GADGETS.equip("pearl_blast_gadget", user, true);
        Console.run(user.getPlayer().getName() + " hold 5");
        Console.run(user.getPlayer().getName() + " right-click");
        return (EnderPearl) user.getPlayer().getWorld().getEntities().stream().filter(e -> e instanceof EnderPearl)
                .reduce((a, b) -> b).get();
    }

    /**
     * Teleports the pearl and stops it, then fires the hit event with no hit entity and the block
     * under the location as the hit block.
     */
    private static void hit(EnderPearl pearl, Location location) {
        pearl.teleport(location);
        pearl.setVelocity(new Vector(0, 0, 0));
        Console.server().getPluginManager().callEvent(new ProjectileHitEvent(pearl, null, location.getBlock().getRelative(BlockFace.DOWN)));
    }

    /**
     * Fires a block form event for the block at the entity's feet, with that block's current
     * state, and reports whether any listener cancelled it.
     */
    private static boolean formCancelled(Entity entity) {
        EntityBlockFormEvent event = new EntityBlockFormEvent(entity, entity.getLocation().getBlock(), entity.getLocation().getBlock().getState());
        Console.server().getPluginManager().callEvent(event);
        return event.isCancelled();
    }
}
