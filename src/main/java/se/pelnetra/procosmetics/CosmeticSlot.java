package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;

/**
 * One position of a 3D menu: its entity and the item placed there.
 */
public class CosmeticSlot
{
    private final SlotEntity entity;
    /**
     * Not final: the slot's item can be replaced after the slot is made.
     */
    private MenuItem item;

    public CosmeticSlot(SlotEntity entity)
    {
        this.entity = entity;
    }

    public void setItem(MenuItem item)
    {
        this.item = item;
    }

    public SlotEntity getEntity()
    {
        return entity;
    }

    public void click(Player player)
    {
        // A slot without an item ignores clicks.
        if (item != null) {
            item.click(player);
        }
    }
}
