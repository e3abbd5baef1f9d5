/*
 * Holds six shared int arrays: four literal groups and two that refer to attribute arrays
 * generated in R.styleable, so code that needs these id sets can use them by field name.
 */
package app.resources;

public final class IdGroups {
    public static final int[] idGroupA = {2130968626, 2130968627, 2130968628, 2130968629, 2130968630};

    public static final int[] idGroupB = {2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656};

    public static final int[] idGroupC = {2130968649, 2130968734, 2130968835, 2130968871, 2130968881, 2130968891,
            2130968893, 2130969027, 2130969086, 2130969433, 2130969434, 2130969548};

    public static final int[] idGroupD = {2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272};

    /**
     * Assigns the generated array's reference, not a copy, so both names see one array; final
     * fixes only the reference.
     */
    public static final int[] advanceLinearLayoutAttrs = com.oblalia.fastpayaf.R.styleable.AdvanceLinearLayout;

    public static final int[] advanceTextViewAttrs = com.oblalia.fastpayaf.R.styleable.AdvanceTextView;

}
