package app.callbacks2

/** The base activity under the name the UI runnables use: ActivityHost is it. */
interface ActivityBase
