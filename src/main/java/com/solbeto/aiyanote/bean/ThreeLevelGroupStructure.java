/*
 * Describes the shape of a three-level grouped list: an optional top-level header and footer
 * around a list of second-level groups, each with an optional header, an optional footer and a
 * count of children. getGroupItemCount folds this shape into one flat item count, the sum over all
 * levels.
 */
package com.solbeto.aiyanote.bean;

import java.util.ArrayList;

public class ThreeLevelGroupStructure {
    private boolean hasFirstHeader;
    private boolean hasFirstFooter;
    private ArrayList<SecondGroupStruct> secondGroups;

    public ThreeLevelGroupStructure(boolean hasFirstHeader, boolean hasFirstFooter, ArrayList<SecondGroupStruct> secondGroups) {
        this.hasFirstHeader = hasFirstHeader;
        this.hasFirstFooter = hasFirstFooter;
        this.secondGroups = secondGroups;
    }

    /**
     * Adds one each for a present top header and top footer, plus each second group's own count;
     * for example a header with no footer and groups counting 3 and 2 gives 1 + 3 + 2 = 6. A null
     * secondGroups list makes the loop throw NullPointerException.
     */
    public int getGroupItemCount() {
        int sum = 0;
        sum += hasFirstHeader ? 1 : 0;
        for (SecondGroupStruct secondGroup : secondGroups) {
            sum += secondGroup.getGroupItemCount();
        }
        sum += hasFirstFooter ? 1 : 0;
        return sum;
    }

    public boolean hasFirstHeader() {
        return hasFirstHeader;
    }

    public boolean hasFirstFooter() {
        return hasFirstFooter;
    }

    public int getSecondGroupCount() {
        return secondGroups.size();
    }

    /**
     * Returns the same list object the constructor received, so adding or removing groups through
     * it changes later results of both count methods.
     */
    public ArrayList<SecondGroupStruct> getSecondGroups() {
        return secondGroups;
    }

    public static class SecondGroupStruct {
        private boolean hasSecondHeader;
        private boolean hasSecondFooter;
        private int childCount;

        public SecondGroupStruct(boolean hasSecondHeader, boolean hasSecondFooter, int childCount) {
            this.hasSecondHeader = hasSecondHeader;
            this.hasSecondFooter = hasSecondFooter;
            this.childCount = childCount;
        }

        /**
         * Header and footer each add one to childCount; for example a header, no footer and 4
         * children gives 5. childCount is added as is, including zero.
         */
        public int getGroupItemCount() {
            int sum = 0;
            sum += hasSecondHeader ? 1 : 0;
            sum += childCount;
            sum += hasSecondFooter ? 1 : 0;
            return sum;
        }

        public boolean hasSecondHeader() {
            return hasSecondHeader;
        }

        public boolean hasSecondFooter() {
            return hasSecondFooter;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }
    }
}
