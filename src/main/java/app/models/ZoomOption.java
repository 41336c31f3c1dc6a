/*
 * Adds nothing to RadioItem; it only passes the id and title through.
 */
package app.models;

/** A choice of the maximum zoom: a RadioItem under the name the zoom picker uses. */
public class ZoomOption extends RadioItem {
    public ZoomOption(int id, String title) {
        super(id, title);
    }
}
