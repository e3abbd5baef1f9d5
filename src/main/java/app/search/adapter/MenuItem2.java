/*
 * Immutable value pairing a menu label with its drawable, compared by both fields.
 */
package app.search.adapter;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {

  public final String name;
  public final Drawable image;

  public MenuItem2(final String name, final Drawable image) {
    this.name = name;
    this.image = image;
  }

  public final Drawable getImage() {
    return image;
  }

  public final String getName() {
    return name;
  }

  /**
   * Two items are equal when name and image both match by null-safe equality, so two null names
   * count as equal; the same reference returns true at once.
   */
  @Override public boolean equals(final Object other) {
    if (this != other) {
      if (other instanceof MenuItem2) {
        MenuItem2 item = (MenuItem2) other;
        if (Intrinsics.areEqual(name, item.name) && Intrinsics.areEqual(image, item.image)) {
          return true;
        }

      }
      return false;
    } else {
      return true;
    }
  }

  @Override public int hashCode() {
    String itemName = name;
    // Combines the fields as nameHash*31 + imageHash, counting null as 0; for example, a null name
    // and a null image give 0.
    int result = (itemName != null ? itemName.hashCode() : 0) * 31;
    Drawable itemImage = image;
    return result + (itemImage != null ? itemImage.hashCode() : 0);
  }

  @Override public String toString() {
    return "MenuItems(name=" + name + ", image=" + image + ")";
  }
}
