package gil.apps.mhtandroid.model;

/**
 * A file as the recent-files lists show it; todayStr is its day as dd-MM-yyyy.
 */
public class RecentFileModel {
    public String fileName;
    public String mhtFileName;
    public String todayStr;
    public long timeStamp;
}
