package interfaces

/** Marks an activity that hosts the home screen's own top bars (MySearchMenu4 / MySearchMenu5). */
interface ToolbarHost
