/*
 * Carries one saved speed test as six strings fixed at construction; the getters return them as
 * given.
 */
package new_ui.speedtest;

/**
 * One saved speed test, as read from SpeedDataBase: every value is kept as text, the date as
 * "date, time".
 */
public class SpeedDataItem {
    private final String id;
    private final String ping;
    private final String downloadSpeed;
    private final String uploadSpeed;
    private final String dateTime;
    private final String connectionType;

    /**
     * All parameters are strings, so passing them in the wrong order still compiles; callers must
     * keep the order id, ping, download, upload, date-time, connection type.
     */
    public SpeedDataItem(String id, String ping, String downloadSpeed, String uploadSpeed, String dateTime, String connectionType) {
        this.id = id;
        this.ping = ping;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.dateTime = dateTime;
        this.connectionType = connectionType;
    }

    public String getId() {
        return id;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getConnectionType() {
        return connectionType;
    }
}
