/*
 * Looks up a switch case number by Status ordinal: SUCCESS gives 1, ERROR 2 and LOADING 3. Any
 * other Status constant keeps 0, which matches no case.
 */
package app.di;

import app.core.common.utils.resource.Status;

/**
 * Maps {@link Status} constants to switch case labels.
 */
public final class StatusSwitchMap {
    public static final int[] $SwitchMap$app$core$common$utils$resource$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$core$common$utils$resource$Status[Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$core$common$utils$resource$Status[Status.ERROR.ordinal()] = 2;
        $SwitchMap$app$core$common$utils$resource$Status[Status.LOADING.ordinal()] = 3;
    }
}
