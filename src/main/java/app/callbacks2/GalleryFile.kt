package app.callbacks2

import android.graphics.Bitmap

/** A file of the vault: its name, its document uri as [path], the thumbnail found for it and its mime type. */
class GalleryFile(@JvmField val name: String, @JvmField val path: String, val thumbnail: Bitmap?, val mimeType: String?)
