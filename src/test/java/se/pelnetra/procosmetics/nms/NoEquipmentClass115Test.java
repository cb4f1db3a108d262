package se.pelnetra.procosmetics.nms;

class NoEquipmentClass115Test extends NoEquipmentClass {

    NoEquipmentClass115Test() {
        super("1.15.2", "v1_15");
    }
}
