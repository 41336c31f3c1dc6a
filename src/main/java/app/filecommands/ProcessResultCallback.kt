package app.filecommands

/** Gets whether the file was processed (RefreshFilesAction). */
interface ProcessResultCallback : n9.l_2<Boolean, c9.h>
