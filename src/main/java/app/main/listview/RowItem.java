/*
 * Plain holder pairing a drawable with a title string; both start as given to the constructor and
 * can be replaced later through the setters.
 */
package app.main.listview;

import android.graphics.drawable.Drawable;

public class RowItem 
{     
    private Drawable drawable;
    private String title;
    public RowItem(Drawable in_drawable, String title) {
        this.drawable = in_drawable;
        this.title = title;
    }
    public Drawable getImageDrawable() {
        return drawable;
    }
    public void setImageDrawable(Drawable in_drawable) {
        this.drawable = in_drawable;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
