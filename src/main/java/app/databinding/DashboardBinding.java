/*
 * Binds a dashboard layout that has no data variables. It maps 28 views with ids, plus the scroll
 * root, into an array and hands them to ScrollPagerBinding by slot. Dirty tracking uses a single
 * bit: invalidateAll in the constructor sets it, and executeBindings clears it without touching
 * any view. As a result, hasPendingBindings is true only between a rebind request and the next
 * pass. onFieldChange ignores every change because nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblalia.fastpayaf.R;

import me.relex.circleindicator.CircleIndicator;
import androidx.databinding.DataBindingComponent;

public class DashboardBinding extends ScrollPagerBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings receives no include table.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so ids start at 1. Slots
     * 0-28 give the count 29 passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topLin, 1);
        viewsWithIds.put(R.id.viewpager, 2);
        viewsWithIds.put(R.id.pagerIndicator, 3);
        viewsWithIds.put(R.id.totalAmtRv, 4);
        viewsWithIds.put(R.id.centreRLl, 5);
        viewsWithIds.put(R.id.mobileRlL, 6);
        viewsWithIds.put(R.id.icon, 7);
        viewsWithIds.put(R.id.kamairRlL, 8);
        viewsWithIds.put(R.id.icon2, 9);
        viewsWithIds.put(R.id.breshnaRlL, 10);
        viewsWithIds.put(R.id.icon3, 11);
        viewsWithIds.put(R.id.kamAgentRlL, 12);
        viewsWithIds.put(R.id.icon4, 13);
        viewsWithIds.put(R.id.moreRlL, 14);
        viewsWithIds.put(R.id.icon5, 15);
        viewsWithIds.put(R.id.oquaabRlL, 16);
        viewsWithIds.put(R.id.icon6, 17);
        viewsWithIds.put(R.id.upayRlL, 18);
        viewsWithIds.put(R.id.icon7, 19);
        viewsWithIds.put(R.id.govtRlL, 20);
        viewsWithIds.put(R.id.icon8, 21);
        viewsWithIds.put(R.id.LastTransLl, 22);
        viewsWithIds.put(R.id.lastFiveRv, 23);
        viewsWithIds.put(R.id.utilLl, 24);
        viewsWithIds.put(R.id.offersRlL, 25);
        viewsWithIds.put(R.id.rewardRlL, 26);
        viewsWithIds.put(R.id.bottomRl, 27);
        viewsWithIds.put(R.id.recyclerView, 28);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll call then narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    /**
     * Convenience constructor. mapBindings walks the view tree under root and fills a 29-entry
     * array, placing each mapped view at its slot before the full constructor runs.
     */
    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }
    /**
     * The casts must follow ScrollPagerBinding's parameter list, not slot order: slot 22 comes
     * first, and slot 0, the NestedScrollView, is the twenty-fourth argument. If a view at a slot
     * is not of the cast type, construction fails with ClassCastException.
     */
    public DashboardBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[10]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[20]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[19]
                , (ImageView) bindings[21]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RecyclerView) bindings[23]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[25]
                , (RelativeLayout) bindings[16]
                , (CircleIndicator) bindings[3]
                , (RecyclerView) bindings[28]
                , (RelativeLayout) bindings[26]
                , (NestedScrollView) bindings[0]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[18]
                , (LinearLayout) bindings[24]
                , (ViewPager)  bindings[2]
        );

        // Drops the tag on the root scroll view now that mapBindings has read it to place the
        // view.
        this.scrollView.setTag(null);

        // setRootTag attaches this binding to the root view so it can be found from that view
        // later, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true before the first executeBindings call.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, so any other bit is replaced by 0x1 before requestRebind is called.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only clears the flag under the lock; with no variables there is nothing to apply to the
     * views.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    /**
     * Reads the flags under the same lock the writers use. Any nonzero value, including the
     * initial -1 if nothing reset it, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false: the local field count passed up is 0, so no observable is ever registered to
     * report a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
