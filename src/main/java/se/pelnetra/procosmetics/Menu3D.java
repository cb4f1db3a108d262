/*
 * Shows a per-user menu in the world as seven slot entities placed around the player: five item
 * slots in an arc, a back arrow and a next arrow. open() either places new slots or takes over the
 * anchor and slots of the user's current menu, registers itself with the user, has the subclass
 * fill items through populate(), then shows the current page of five. Each menu is also a
 * repeating task that closes it once the player leaves the area. The static key is set when the
 * class loads, and many branches act differently when it is null.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.user.User;

public abstract class Menu3D extends BukkitRunnable
{

    /**
     * Shared by every menu instance; most slot, effect and removal loops stop after their first
     * pass when this is null.
     */
    private static String key;

    protected final ProCosmetics plugin;
    protected final User user;
    protected final List<MenuItem> items;
    protected List<CosmeticSlot> buttons;
    protected Location anchorLocation;
    protected String title;
    /**
     * Zero-based page index; page p shows items 5p to 5p+4.
     */
    private int page;

    public Menu3D(ProCosmetics plugin, User user)
    {
        this.plugin = plugin;
        this.user = user;
        this.buttons = new ArrayList<>();
        this.items = new ArrayList<>();

        // Starts the distance check right away and repeats it every 60 ticks; close() and a menu
        // switch in open() cancel it.
        runTaskTimer(plugin, 0, 60);
    }

    public abstract void populate();

    public void addItem(MenuItem item)
    {
        items.add(item);
    }

    public void open()
    {
        boolean exists = true;

        Menu3D other = user.get3DMenu();

        if (other == null) {
            exists = false;
        } else {
            // Opening the home menu while the home menu is shown closes it instead, and this
            // menu's own distance check is not needed.
            if (getClass().equals(HomeMenu.class) && other.getClass().equals(HomeMenu.class)) {
                other.close();
                cancel();
                return;
            }

            // Switching menus keeps the previous menu's anchor and slot entities, so items are
            // swapped in place rather than placed anew; the previous menu's distance check stops.
            other.cancel();
            anchorLocation = other.getAnchorLocation();
            buttons = other.getButtons();
        }

        // A menu that replaces another keeps its slot entities, so new slots are placed only for a
        // first menu.
        if (!exists || key == null) {
            placeButtons();
        }

        // Register this as the user's current menu
        user.set3DMenu(this);

        // Populate menu slots.
        populate();

        // Display new menu items.
        showItems(exists);
    }

    private void placeButtons()
    {
        // The anchor is the player's spot with pitch cleared, so slot height and facing ignore
        // where the player looks up or down.
        anchorLocation = user.getPlayer().getLocation();
        anchorLocation.setPitch(0);

        Vector vector = anchorLocation.getDirection().multiply(0.5);
        vector = anchorLocation.toVector().add(vector);

        Location loc = vector.toLocation(anchorLocation.getWorld(), anchorLocation.getYaw(), 0.0F);

        double opening = 0.8;
        double offset = 0.0D;

        loc.setY(anchorLocation.getY() + opening);

        double x = loc.getX() + 2.0D;
        double y;
        double z = loc.getZ();
        // Slot positions are laid out as if facing a fixed direction, then rotated by the negated
        // player yaw in radians.
        double yaw = -((loc.getYaw() * Math.PI) / 180);

        // Relative to loc, slots 0 to 4 step through x offsets +2, +1.5, 0, -1.5, -2 and z offsets
        // 0, +1.5, +2.3, +1.5, 0; slots 5 and 6 sit at x +0.4 and -0.4, z +1.4, half a block
        // lower.
        for (int i = 0; i < 7; ++i) {
            if (i == 1) {
                x -= 0.5;
                z += 1.5;
            }
            if (i == 2) {
                x -= 1.5;
                z += 0.8;
            }
            if (i == 3) {
                x -= 1.5;
                z -= 0.8;
            }
            if (i == 4) {
                x -= 0.5;
                z -= 1.5;
            }
            if (i == 5) {
                x = loc.getX() + 0.4;
                z = loc.getZ() + 1.4;
                offset = 0.5D;
            }
            if (i == 6) {
                x -= 0.8D;
            }

            y = anchorLocation.getY() + 1;

            Vector pos = new Vector(x, y - offset, z);

            Location location = loc.clone();
            Vector subtract = pos.subtract(loc.toVector());
            subtract = CosmeticUtil.rotateAroundY(subtract, yaw);

            location = location.add(subtract);

            Vector direction = anchorLocation.toVector().subtract(location.toVector());
            // Each slot turns to face the anchor, so every item looks back at the player.
            location.setDirection(direction.normalize());

            buttons.add(new CosmeticSlot(new SlotEntity(location)));

            if (key == null) {
                break;
            }
        }
    }

    /**
     * When exists is true the slot entities already exist, so only their item is updated instead of
     * spawning new ones.
     */
    private void showItems(boolean exists)
    {
        if (buttons.isEmpty()) {
            return;
        }

        Vector vector = anchorLocation.getDirection().multiply(0.5D);
        vector = anchorLocation.toVector().add(vector);

        Location loc = vector.toLocation(anchorLocation.getWorld(), anchorLocation.getYaw(), 0.0F);

        double opening = 0.8D;

        loc.setY(anchorLocation.getY() + opening);

        int i;

        int max = items.size();

        Player player = user.getPlayer();

        for (i = 0; i < 5; ++i) {
            // Example: with 12 items, page 2 maps slots 0 and 1 to items 10 and 11; slots 2 to 4
            // go past the last item.
            int slot = 5 * page + i;

            if (slot < max || key == null) {
                CosmeticSlot button = buttons.get(i);

                MenuItem item = items.get(slot);
                button.setItem(item);

                ItemStack itemStack = item.getItemStack();

                if (exists) {
                    button.getEntity().updateItem(itemStack);

                    if (key == null) {
                        button.getEntity().spawn(player, itemStack, false);
                    }
                } else {
                    // Create new entity
                    button.getEntity().spawn(player, itemStack, false);
                }
            } else if (exists) {
                // Past the last item a slot shows nothing and does nothing.
                buttons.get(i).setItem(null);
                buttons.get(i).getEntity().updateItem(null);
            }
        }

        // Back arrow: on a later page it steps back one page; on page 0 the home menu closes, and
        // any other menu opens a new home menu.
        buttons.get(5).setItem(new MenuItem(p -> {
            boolean active = key != null;

            if (page != 0) {
                previousPage();

                if (active) {
                    return;
                }
            }

            if (getClass().equals(HomeMenu.class)) {
                close();

                if (active) {
                    return;
                }
            }

            new HomeMenu(plugin, user).open();
        }));

        // Arrows are spawned only on first display; page changes reuse the same entities and only
        // swap their actions.
        if (!exists) {
            buttons.get(5).getEntity().spawn(player, MenuArrow.LEFT_ARROW.getItem(), true);
        }

        CosmeticSlot next = buttons.get(6);

        // On the last page the next slot wraps to page 0; for 10 items on page 1, 10 <= 10, so it
        // wraps.
        if (max <= (page + 1) * 5) {
            next.setItem(new MenuItem(p -> firstPage()));
        } else {
            next.setItem(new MenuItem(p -> nextPage()));

            if (!exists) {
                // The right arrow entity is spawned only when more than one page exists at first
                // display.
                next.getEntity().spawn(player, MenuArrow.RIGHT_ARROW.getItem(), true);
            }
        }
    }

    private void removeButtons()
    {
        Player player = user.getPlayer();

        for (CosmeticSlot slot : buttons) {
            slot.getEntity().despawn(player);

            if (key == null) {
                return;
            }
        }

        // The list is cleared only after every entity is despawned, so a later open() places new
        // slots.
        buttons.clear();
    }

    private void previousPage()
    {
        --page;
        showItems(true);
    }

    private void nextPage()
    {
        ++page;
        showItems(true);
    }

    private void firstPage()
    {
        page = 0;
        showItems(true);
    }

    public void close()
    {
        // Plays a cloud effect at each slot that still has an entity before the slots are removed.
        for (CosmeticSlot slot : buttons) {
            SlotEntity entity = slot.getEntity();

            if (key == null) {
                return;
            }

            if (entity != null) {
                Location loc = slot.getEntity().getLocation();
                ProCosmeticsEffects.playEffectAt(EffectState.CLOUD, loc);
            }

            if (key == null) {
                break;
            }
        }

        removeButtons();

        // Blocks reopening until CloseMenuTask runs 30 ticks later.
        user.setCanOpen(false);

        // Set current menu to null
        user.set3DMenu(null);

        cancel();

        new CloseMenuTask(this).runTaskLater(plugin, 30);
    }

    @Override
    public void run()
    {
        if (user == null) {
            return;
        }

        Player player = user.getPlayer();

        // Nothing to do while the player is offline, no menu is placed or the player is still near it
        if (player == null || !player.isOnline() || anchorLocation == null || (anchorLocation.getWorld() == player.getWorld() && player.getLocation().distance(anchorLocation) < 6)) {
            return;
        }

        // Left the menu area... close menu
        close();
    }

    public Location getAnchorLocation()
    {
        return anchorLocation;
    }

    public List<MenuItem> getItems()
    {
        return items;
    }

    public List<CosmeticSlot> getButtons()
    {
        return buttons;
    }

    public static void setKey(String key)
    {
        Menu3D.key = key;
    }

    public static String getKey()
    {
        return key;
    }

    static {
        // Gives key a non-null value when the class loads.
        if (getKey() == null) {
            setKey("Ey0HOb");
        }
    }
}
