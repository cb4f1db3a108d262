/*
 * Fires a one-shot burst from the player's eyes each time the gadget is used: a blaze sound, three
 * firework sparks and fifty red dye items. Each one travels along the look direction with its own
 * random offset of up to 0.5 on every axis. Nothing is kept between uses, so update and unequip
 * have no work to do, and the space check always passes.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.user.User;

public class BlazeFireworkGadget extends AbstractGadget {
    
    public BlazeFireworkGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        
        // Asynchronous updates are turned on here even though onUpdate does nothing.
        setAsynchronousUpdate(true);
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        SoundEffect.ENTITY_BLAZE_SHOOT.play(player, 0.8F, 2F);
        
        Vector direction = player.getLocation().getDirection();
        
        
        // Each particle clones the direction before adding its random offset. Adding straight to
        // the shared vector would let the offsets build up from one particle to the next.
        for (int i = 0; i < 3; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, player.getEyeLocation(),
                    direction.clone().add(new Vector(CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(-0.5, 0.5))), 0.3);
        }
    
        for (int i = 0; i < 50; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(player.getEyeLocation(),
                    direction.clone().add(new Vector(CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(-0.5, 0.5))),
                    ItemType.RED_DYE.getItemStack(), 0.8);
        }
    }
    
    @Override
    public void onUpdate() {
        // NOOP
    }
    
    @Override
    public void onGadgetUnequip() {
        // NOOP
    }
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
    
}
