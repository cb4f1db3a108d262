package se.pelnetra.procosmetics.nms;

class NoEquipmentClass117Test extends NoEquipmentClass {

    NoEquipmentClass117Test() {
        super("1.17.1", "v1_17");
    }
}
