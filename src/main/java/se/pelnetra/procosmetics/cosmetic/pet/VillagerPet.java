/*
 * A villager pet that, on setup, gets a random profession out of farmer, librarian and butcher.
 * Its age is then locked and a villager "yes" sound plays. On each update it drops a despawning
 * emerald while the owner is alive and tossing is on. Targeting events aimed at the villager are
 * cancelled.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.Material;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class VillagerPet extends AbstractPet {

    /**
     * The professions a pet can get at setup; adding an entry here also widens the random pick
     * below.
     */
    private static final Villager.Profession[] PROFESSIONS = {Villager.Profession.FARMER, Villager.Profession.LIBRARIAN, Villager.Profession.BUTCHER};

    public VillagerPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    protected void setupEntity() {
        // Reaches the Bukkit villager through nmsEntity rather than the entity field, and casts it
        // directly.
        Villager villager = ((Villager)nmsEntity.getEntity());

        Villager.Profession profession;
        // The index is drawn between 0 and PROFESSIONS.length - 1, which is 2 with three
        // professions, and is used unchecked to index the array.
        int professionIndex = CosmeticUtil.randomInt(0, PROFESSIONS.length - 1);
        profession = PROFESSIONS[professionIndex];
        villager.setProfession(profession);

        // Age lock keeps the villager's age from advancing, so it stays at whatever age it spawned
        // with.
        villager.setAgeLock(true);

        SoundEffect.ENTITY_VILLAGER_YES.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        if (!player.isDead()) {
            if (TOSS_ITEMS) {
                dropDespawningItem(new ItemStack(Material.EMERALD));
            }
        }
    }


    @EventHandler
    public void onTarget(EntityTargetEvent event) {
        if (event.getTarget() == entity) {
            event.setCancelled(true);
        }
    }
}
