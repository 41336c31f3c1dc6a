package photogallery.gallery.bestgallery.activities

/** A video of the vault (GalleryAdapter opens it), played by VideoPlayerActivity's player. */
class VideoActivity : VideoPlayerActivity()
