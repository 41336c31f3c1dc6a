package app.callbacks2

import android.graphics.Bitmap

/** A file of the vault: its name and its document uri as [path]; the grid loads the file itself, so the thumbnail and mime type handed in are not kept. */
class GalleryFile(@JvmField val name: String, @JvmField val path: String, thumbnail: Bitmap?, mimeType: String?)
