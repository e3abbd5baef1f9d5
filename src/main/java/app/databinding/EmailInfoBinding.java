/*
 * Binds a layout with an avatar image and two text views, reading the ImageLoader presenter on
 * each pass. The constructor maps five slots, clears the views' tags, attaches itself to the root
 * and calls invalidateAll to mark itself dirty. executeBindings takes and clears the flags under a
 * lock. When no presenter is set and a bit in mask 3 is present, it clears the avatar through
 * ImageLoader.load and sets both texts to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.image.loader.ImageLoader;

import com.oblalia.fastpayaf.R;
import androidx.databinding.DataBindingComponent;

public class EmailInfoBinding extends BaseTextPairBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only emailTv is found by id. The other slots, 0 to 3, are filled by mapBindings from the
        // binding tags on those views, which gives the count of 5.
        viewsWithIds.put(R.id.emailTv, 4);
    }

    public long dirtyFlags = -1L;

    public EmailInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public EmailInfoBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The three TextViews reach BaseTextPairBinding in the order emailTv from slot 4,
        // primaryTv from slot 2 and secondaryTv from slot 3, matching that constructor's parameter
        // order.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.primaryTv.setTag(null);
        this.secondaryTv.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the mask 3 (0x1 | 0x2) that executeBindings checks, so the first pass applies the
            // view updates.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final android.widget.RelativeLayout rootLayout;

    public final android.widget.ImageView avatarImage;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing inside one lock means a bit set while this pass runs survives for
        // the next pass instead of being wiped.
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        ImageLoader presenterObj = presenter;
        // For example, right after the constructor the flags are 0x2, so 2 & 3 = 2 and the view
        // updates run. After a pass the flags are 0, which gives 0 and skips all view work.
        long changedFlags = dirtyFlags & 3L;
        if (changedFlags != 0L && presenterObj != null) {
            presenterObj.getImageUrl();
            throw null;
        }
        if (changedFlags != 0L) {
            ImageLoader.load(this.avatarImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTv, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTv, null);
        }
    }
}
