/*
 * Names the time windows used for usage queries; each constant carries the position that
 * getSortEnum maps back to it.
 */
package appusages;

public enum SortEnum {
    TODAY(0),
    YESTERDAY(1),
    THIS_WEEK(2),
    MONTH(3),
    THIS_YEAR(4),
    ITERATE_WEEKLY(5),
    ITERATE_MONTHLY(6),
    CUSTOM_DATE(7);

    int sort;

    SortEnum(int sort) {
        this.sort = sort;
    }

    /**
     * Maps 0 through 7 to the matching constant; any other value, including negatives, falls back
     * to TODAY, so an unknown position queries today.
     */
    public static SortEnum getSortEnum(int pos) {
        switch (pos) {
            case 0:
                return TODAY;
            case 1:
                return YESTERDAY;
            case 2:
                return THIS_WEEK;
            case 3:
                return MONTH;
            case 4:
                return THIS_YEAR;
            case 5:
                return ITERATE_WEEKLY;
            case 6:
                return ITERATE_MONTHLY;
            case 7:
                return CUSTOM_DATE;
        }
        return TODAY;
    }
}
