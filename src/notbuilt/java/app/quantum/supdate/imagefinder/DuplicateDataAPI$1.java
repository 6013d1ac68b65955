package app.quantum.supdate.imagefinder;

import app.quantum.supdate.imagefinder.DuplicateDataAPI.IDuplicateScanListener;
import app.quantum.supdate.imagefinder.DuplicateImageFindTask.DuplicateFindCallback;
import app.quantum.supdate.imagefinder.DuplicateImageFindTask.SectionItem;

/**
 * Only scan completion is passed on. The other callbacks are ignored. listener must be set before
 * onScanComplete runs.
 */
class DuplicateDataAPI$1 implements DuplicateFindCallback {
	public IDuplicateScanListener listener;

	@Override
	public void onSectionFound(SectionItem sectionItem) {
	}

	@Override
	public void onScanComplete(final int totalFiles, final long totalSize) {
		listener.onScanResult(totalFiles, totalSize);
	}

	@Override
	public void onScanStatus(String str, int i) {
	}

	@Override
	public void onProgress(int i, int i2) {
	}

	@Override
	public void onFileFound(String str, long j) {
	}

}
