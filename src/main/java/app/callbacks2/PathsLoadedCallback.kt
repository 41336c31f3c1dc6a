package app.callbacks2

import java.util.ArrayList

/** Gets the folders that hold a .nomedia file (LoadPathsAction). */
interface PathsLoadedCallback : n9.l_2<ArrayList<String>, c9.h>
