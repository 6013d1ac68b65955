package imagefinder;

public class DuplicateDataAPI {

	/**
	 * Interface for call backs based on result scan results
	 */
	public interface IDuplicateScanListener {
		/**
		 * Receives the file count and total size reported when a scan ends.
		 */
		public void onScanResult(int totalFiles, long totalSize);
	}
}
