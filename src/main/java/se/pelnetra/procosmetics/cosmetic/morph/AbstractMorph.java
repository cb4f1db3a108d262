/*
 * Disguises the owner as a spawned entity of the type's entity type. On equip it hides the owner
 * from other online players, and a one-tick timer moves the entity to the owner on each run before
 * calling onUpdate. Listeners copy left-click swings and held items onto the entity when the
 * subclass enables them, and hide the owner from players who join. On unequip the entity is
 * despawned and the owner is shown to all online players again. Abilities use a cooldown counted
 * in the user manager's ticks.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractMorph extends AbstractCosmetic implements CosmeticTickable {

    protected Location location;
    protected AbstractNMSEntity nmsEntity;
    /**
     * The user manager's tick at which the cooldown ends; 0 until addCooldown is called.
     */
    private long cooldownEnd;

    public AbstractMorph(ProCosmetics cosmetics, User user, MorphType type) {
        super(cosmetics, user, type, CosmeticCategory.MORPHS);
    }

    protected abstract void onMorph();

    protected abstract void onUnmorph();

    protected abstract boolean hasAttackAnimation();

    protected abstract boolean hasItemHoldAnimation();

    @Override
    protected void onEquip() {
        location = player.getLocation();
        Entity entity = player.getWorld().spawnEntity(location, ((MorphType) type).getEntityType());
        EntityMarker.mark(entity);

        nmsEntity = cosmetics.getNMSEntityManager().getNMSEntity(entity);
        nmsEntity.setNoAI(true);
        nmsEntity.setInvulnerable(true);
        // Owners see their own disguise only with self-view on.
        if (!user.hasSelfViewMorph()) {
            nmsEntity.hideFrom(player);
        }
        if (hasItemHoldAnimation()) {
            nmsEntity.setMainHand(player.getItemInHand());
        }

        // Players who join later are covered by onJoin.
        for (Player other : cosmetics.getServer().getOnlinePlayers()) {
            if (other != player) {
                other.hidePlayer(player);
            }
        }
        onMorph();

        startTimer(cosmetics, 0L, 1L);
    }

    @Override
    public void run() {
        location = player.getLocation();
        // The stored location is refreshed first, so subclasses read the current position in
        // onUpdate.
        nmsEntity.sendPositionRotationPacket(location.clone());
        onUpdate();
    }

    @Override
    protected void onUnequip() {
        onUnmorph();
        nmsEntity.despawn();

        for (Player other : cosmetics.getServer().getOnlinePlayers()) {
            other.showPlayer(player);
        }
    }

    protected boolean canPerformAbility() {
        return !isCooldown() && ((MorphType) type).hasAbility();
    }

    protected void addCooldown(int seconds) {
        // For example, 5 seconds at tick 1000 ends at tick 1100; the 20L makes the product a long.
        cooldownEnd = cosmetics.getUserManager().getTick() + seconds * 20L;
    }

    protected boolean isCooldown() {
        return cosmetics.getUserManager().getTick() < cooldownEnd;
    }

    @EventHandler
    public void onAttackClick(PlayerInteractEvent event) {
        if (event.getPlayer() == player && hasAttackAnimation()
                && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
            nmsEntity.swingArm();
        }
    }

    @EventHandler
    public void onItemHeld(PlayerItemHeldEvent event) {
        if (event.getPlayer() == player && hasItemHoldAnimation()) {
            // PlayerItemHeldEvent fires before the held slot changes, so the item is read from the
            // new slot, not from the hand.
            nmsEntity.setMainHand(player.getInventory().getItem(event.getNewSlot()));
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().hidePlayer(player);
    }
}
