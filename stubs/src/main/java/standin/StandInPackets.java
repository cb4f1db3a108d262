// Stand-in for the Minecraft server's API: the fields of the packets several versions share (each version's packet class extends one).
package standin;

public final class StandInPackets {

    private StandInPackets() { }

    public static class SetSlot {
        public final int window;
        public final int slot;
        public final Object item;

        protected SetSlot(int window, int slot, Object item) {
            this.window = window;
            this.slot = slot;
            this.item = item;
        }
    }

    public static class EntityEquipment {
        public final int entityId;
        public final Object slot;
        public final Object item;

        protected EntityEquipment(int entityId, Object slot, Object item) {
            this.entityId = entityId;
            this.slot = slot;
            this.item = item;
        }
    }
}
