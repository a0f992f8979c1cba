package support.content.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables from a context's resources.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /**
     * The context's drawable for the given resource id, styled by the context's theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
