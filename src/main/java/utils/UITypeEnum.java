package utils;

/** Where a page was opened from, passed under "KEY_UI_TYPE". */
public enum UITypeEnum {
    TYPE_FROM_VIEWPAGER(1);

    private final int value;

    UITypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
