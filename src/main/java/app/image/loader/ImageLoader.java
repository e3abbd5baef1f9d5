/*
 * Loads an image URL into an ImageView through Glide: the static load method passes the call to
 * the single shared Loader, which starts a request from the view's own context and targets that
 * view.
 */
package app.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    public static final Loader loader = new Loader();

    // Has no backing value; always throws a NullPointerException.
    public final String getImageUrl() {
        throw null;
    }

    public final static class Loader {

        public final void loadInto(ImageView view, String url) {

            Glide.with(view.getContext())
                    .load(url)
                    .into(view);
        }

    }

    public static void load(ImageView view, String url) {

        loader.loadInto(view, url);

    }

}
