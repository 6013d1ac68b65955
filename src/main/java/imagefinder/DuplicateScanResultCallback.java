package imagefinder;

import imagefinder.DuplicateDataAPI.IDuplicateScanListener;
import imagefinder.DuplicateImageFindTask.DuplicateFindCallback;
import imagefinder.DuplicateImageFindTask.SectionItem;

/**
 * Only scan completion is passed on. The other callbacks are ignored. listener must be set before
 * onDuplicateFindFinished runs.
 */
class DuplicateScanResultCallback implements DuplicateFindCallback {
	public IDuplicateScanListener listener;

	@Override
	public void onDuplicateSectionFind(SectionItem sectionItem) {
	}

	@Override
	public void onDuplicateFindFinished(final int duplicateCount, final long folderSize) {
		listener.onScanResult(duplicateCount, folderSize);
	}

	@Override
	public void onDuplicateFindStart(String currentDir, int duplicateCount) {
	}

	@Override
	public void onDuplicateFindProgressUpdate(int scanned, int total) {
	}

	@Override
	public void onDuplicateFindExecute(String path, long size) {
	}

}
