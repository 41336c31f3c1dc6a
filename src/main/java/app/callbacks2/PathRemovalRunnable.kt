package app.callbacks2

import photogallery.gallery.bestgallery.activities.PhotoVideoActivity

/** MediaUpdateRunnable under the name MediaLookupAction uses. */
class PathRemovalRunnable(activity: PhotoVideoActivity, path: String, kind: Int) : MediaUpdateRunnable(activity, path, kind)
