/*
 * An immutable pair of a choice's id and the title it shows.
 */
package app.models;

/** One choice of a radio-button dialog. */
public class RadioItem {
    public final int id;
    public final String title;

    public RadioItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
