package utils;

/** The filters of the update list. */
public enum FilterEnum {
    AllApps(0),
    FixedApps(1),
    TentativeApps(2);

    private final int value;

    FilterEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
