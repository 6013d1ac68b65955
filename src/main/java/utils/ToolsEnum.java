package utils;

/**
 * The tools that ShowToolsActivity hosts. The ids of the dashboard tools follow the order of
 * R.array.dashboard_tool, because the dashboard passes the grid position as the id.
 */
public enum ToolsEnum {
    OS_INFO(0),
    APP_STATIC(1),
    APP_RESTORE(2),
    DUPLICATE_PHOTO(3),
    BATCH_UNINSTALLER(4),
    WIFI_MANAGER(5),
    DEVICE_INFO(6),
    STORAGE_INFO(7),
    SPEED_TEST(8),
    /** Not on the dashboard: the OS page opened from the update summary. */
    OS_INFO_FROM_UPDATE(9);

    private final int id;

    ToolsEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public int getValue() {
        return id;
    }

    public int getType() {
        return id;
    }
}
