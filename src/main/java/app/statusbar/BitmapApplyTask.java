/*
 * Publishes a finished image load into the shared ImageLoadTask state, then shows it in the
 * activity's preview panel. Under the state's lock it drops the result if the load was cancelled
 * or the request's startTime no longer matches state.generation. Otherwise it swaps in the new
 * bitmap and its metadata. If the activity is neither destroyed nor finishing, it rebuilds the
 * preview: the image, an overlay view for the matching ThemeCatalog layout, the panel entries and
 * a deduplicated tag list. The bitmap held before is recycled at the end unless it is the same
 * object.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Locale;

public final class BitmapApplyTask implements Runnable {
	public final ImageLoadTask state;
	public final TimedSample request;
	public final boolean keepBitmap;
	public final Bitmap bitmap;
	/**
	 * Stored both as state.loadedAt and as the activity's previewStamp.
	 */
	public final long requestId;
	public final String themeKey;
	public final String tags;

	public BitmapApplyTask(
			ImageLoadTask state,
			TimedSample request,
			boolean keepBitmap,
			Bitmap bitmap,
			long requestId,
			String themeKey,
			String tags) {
		this.state = state;
		this.request = request;
		this.keepBitmap = keepBitmap;
		this.bitmap = bitmap;
		this.requestId = requestId;
		this.themeKey = themeKey;
		this.tags = tags;
	}

	@Override
	public void run() {
		var tags = this.tags;

		Bitmap previous;
		synchronized (state) {
			// Results from a cancelled load or an older generation are dropped. The bitmap is
			// recycled unless keepBitmap is set.
			if (state.cancelled || request.startTime != state.generation) {
				if (!keepBitmap) ImageLoadTask.recycle(bitmap);
				return;
			}

			// Kept so it can be recycled after the lock is released, once the swap is done.
			previous = state.bitmap;
			state.bitmap = bitmap;
			state.loadedAt = requestId;
			state.retryCount = request.count;
			state.sourcePath = themeKey;
			state.statusText = tags;
		}

		var source = request.source;
		if (!source.activity.isDestroyed() && !source.activity.isFinishing()) {
			var activity = source.activity;
			MainActivity mainActivity = activity;
			mainActivity.previewStamp = requestId;
			activity.handler.removeCallbacks(mainActivity.previewTimeout);
			var session = activity.previewPanel;
			var shell = session.overlayContainer;
			var target = session.imageView;
			var bmp = bitmap;
			target.setImageBitmap(bmp);
			session.imageWidth = bmp.getWidth();
			session.imageHeight = bmp.getHeight();
			target.setVisibility(0);
			// 0 is View.VISIBLE and 8 is View.GONE.
			shell.setVisibility(session.overlayVisible ? 0 : 8);
			session.nativeLayout = ThemeCatalog.find(themeKey);
			// Without a catalog layout the item list starts empty; otherwise it is a new list
			// holding the layout's items, so adding or removing entries leaves the catalog's list
			// alone.
			if (session.nativeLayout == null) {
				session.items = new ArrayList<>();
			} else {
				session.items = new ArrayList<>(session.nativeLayout.items);
			}

			shell.removeAllViews();
			session.overlay = null;
			if (session.nativeLayout != null) {
				session.overlay = new EditorOverlayView(session, session.getContext());
				session.overlay.setOnTouchListener((v, event) -> SessionController.onOverlayTouch(session, v, event));

				// -1 is MATCH_PARENT in both directions; 8388659 is Gravity.TOP | Gravity.START.
				var lp = new FrameLayout.LayoutParams(-1, -1, 8388659);
				shell.addView(session.overlay, lp);
				shell.requestLayout();
			}

			session.setVisibility(0);
			session.requestLayout();
			mainActivity.previewFrame.setVisibility(0);
			mainActivity.updateControls();
			mainActivity.panelEntries.clear();
			mainActivity.panelEntries.addAll(mainActivity.previewPanel.collectEntries());
			mainActivity.previewTags.clear();
			var loader = mainActivity.imageLoader;
			synchronized (loader) {
				// The tag text is reread from the activity's imageLoader under that object's lock,
				// replacing this task's own tags value.
				tags = loader.statusText;
			}
			String[] tagsArray = tags.split(",");
			var count = tagsArray.length;

			for(int index = 0; index < count; ++index) {
				var entry = tagsArray[index];
				// Each comma-separated entry is trimmed, lower-cased with Locale.ROOT and
				// normalised; empty results and tags already in the list are skipped.
				var tag = BlurSettings.normalizeTag(entry.trim().toLowerCase(Locale.ROOT));
				if (!tag.isEmpty() && !mainActivity.previewTags.contains(tag)) {
					mainActivity.previewTags.add(tag);
				}
			}

			if (mainActivity.editorState != null) {
				mainActivity.refreshEditor();
			}

			mainActivity.statusLabel.setText(R.string.editor_preview_ready);
		}

		// Only a different bitmap is recycled, so applying the same bitmap again does not recycle
		// the one now assigned.
		if (previous != bitmap) {
			ImageLoadTask.recycle(previous);
		}
	}
}
