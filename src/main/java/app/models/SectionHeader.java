/*
 * Holds the header text that MediaScanner.prepareMedia places before each group.
 */
package app.models;

/** The title row above a group of media in a grid. */
public class SectionHeader extends MediaItem {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
