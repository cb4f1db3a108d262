/*
 * Immutable pair of a train segment's NMS armor stand and the player riding it, with an all-fields
 * constructor and getters generated by Lombok.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;

@AllArgsConstructor
@Getter
class RiderEntry {

    private final AbstractNMSEntity nmsEntity;
    private final Player player;
}
