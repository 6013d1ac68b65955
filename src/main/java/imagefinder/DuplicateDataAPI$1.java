package imagefinder;

import imagefinder.DuplicateDataAPI.IDuplicateScanListener;
import imagefinder.DuplicateImageFindTask.DuplicateFindCallback;
import imagefinder.DuplicateImageFindTask.SectionItem;

/**
 * Only scan completion is passed on. The other callbacks are ignored. listener must be set before
 * onDuplicateFindFinished runs.
 */
class DuplicateDataAPI$1 implements DuplicateFindCallback {
	public IDuplicateScanListener listener;

	@Override
	public void onDuplicateSectionFind(SectionItem sectionItem) {
	}

	@Override
	public void onDuplicateFindFinished(final int totalFiles, final long totalSize) {
		listener.onScanResult(totalFiles, totalSize);
	}

	@Override
	public void onDuplicateFindStart(String str, int i) {
	}

	@Override
	public void onDuplicateFindProgressUpdate(int i, int i2) {
	}

	@Override
	public void onDuplicateFindExecute(String str, long j) {
	}

}
