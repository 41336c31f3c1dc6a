package app.models;

import java.io.Serializable;

/** An item of a media grid: a FileItem or a SectionHeader. */
public abstract class MediaItem implements Serializable {
}
