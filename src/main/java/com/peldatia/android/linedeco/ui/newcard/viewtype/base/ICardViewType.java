package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

/**
 * A view type of the card engine: a number the adapters hand to the list, and the lookups that
 * turn such a number back into a view type of the same family.
 */
public interface ICardViewType {

    int getViewTypeNo();

    /**
     * Number of view types of this family that the list recycles (the virtual ones are left out).
     */
    int getCount();

    ICardViewType find(int viewTypeNo);

    ICardViewType findByName(String viewTypeName);

    /**
     * Rows that stand for no data item, such as the "more" button closing a run of hidden cells.
     * Their ids are negative so that they never meet the ids of a real view type, and each tab
     * view type family holds a constant with the same id.
     */
    enum VirtualCardViewType {
        MORE_ITEM(-1, Group.MORE),
        MORE_ITEM_CLICKED(-2, Group.MORE),
        MORE_COLLECTION(-3, Group.MORE);

        public enum Group {
            MORE
        }

        public final int ID;
        public final Group group;

        VirtualCardViewType(int ID, Group group) {
            this.ID = ID;
            this.group = group;
        }

        /**
         * Returns null for an id that no virtual type has.
         */
        public static VirtualCardViewType find(int ID) {
            for (VirtualCardViewType type : values()) {
                if (type.ID == ID) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns the virtual type with this id when it belongs to the group, else null.
         */
        public static VirtualCardViewType contains(Group group, int ID) {
            VirtualCardViewType type = find(ID);
            return type != null && type.group == group ? type : null;
        }
    }

    class Helper {

        /**
         * True when the view type draws a card group around its items; a type without a group
         * class is drawn by its card item alone.
         */
        public static boolean hasCardGroup(ICardViewType cardViewType) {
            return cardViewType instanceof ICardGroupViewType
                    && ((ICardGroupViewType) cardViewType).getCardGroupClass() != null;
        }

        public static boolean isVirtualCardViewType(VirtualCardViewType virtualCardViewType) {
            return virtualCardViewType != null;
        }
    }
}
