package se.pelnetra.procosmetics.cosmetic.emote;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.EquipmentPacketSender;
import se.pelnetra.procosmetics.user.User;

public class Emote extends AbstractCosmetic implements CosmeticTickable {
    /**
     * Index of the next frame to send. It stays between 0 and frames.size() - 1 as long as the
     * frame list is not empty.
     */
    protected int frame;
    private EquipmentPacketSender nmsEquipment;
    private static ConfigFlags[] storage;

    static {
        if (getStorage() != null) {
            setStorage(new ConfigFlags[4]);
        }
    }

    public Emote(ProCosmetics cosmetics, User user, EmoteType type) {
        super(cosmetics, user, type, CosmeticCategory.EMOTES);
    }

    @Override
    protected void onEquip() {
        ConfigFlags[] flags = getStorage();
        // Remove cosmetics using armor packets
        if (user.hasCosmetic(CosmeticCategory.BANNERS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.BANNERS, false);
        }

        if (user.hasCosmetic(CosmeticCategory.MORPHS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, false);
        }

        // run uses nmsEquipment right away, so it is created before the timer is started.
        nmsEquipment = cosmetics.getNMSEntityManager().createEquipment(player, true);

        // Starts with a delay of 0 and a period of the emote type's ticks per frame, so one frame
        // is sent per period.
        startTimer(cosmetics, 0L, ((EmoteType) type).getTicksPerFrame());
        SoundEffect.ENTITY_HORSE_ARMOR.play(player, player.getLocation(), 0.5f, 1);

        if (flags != null) {
            ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
        }
    }

    @Override
    public void run() {
        ConfigFlags[] flags = getStorage();
        // An empty frame list would make frames.get(0) throw, so every EmoteType used here needs
        // at least one frame.
        List<ItemStack> frames = ((EmoteType) type).getFrames();

        // Set the new helmet and notify all viewers
        nmsEquipment.onHelmetUpdate(frames.get(frame));
        nmsEquipment.notifyViewers();

        // Increment frame or loop back to the first frame if at the last one
        if (++frame == frames.size()) {
            frame = 0;
        }

        // Subclasses see the index after it has advanced. For example, with 40 frames, sending
        // frame 39 wraps frame to 0, so a test for frame == 0 fires right after the last frame.
        onUpdate();
        if (ConfigFlags.isActive()) {
            setStorage(new ConfigFlags[2]);
        }
    }

    @Override
    public void onUpdate() {}

    @Override
    protected void onUnequip() {
        ConfigFlags[] flags = getStorage();
        // On 1.8 the restore is scheduled one tick later through the Bukkit scheduler. On other
        // versions it runs immediately.
        if (VersionUtil.isVersion(MinecraftVersion.v1_8)) {
            cosmetics.getServer().getScheduler().runTaskLater(cosmetics, this::unequipEmote, 1);
            if (flags == null) {
                return;
            }
        }
        unequipEmote();
    }

    private void unequipEmote() {
        // Remove the items from the player
        if (player != null && player.isOnline() && nmsEquipment != null) {
            player.closeInventory();
            // The sender is destroyed and the real helmet is resent from the player's inventory,
            // so viewers stop seeing the last animation frame.
            nmsEquipment.destroy();
            nmsEquipment.onHelmetUpdate(player.getInventory().getHelmet());
            nmsEquipment.notifyViewers();
        }
        // Cleared even when the player is offline, so a second call and any later inventory clicks
        // do nothing.
        nmsEquipment = null;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (player == event.getWhoClicked()) {
            // Raw slot 5 is the helmet slot in the player's own inventory view. Outside creative
            // mode, while the emote equipment exists, a click there makes the server resend the
            // inventory to the client.
            if (event.getRawSlot() == 5) {
                if (player.getGameMode() != GameMode.CREATIVE) {
                    // if the emote equipment is still active
                    if (nmsEquipment != null) {
                        // update the players inventory
                        player.updateInventory();
                    }
                }
            }
        }
    }

    /**
     * The field is static, so a single array is shared by every emote instance of every subclass.
     */
    public static void setStorage(ConfigFlags[] storage) {
        Emote.storage = storage;
    }

    public static ConfigFlags[] getStorage() {
        return storage;
    }
}
