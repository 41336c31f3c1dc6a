package photogallery.gallery.bestgallery.activities

/** A picture of the vault (GalleryAdapter opens it). */
class PhotoActivity : PhotoVideoActivity()
